// Stand-in for FML's FMLLoader (host for the mcpapi_qol mod): only what the mod and the host use.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

/** The running loader: its dist and the mods it found. */
public final class FMLLoader {
    private static FMLLoader current;

    private final Dist dist;
    private final LoadingModList modList;

    public FMLLoader(Dist dist, LoadingModList modList) {
        this.dist = dist;
        this.modList = modList;
    }

    public static FMLLoader getCurrent() {
        return current;
    }

    /** Host: makes {@code loader} the current one. */
    public static void setCurrent(FMLLoader loader) {
        current = loader;
    }

    public Dist getDist() {
        return dist;
    }

    public LoadingModList getLoadingModList() {
        return modList;
    }
}
