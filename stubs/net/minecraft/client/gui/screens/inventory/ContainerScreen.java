// Stand-in for Minecraft's ContainerScreen (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.ChestMenu;

/** A chest's screen, as tall as its rows. */
public class ContainerScreen extends AbstractContainerScreen<ChestMenu> {
    public ContainerScreen(ChestMenu menu) {
        super(menu, Component.translatable("container.chest"));
        this.imageHeight = 114 + menu.getRowCount() * 18;
    }
}
