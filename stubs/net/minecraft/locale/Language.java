// Stand-in for Minecraft's Language (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.locale;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The en_us translations: every {@code assets/<namespace>/lang/en_us.json} on the class path, read once. */
public final class Language {
    /** One {@code "key": "value"} pair of a lang file. */
    private static final String STRING = "\"([^\"\\\\]*+(?:\\\\.[^\"\\\\]*+)*+)\"";
    private static final Pattern ENTRY = Pattern.compile(STRING + "\\s*:\\s*" + STRING);
    private static Language instance;

    private final Map<String, String> translations = new HashMap<>();

    private Language() {
        load();
    }

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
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

    private void load() {
        try {
            // Only en_us files under class-path assets folders are read, unlike Minecraft, which
            // loads the selected language from resource packs.
            for (URL assets : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
                try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(Path.of(assets.toURI()))) {
                    for (Path namespace : namespaces) {
                        Path file = namespace.resolve("lang/en_us.json");
                        if (Files.isRegularFile(file)) {
                            Matcher m = ENTRY.matcher(Files.readString(file, StandardCharsets.UTF_8));
                            while (m.find()) {
                                this.translations.put(unescape(m.group(1)), unescape(m.group(2)));
                            }
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read the lang files", e);
        }
    }

    /** Undoes JSON string escapes: {@code \n}, {@code \\uXXXX}, and {@code \x} for any other x. */
    private static String unescape(String text) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\') {
                c = text.charAt(++i);
                // Other escapes such as \t give the bare letter here, unlike JSON, which gives a
                // control character.
                if (c == 'n') {
                    c = '\n';
                } else if (c == 'u') {
                    c = (char) Integer.parseInt(text.substring(i + 1, i + 5), 16);
                    i += 4;
                }
            }
            out.append(c);
        }
        return out.toString();
    }
}
