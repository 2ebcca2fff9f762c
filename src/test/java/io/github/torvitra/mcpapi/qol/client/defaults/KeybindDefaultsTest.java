/*
 * Checks line parsing of the pack key-binding file, and reading when that file is absent.
 */
package io.github.torvitra.mcpapi.qol.client.defaults;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.torvitra.mcpapi.qol.client.defaults.KeybindDefaults.Binding;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KeybindDefaultsTest {

    @Test
    void parseSkipsCommentsWarnsOnBadLinesAndLaterLineWins() {
        List<String> warnings = new ArrayList<>();
        // Six of these lines are malformed, and the test expects exactly six warnings. Names lose
        // their key_ prefix, a binding without a modifier gets NONE, and the second key_jump line
        // replaces the first.
        Map<String, Binding> out = KeybindDefaults.parse(List.of(
                "# pack defaults", "",
                "  key_jump:key.keyboard.space  ",
                "key_sneak:key.keyboard.left.shift:CONTROL",
                "jump:x", "key_:x", "key_a:", "key_b::SHIFT", "key_c:a:b:c", ":",
                "key_jump:key.keyboard.j"), warnings::add);
        assertEquals(Map.of("jump", new Binding("key.keyboard.j", "NONE"),
                "sneak", new Binding("key.keyboard.left.shift", "CONTROL")), out);
        assertEquals(6, warnings.size());
        // The first warning names the keybinds file, so the user can find the bad line.
        assertTrue(warnings.get(0).contains(DefaultFiles.KEYBINDS_FILE));
    }

    @Test
    void readsNothingAndWarnsNothingWhenTheFileIsMissing(@TempDir Path game) throws IOException {
        // The warning callback throws, so any warning about the missing file fails the test.
        assertEquals(Map.of(), KeybindDefaults.read(game, w -> { throw new AssertionError(w); }));
    }
}
