// Stand-in for Minecraft's KeyEvent (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client.input;

/** A key press: GLFW key code, scancode and modifier bits. */
public record KeyEvent(int key, int scancode, int modifiers) {
}
