// Stand-in for Minecraft's Container (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

/** A fixed number of item stacks. */
public interface Container {
    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    /** Called after the contents changed. */
    void setChanged();
}
