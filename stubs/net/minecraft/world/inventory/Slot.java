// Stand-in for Minecraft's Slot (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** One slot of a menu: a place in a container, drawn at x, y in the screen. */
public class Slot {
    public final Container container;
    private final int slot;
    /** The slot's index in its menu, set when the menu adds it. */
    public int index;
    public int x;
    public int y;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public ItemStack getItem() {
        return container.getItem(slot);
    }

    public boolean hasItem() {
        return !getItem().isEmpty();
    }

    public void set(ItemStack stack) {
        container.setItem(slot, stack);
        container.setChanged();
    }

    /** Host: takes up to count items out. */
    public ItemStack remove(int count) {
        ItemStack stack = getItem();
        ItemStack taken = stack.split(count);
        set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return taken;
    }

    public int getMaxStackSize(ItemStack stack) {
        // Ignores the container's own limit, which Minecraft's Slot also applies.
        return stack.getMaxStackSize();
    }

    public boolean mayPlace(ItemStack stack) {
        return true;
    }

    public boolean mayPickup(Player player) {
        return true;
    }

    public int getContainerSlot() {
        return slot;
    }
}
