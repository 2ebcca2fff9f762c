// Stand-in for Minecraft's ContainerScreen (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.ChestMenu;

/** A chest's screen. */
public class ContainerScreen extends AbstractContainerScreen<ChestMenu> {
    public ContainerScreen(ChestMenu menu) {
        super(menu);
    }
}
