// Stand-in for Minecraft's CommonComponents (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.network.chat;

/** Shared labels. */
public final class CommonComponents {
    public static final Component GUI_DONE = Component.translatable("gui.done");

    private CommonComponents() {
    }
}
