// Stand-in for Minecraft's GameType (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.world.level;

/** A player's game mode. */
public enum GameType {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
