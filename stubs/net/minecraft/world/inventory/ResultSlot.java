// Stand-in for Minecraft's ResultSlot (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** A crafting menu's output slot: items can be taken, never placed. */
public class ResultSlot extends Slot {
    /**
     * Taking the result never uses up the grid here, unlike Minecraft.
     */
    public ResultSlot(Container container, int slot, int x, int y) {
        super(container, slot, x, y);
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return false;
    }
}
