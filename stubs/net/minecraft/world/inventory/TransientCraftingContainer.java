// Stand-in for Minecraft's TransientCraftingContainer (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

/** A menu's crafting grid; it keeps its own {@code items} list, which the mod's accessor mixin reads. */
public class TransientCraftingContainer implements CraftingContainer {
    private final NonNullList<ItemStack> items;

    public TransientCraftingContainer(int size) {
        this.items = NonNullList.withSize(size, ItemStack.EMPTY);
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        // Unlike Minecraft, the menu is not told that the grid changed.
        items.set(slot, stack);
    }

    @Override
    public void setChanged() {
    }
}
