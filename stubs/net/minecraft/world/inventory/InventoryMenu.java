// Stand-in for Minecraft's InventoryMenu (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

/** The player's own menu, always open underneath the others: a 2x2 grid. Container id 0. */
public class InventoryMenu extends AbstractCraftingMenu {
    public InventoryMenu(Inventory inventory) {
        super(0, 2, 2);
        // Unlike Minecraft, there are no armour or offhand slots, so the main inventory starts at
        // slot 5, not 9.
        addSlots(inventory, 154, 28, 98, 18, 8, 84);
    }
}
