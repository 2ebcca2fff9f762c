// Stand-in for Minecraft's Inventory (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

/** A player's items: slots 0-8 are the hotbar, 9-35 the main inventory, plus the off hand. */
public class Inventory extends SimpleContainer {
    /** Host: the off-hand stack. */
    public ItemStack offhand = ItemStack.EMPTY;
    /** Host: the selected hotbar slot. */
    public int selected;

    public Inventory() {
        // The off hand and armour are not slots here, while Minecraft's inventory holds 41.
        super(36);
    }
}
