// Stand-in for FML's FMLPaths (host for the mcpapi_qol mod): only what the mod and the host use.
package net.neoforged.fml.loading;

import java.nio.file.Path;

/** Folders of the running game. */
public enum FMLPaths {
    GAMEDIR;

    private Path path = Path.of("").toAbsolutePath();

    public Path get() {
        return path;
    }

    /** Host: points this folder at {@code path}. */
    public void set(Path path) {
        this.path = path;
    }
}
