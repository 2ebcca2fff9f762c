/*
 * Covers the pure helpers behind keybind presets and their files: name checks, a text format with
 * one key_ line per binding, matching against known key names, cycling, and save, list, load and
 * delete under KeybindPresets.dir. The disk test runs these steps in order against a temporary
 * game directory, so each step sees the files that earlier steps left.
 */
package io.github.torvitra.mcpapi.qol.client.presets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.torvitra.mcpapi.qol.client.defaults.KeybindDefaults.Binding;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KeybindPresetsTest {
    /**
     * One binding has modifier NONE and one has CONTROL, so both serialized forms are exercised.
     */
    private static final Map<String, Binding> BINDINGS = Map.of(
            "jump", new Binding("key.keyboard.space", "NONE"),
            "drop", new Binding("key.keyboard.q", "CONTROL"));

    @Test
    void validNameStripsAndRejectsHiddenLongAndPathNames() {
        // Surrounding spaces are trimmed, while inner spaces and a dot after the first character
        // pass.
        assertEquals(Optional.of("My set.2"), KeybindPresets.validName("  My set.2 "));
        assertEquals(Optional.of("x".repeat(32)), KeybindPresets.validName("x".repeat(32)));
        // Null, blank, a leading dot, 33 characters, slashes and a colon all fail.
        for (String bad : new String[] {null, " ", ".current", "x".repeat(33), "../x", "a/b", "a:b"})
            assertEquals(Optional.empty(), KeybindPresets.validName(bad), bad);
    }

    @Test
    void serializeOmitsModifierNoneAndParsesBack() {
        // From index 2 on, the lines hold the bindings sorted by name: key_ plus the name, then
        // the key, then the modifier only when it is not NONE.
        List<String> lines = KeybindPresets.serialize("p", BINDINGS);
        assertEquals(List.of("key_drop:key.keyboard.q:CONTROL", "key_jump:key.keyboard.space"),
                lines.subList(2, 4));
        List<String> warnings = new ArrayList<>();
        List<String> withBad = new ArrayList<>(lines);
        // Six malformed lines are appended; parse keeps the two good bindings and gives five
        // warnings, so one bad line is skipped without a warning.
        withBad.addAll(List.of("", "::", "jump:x", "key_:x", "key_b::SHIFT", "key_c:a:b:c"));
        assertEquals(BINDINGS, KeybindPresets.parse("src", withBad, warnings::add));
        assertEquals(5, warnings.size());
        // Warnings carry the source label passed to parse.
        assertTrue(warnings.get(0).contains("src"));
    }

    @Test
    void planAppliesKnownNamesAndReportsTheRest() {
        // jump is a known name and goes into apply; drop is not and goes into missing; sneak is
        // known but unbound and appears in neither.
        KeybindPresets.Plan plan = KeybindPresets.plan(BINDINGS, Set.of("jump", "sneak"));
        assertEquals(Map.of("jump", BINDINGS.get("jump")), plan.apply());
        assertEquals(List.of("drop"), plan.missing());
    }

    @Test
    void nextWrapsIgnoresCaseAndStartsOverForUnknown() {
        List<String> names = List.of("Alpha", "beta", "Gamma");
        // Names compare ignoring case, and after the last entry the cycle wraps to the first.
        assertEquals(Optional.of("Gamma"), KeybindPresets.next(names, "BETA"));
        assertEquals(Optional.of("Alpha"), KeybindPresets.next(names, "gamma"));
        // An unknown or null current name starts at the first entry, and an empty list has no
        // next.
        assertEquals(Optional.of("Alpha"), KeybindPresets.next(names, "delta"));
        assertEquals(Optional.of("Alpha"), KeybindPresets.next(names, null));
        assertEquals(Optional.empty(), KeybindPresets.next(List.of(), "Alpha"));
    }

    @Test
    void saveListLoadDeleteOnDisk(@TempDir Path game) throws IOException {
        assertEquals(List.of(), KeybindPresets.list(game));
        // Beta is saved with no bindings; " alpha " is stored under its trimmed name.
        KeybindPresets.save(game, "Beta", Map.of());
        KeybindPresets.save(game, " alpha ", Map.of("jump", BINDINGS.get("jump")));
        KeybindPresets.save(game, "alpha", BINDINGS); // replaces the earlier file
        Path dir = KeybindPresets.dir(game);
        // A hidden .txt file, a non-.txt file and a directory ending in .txt sit beside the
        // presets, and list must skip all three.
        Files.writeString(dir.resolve(".hidden.txt"), "");
        Files.writeString(dir.resolve("notes.md"), "");
        Files.createDirectory(dir.resolve("folder.txt"));
        // The listing is sorted ignoring case, so alpha comes before Beta.
        assertEquals(List.of("alpha", "Beta"), KeybindPresets.list(game));
        try (var files = Files.list(dir)) {
            // Five entries: the two presets plus the three extras.
            assertEquals(5, files.count()); // no temp file left behind
        }
        // The warning sink throws, so any warning while loading fails the test.
        assertEquals(BINDINGS, KeybindPresets.load(game, "alpha", w -> { throw new AssertionError(w); }));
        assertThrows(IllegalArgumentException.class, () -> KeybindPresets.save(game, ".x", BINDINGS));
        assertThrows(IllegalArgumentException.class, () -> KeybindPresets.load(game, "../x", w -> { }));

        // A file next to the presets directory, reachable as ../x, must survive a delete by that
        // name.
        Path outside = Files.writeString(dir.resolveSibling("x.txt"), "");
        assertFalse(KeybindPresets.delete(game, "../x"));
        assertTrue(Files.exists(outside));
        // The first delete reports true; the second reports false because the file is gone.
        assertTrue(KeybindPresets.delete(game, "Beta"));
        assertFalse(KeybindPresets.delete(game, "Beta"));
        assertEquals(List.of("alpha"), KeybindPresets.list(game));
    }
}
