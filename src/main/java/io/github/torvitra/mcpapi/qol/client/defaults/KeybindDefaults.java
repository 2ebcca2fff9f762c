/*
 * Reads the pack's keybind file, with lines of the form key_<mapping>:<key>[:<modifier>], into an
 * ordered map from mapping name to binding.
 */
package io.github.torvitra.mcpapi.qol.client.defaults;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class KeybindDefaults {
    public record Binding(String key, String modifier) {
    }

    private KeybindDefaults() {
    }

    public static Map<String, Binding> read(Path gameDir, Consumer<String> warn) throws IOException {
        Path file = gameDir.resolve(DefaultFiles.KEYBINDS_FILE);
        if (!Files.isRegularFile(file)) {
            // A missing file is not an error; callers get an empty map.
            return Map.of();
        }
        return parse(Files.readAllLines(file, StandardCharsets.UTF_8), warn);
    }

    public static Map<String, Binding> parse(List<String> lines, Consumer<String> warn) {
        Map<String, Binding> out = new LinkedHashMap<>();
        for (String raw : lines) {
            String line = raw.strip();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // Example: "key_key.jump:key.keyboard.space:SHIFT" gives mapping "key.jump", key
            // "key.keyboard.space" and modifier "SHIFT"; without the third part the modifier is
            // "NONE".
            String[] parts = line.split(":");
            // String.split drops trailing empty parts, so "key_x:" has one part and is rejected; a
            // bare "key_" prefix fails the length check.
            if (parts.length < 2 || parts.length > 3 || !parts[0].startsWith("key_")
                    || parts[0].length() == 4 || parts[1].isEmpty()) {
                warn.accept("Ignoring bad line in " + DefaultFiles.KEYBINDS_FILE + ": " + raw);
                continue;
            }
            // A repeated mapping name overwrites the earlier binding but keeps its first position
            // in the map.
            out.put(parts[0].substring(4),
                    new Binding(parts[1], parts.length == 3 ? parts[2] : "NONE"));
        }
        return out;
    }
}
