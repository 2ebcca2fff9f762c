// Stand-in for Minecraft's Language (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.locale;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/** The en_us translations: every {@code assets/<namespace>/lang/en_us.json} on the class path, read once. */
public final class Language {
    private static Language instance;

    private final Map<String, String> translations;

    private Language(Map<String, String> translations) {
        this.translations = translations;
    }

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language(load());
        }
        return instance;
    }

    /** The translation, or the key itself when there is none. */
    public String getOrDefault(String key) {
        return this.translations.getOrDefault(key, key);
    }

    public boolean has(String key) {
        return this.translations.containsKey(key);
    }

    private static Map<String, String> load() {
        Map<String, String> out = new HashMap<>();
        try {
            Enumeration<URL> roots = Language.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                URI uri = roots.nextElement().toURI();
                if ("jar".equals(uri.getScheme())) {
                    try (FileSystem jar = FileSystems.newFileSystem(uri, Map.of())) {
                        readAll(jar.provider().getPath(uri), out);
                    }
                } else {
                    readAll(Path.of(uri), out);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private static void readAll(Path assets, Map<String, String> out) throws IOException {
        try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(assets)) {
            for (Path namespace : namespaces) {
                Path file = namespace.resolve("lang/en_us.json");
                if (Files.isRegularFile(file)) {
                    out.putAll(new FlatJson(Files.readString(file, StandardCharsets.UTF_8)).object());
                }
            }
        }
    }

    /** Reads a JSON object whose values are all strings, as lang files are. */
    private static final class FlatJson {
        private final String text;
        private int pos;

        FlatJson(String text) {
            this.text = text;
        }

        Map<String, String> object() {
            Map<String, String> out = new HashMap<>();
            expect('{');
            if (peek() == '}') {
                return out;
            }
            char end;
            do {
                String key = string();
                expect(':');
                out.put(key, string());
            } while ((end = next()) == ',');
            if (end != '}') {
                throw new IllegalArgumentException("Expected '}' at " + (this.pos - 1) + " in a lang file");
            }
            return out;
        }

        private String string() {
            expect('"');
            StringBuilder out = new StringBuilder();
            for (char c = this.text.charAt(this.pos++); c != '"'; c = this.text.charAt(this.pos++)) {
                if (c == '\\') {
                    c = this.text.charAt(this.pos++);
                    switch (c) {
                        case 'n' -> out.append('\n');
                        case 't' -> out.append('\t');
                        case 'r' -> out.append('\r');
                        case 'b' -> out.append('\b');
                        case 'f' -> out.append('\f');
                        case 'u' -> {
                            out.append((char) Integer.parseInt(this.text.substring(this.pos, this.pos + 4), 16));
                            this.pos += 4;
                        }
                        default -> out.append(c);
                    }
                } else {
                    out.append(c);
                }
            }
            return out.toString();
        }

        private void expect(char c) {
            if (next() != c) {
                throw new IllegalArgumentException("Expected '" + c + "' at " + (this.pos - 1) + " in a lang file");
            }
        }

        /** The next character that is not white space, consumed. */
        private char next() {
            char c = peek();
            this.pos++;
            return c;
        }

        private char peek() {
            while (Character.isWhitespace(this.text.charAt(this.pos))) {
                this.pos++;
            }
            return this.text.charAt(this.pos);
        }
    }
}
