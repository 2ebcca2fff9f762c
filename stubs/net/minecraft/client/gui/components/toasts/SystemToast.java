// Stand-in for Minecraft's SystemToast (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client.gui.components.toasts;

/** A toast of this kind; it carries nothing here. */
public class SystemToast implements Toast {
}
