// Stand-in for FML's ModConfig (host for the mcpapi_qol mod): only what the mod and the host use.
package net.neoforged.fml.config;

/** A config registered by a mod: its spec and file name under the config folder. */
public record ModConfig(IConfigSpec spec, String fileName) {
    public enum Type {
        CLIENT,
        LOCAL
    }
}
