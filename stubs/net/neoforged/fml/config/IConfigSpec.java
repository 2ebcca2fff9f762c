// Stand-in for FML's IConfigSpec (host for the mcpapi_qol mod): only what the mod and the host use.
package net.neoforged.fml.config;

import java.nio.file.Path;

/** A config's shape; the loader loads it from its file. */
public interface IConfigSpec {
    /** Host: reads {@code file}, writing the defaults for whatever is absent or invalid. */
    void load(Path file);
}
