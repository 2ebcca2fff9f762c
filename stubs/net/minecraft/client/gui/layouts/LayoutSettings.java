// Stand-in for Minecraft's LayoutSettings (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client.gui.layouts;

/** How a layout aligns its children. */
public final class LayoutSettings {
    boolean centerHorizontally;

    LayoutSettings() {
    }

    public LayoutSettings alignHorizontallyCenter() {
        this.centerHorizontally = true;
        return this;
    }
}
