// Stand-in for Minecraft's CraftingMenu (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

/** The crafting table's menu: a 3x3 grid. */
public class CraftingMenu extends AbstractCraftingMenu {
    public CraftingMenu(int containerId, Inventory inventory) {
        super(containerId, 3, 3);
        addSlots(inventory, 124, 35, 30, 17, 8, 84);
    }
}
