/*
 * Defines what a key binding preset is on disk and the operations on it that need no running game:
 * name checks, writing bindings as options.txt-style key_ lines, reading them back leniently,
 * splitting a preset into bindings to apply and names this client lacks, and stepping through
 * names. Preset files live as name.txt in one directory under the game directory. save, load and
 * delete check the name with validName before touching a file, and list returns only names that
 * would pass that check, so what list shows can always be loaded or deleted.
 */
package io.github.torvitra.mcpapi.qol.client.presets;

import io.github.torvitra.mcpapi.qol.client.defaults.KeybindDefaults;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/** The single source for what a keybind preset is; one preset equals options.txt's key_* section. */
public final class KeybindPresets {
    public static final String DIR = "config/mcpapi_qol/keybind_presets";
    static final String EXT = ".txt";
    /**
     * Agrees with NAME below: one leading character plus at most 31 more.
     */
    public static final int MAX_NAME = 32;
    /** Leading character excludes '.' so no hidden name such as .current can be made. */
    private static final Pattern NAME = Pattern.compile("[\\p{L}\\p{N}_\\- ][\\p{L}\\p{N}_\\-. ]{0,31}");

    private KeybindPresets() {}

    public static Optional<String> validName(String raw) {
        // Surrounding whitespace is stripped before matching, so " Mining " is accepted as
        // "Mining"; null is treated like a blank name and so fails.
        String name = raw == null ? "" : raw.strip();
        return NAME.matcher(name).matches() ? Optional.of(name) : Optional.empty();
    }

    public static List<String> serialize(String name, Map<String, KeybindDefaults.Binding> bindings) {
        List<String> lines = new ArrayList<>();
        lines.add("# mcpapi_qol key binding preset: " + name);
        lines.add("# Same lines as options.txt: key_<binding>:<key>[:<modifier>]");
        // Lines are sorted by binding name, so the same bindings always give the same file
        // whatever the map's order.
        bindings.entrySet().stream().sorted(Map.Entry.comparingByKey()).forEach(e -> {
            KeybindDefaults.Binding b = e.getValue();
            // A modifier of "NONE" is left off, e.g. jump on key.keyboard.space gives
            // "key_jump:key.keyboard.space", while a SHIFT modifier gives
            // "key_jump:key.keyboard.space:SHIFT".
            lines.add("key_" + e.getKey() + ":" + b.key()
                    + ("NONE".equals(b.modifier()) ? "" : ":" + b.modifier()));
        });
        return lines;
    }

    /** Lenient parse: any malformed line is warned about and skipped. */
    public static Map<String, KeybindDefaults.Binding> parse(String source, List<String> lines, Consumer<String> warn) {
        // Keeps file order; a name repeated later overwrites the earlier value but keeps its first
        // position.
        Map<String, KeybindDefaults.Binding> out = new LinkedHashMap<>();
        for (String raw : lines) {
            String line = raw.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] parts = line.split(":");
            // Accepts two or three colon-separated parts; a bare "key_" (length 4) has no binding
            // name and is rejected, as is an empty key part.
            if (parts.length < 2 || parts.length > 3 || !parts[0].startsWith("key_")
                    || parts[0].length() == 4 || parts[1].isEmpty()) {
                warn.accept("Ignoring bad line in " + source + ": " + raw);
                continue;
            }
            // A line with no third part gets "NONE", mirroring serialize leaving that modifier
            // off.
            out.put(parts[0].substring(4),
                    new KeybindDefaults.Binding(parts[1], parts.length == 3 ? parts[2] : "NONE"));
        }
        return out;
    }

    /** What to apply now and which of its names this client has no key binding for. */
    public record Plan(Map<String, KeybindDefaults.Binding> apply, List<String> missing) {}

    public static Plan plan(Map<String, KeybindDefaults.Binding> preset, Set<String> existing) {
        Map<String, KeybindDefaults.Binding> apply = new LinkedHashMap<>();
        List<String> missing = new ArrayList<>();
        preset.forEach((name, binding) -> {
            // Both results keep the preset's order, so missing names come out as they appear in
            // the file.
            if (existing.contains(name)) apply.put(name, binding);
            else missing.add(name);
        });
        return new Plan(apply, missing);
    }

    /** Next name after current in the list (matched ignoring case), wrapping; a current not present starts at the first. */
    public static Optional<String> next(List<String> names, String current) {
        if (names.isEmpty()) return Optional.empty();
        // Null or an unknown current gives -1, so the result is the first name; with [a, B, c],
        // current "b" gives "c" and current "C" wraps to "a".
        int i = current == null ? -1 : indexOfIgnoreCase(names, current);
        return Optional.of(names.get((i + 1) % names.size()));
    }

    private static int indexOfIgnoreCase(List<String> names, String name) {
        for (int i = 0; i < names.size(); i++) if (names.get(i).equalsIgnoreCase(name)) return i;
        return -1;
    }

    public static Path dir(Path gameDir) {
        return gameDir.resolve(DIR);
    }

    static Path file(Path gameDir, String name) {
        return dir(gameDir).resolve(name + EXT);
    }

    public static List<String> list(Path gameDir) throws IOException {
        Path dir = dir(gameDir);
        // A missing preset directory means no presets rather than an error.
        if (!Files.isDirectory(dir)) return List.of();
        // try-with-resources closes the directory stream that Files.list keeps open.
        try (Stream<Path> files = Files.list(dir)) {
            return files.filter(Files::isRegularFile)
                    .map(p -> p.getFileName().toString())
                    .filter(f -> f.endsWith(EXT))
                    .map(f -> f.substring(0, f.length() - EXT.length()))
                    .filter(n -> validName(n).isPresent())
                    .sorted(Comparator.comparing((String n) -> n.toLowerCase(Locale.ROOT)).thenComparing(n -> n))
                    .toList();
        }
    }

    /** Atomic write: temp file, then move. */
    public static void save(Path gameDir, String name, Map<String, KeybindDefaults.Binding> bindings)
            throws IOException {
        String valid = validName(name).orElseThrow(() -> new IllegalArgumentException("Bad preset name: " + name));
        Path dir = dir(gameDir);
        Files.createDirectories(dir);
        // The temp file sits in the preset directory so the move stays on one file system; its
        // ".tmp" ending keeps list from showing it.
        Path tmp = Files.createTempFile(dir, ".preset", ".tmp");
        try {
            Files.write(tmp, serialize(valid, bindings), StandardCharsets.UTF_8);
            try {
                Files.move(tmp, file(gameDir, valid), StandardCopyOption.REPLACE_EXISTING,
                        StandardCopyOption.ATOMIC_MOVE);
            } catch (AtomicMoveNotSupportedException e) {
                // Where an atomic move is refused, a plain replacing move is used instead.
                Files.move(tmp, file(gameDir, valid), StandardCopyOption.REPLACE_EXISTING);
            }
        } finally {
            // After a successful move the temp file is gone and this does nothing; after a failed
            // write or move it removes the leftover.
            Files.deleteIfExists(tmp);
        }
    }

    public static Map<String, KeybindDefaults.Binding> load(Path gameDir, String name, Consumer<String> warn)
            throws IOException {
        String valid = validName(name).orElseThrow(() -> new IllegalArgumentException("Bad preset name: " + name));
        // The relative path is passed only as the source named in parse's warnings.
        return parse(DIR + "/" + valid + EXT, Files.readAllLines(file(gameDir, valid), StandardCharsets.UTF_8), warn);
    }

    /** True if the file existed. */
    public static boolean delete(Path gameDir, String name) throws IOException {
        Optional<String> valid = validName(name);
        // An invalid name returns false without touching the disk.
        return valid.isPresent() && Files.deleteIfExists(file(gameDir, valid.get()));
    }
}
