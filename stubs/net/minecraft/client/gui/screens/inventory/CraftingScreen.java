// Stand-in for Minecraft's CraftingScreen (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.CraftingMenu;

/** The crafting table's screen. */
public class CraftingScreen extends AbstractContainerScreen<CraftingMenu> {
    public CraftingScreen(CraftingMenu menu) {
        super(menu);
    }
}
