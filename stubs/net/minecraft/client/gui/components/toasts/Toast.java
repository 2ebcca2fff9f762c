// Stand-in for Minecraft's Toast (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client.gui.components.toasts;

/** A popup in the corner of the screen. */
public interface Toast {
}
