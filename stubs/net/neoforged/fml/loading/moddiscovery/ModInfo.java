// Stand-in for FML's ModInfo (host for the mcpapi_qol mod): only what the mod and the host use.
package net.neoforged.fml.loading.moddiscovery;

/** A mod as its neoforge.mods.toml describes it. */
public final class ModInfo {
    private final String modId;
    private final String displayName;

    public ModInfo(String modId, String displayName) {
        this.modId = modId;
        this.displayName = displayName;
    }

    public String getModId() {
        return modId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
