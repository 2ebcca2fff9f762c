// Stand-in for Minecraft's MouseButtonInfo (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client.input;

/** A mouse button (GLFW number) with the modifier bits held. */
public record MouseButtonInfo(int button, int modifiers) {
}
