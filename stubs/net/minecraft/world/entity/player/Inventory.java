// Stand-in for Minecraft's Inventory (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** A player's items: slots 0-8 are the hotbar, 9-35 the main inventory, plus the off hand. */
public class Inventory implements Container {
    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    /** Host: the off-hand stack. */
    public ItemStack offhand = ItemStack.EMPTY;
    /** Host: the selected hotbar slot. */
    public int selected;

    /** Host: the stack in the selected hotbar slot. */
    public ItemStack getSelected() {
        return items.get(selected);
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
    }

    @Override
    public void setChanged() {
    }
}
