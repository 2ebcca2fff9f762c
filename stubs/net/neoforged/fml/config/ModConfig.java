// Stand-in for FML's ModConfig (host for the mcpapi_qol mod): only what the mod and the host use.
package net.neoforged.fml.config;

/** A config registered by a mod: its type, spec and file name under the config folder. */
public final class ModConfig {
    public enum Type {
        CLIENT,
        LOCAL
    }

    private final Type type;
    private final IConfigSpec spec;
    private final String fileName;

    public ModConfig(Type type, IConfigSpec spec, String fileName) {
        this.type = type;
        this.spec = spec;
        this.fileName = fileName;
    }

    public Type getType() {
        return type;
    }

    public IConfigSpec getSpec() {
        return spec;
    }

    public String getFileName() {
        return fileName;
    }
}
