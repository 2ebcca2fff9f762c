// Stand-in for NeoForge's Dist (host for the mcpapi_qol mod): only what the mod and the host use.
package net.neoforged.api.distmarker;

/** The physical side the game runs as. */
public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
