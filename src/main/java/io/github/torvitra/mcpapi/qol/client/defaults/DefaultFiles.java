/*
 * Seeds the game directory from a defaults folder. Each regular file under
 * config/mcpapi_qol/defaults is copied to the same relative path under the game directory unless
 * something is already there. The relative paths actually copied are returned.
 */
package io.github.torvitra.mcpapi.qol.client.defaults;

import java.io.IOException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

// files that already exist win.
public final class DefaultFiles {
    public static final String DEFAULTS_DIR = "config/mcpapi_qol/defaults";
    public static final String KEYBINDS_FILE = "config/mcpapi_qol/keybinds.txt";

    private DefaultFiles() {
    }

    public static List<Path> copyMissing(Path gameDir) throws IOException {
        Path root = gameDir.resolve(DEFAULTS_DIR).normalize();
        List<Path> copied = new ArrayList<>();
        // With no defaults folder there is nothing to do, so the result is an empty list.
        if (!Files.isDirectory(root)) {
            return copied;
        }
        List<Path> files;
        try (Stream<Path> walk = Files.walk(root)) {
            // Sorting makes the copy order and the returned list the same from run to run.
            files = walk.filter(Files::isRegularFile).sorted().toList();
        }
        Path game = gameDir.toAbsolutePath().normalize();
        for (Path src : files) {
            Path rel = root.relativize(src);
            // Example: defaults/config/foo.toml becomes gameDir/config/foo.toml.
            Path dst = game.resolve(rel).normalize();
            if (!dst.startsWith(game) || dst.startsWith(game.resolve(DEFAULTS_DIR).normalize())) {
                continue; // a buggy rel would land outside minecraft dir or back in here
            }
            if (Files.exists(dst)) {
                continue;
            }
            Files.createDirectories(dst.getParent());
            try {
                // If another writer creates the target after the existence check, the copy throws
                // FileAlreadyExistsException. That exception is swallowed, so the file is left
                // alone and not reported as copied.
                Files.copy(src, dst);
                copied.add(rel);
            } catch (FileAlreadyExistsException ignored) {
            }
        }
        return copied;
    }
}
