// Stand-in for Minecraft's Container (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

/** A fixed number of item stacks. */
public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    /** Called after the contents changed. */
    void setChanged();

    default int getMaxStackSize() {
        return 64;
    }

    /** Takes up to count items out of the slot. */
    default ItemStack removeItem(int slot, int count) {
        ItemStack stack = getItem(slot);
        ItemStack taken = stack.split(count);
        setItem(slot, stack.isEmpty() ? ItemStack.EMPTY : stack);
        return taken;
    }
}
