// Stand-in for Minecraft's MouseButtonEvent (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client.input;

import org.lwjgl.glfw.GLFW;

/** A mouse button event at a GUI position. */
public record MouseButtonEvent(double x, double y, MouseButtonInfo buttonInfo) {

    public boolean hasShiftDown() {
        return (this.buttonInfo.modifiers() & GLFW.GLFW_MOD_SHIFT) != 0;
    }
}
