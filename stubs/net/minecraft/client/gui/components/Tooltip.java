// Stand-in for Minecraft's Tooltip (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** The text a widget shows on hover. */
public record Tooltip(Component message) {

    public static Tooltip create(Component message) {
        return new Tooltip(message);
    }
}
