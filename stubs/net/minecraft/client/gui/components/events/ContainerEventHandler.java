// Stand-in for Minecraft's ContainerEventHandler (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client.gui.components.events;

/** Something on a screen that holds children of its own, one of which may have the focus. */
public interface ContainerEventHandler extends GuiEventListener {

    GuiEventListener getFocused();
}
