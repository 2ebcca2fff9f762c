// Stand-in for Minecraft's ChatFormatting (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft;

/** Text formats; components keep them as plain records of style. */
public enum ChatFormatting {
    /**
     * This holds only six of the game's formats, which also include the other colours, ITALIC and
     * RESET.
     */
    RED,
    YELLOW,
    GRAY,
    DARK_GRAY,
    BOLD,
    UNDERLINE
}
