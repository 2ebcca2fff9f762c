/*
 * Checks DefaultFiles.copyMissing in a temporary game folder. An empty game copies nothing. A file
 * under the defaults folder is copied to the same relative path. A nested defaults folder is not
 * copied back into the defaults folder.
 */
package io.github.torvitra.mcpapi.qol.client.defaults;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DefaultFilesTest {

    private static void write(Path file, String text) throws IOException {
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }

    @Test
    void copiesNothingIntoItselfAndReturnsTheCopiesRelative(@TempDir Path tmp) throws IOException {
        Path game = tmp.resolve("game");
        Files.createDirectories(game);
        assertEquals(List.of(), DefaultFiles.copyMissing(game));

        Path defaults = game.resolve(DefaultFiles.DEFAULTS_DIR);
        write(defaults.resolve("config/a.toml"), "a");
        // Would land back inside the defaults folder itself.
        write(defaults.resolve(DefaultFiles.DEFAULTS_DIR).resolve("loop.txt"), "loop");

        // The returned paths are relative to the game folder, and loop.txt is not among them.
        assertEquals(List.of(Path.of("config/a.toml")), DefaultFiles.copyMissing(game));
        assertEquals("a", Files.readString(game.resolve("config/a.toml")));
        assertFalse(Files.exists(defaults.resolve("loop.txt")));
        // Nothing is created next to the game folder, so every copy stays inside it.
        try (var top = Files.list(tmp)) {
            assertEquals(List.of(game), top.toList());
        }
    }
}
