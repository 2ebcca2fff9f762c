// Stand-in for Minecraft's AbstractContainerMenu (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

/** An open menu: slots over containers and the stack the cursor carries. */
public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    public final int containerId;
    /** Host: the player the menu is open for. */
    public @Nullable Player owner;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(int containerId) {
        this.containerId = containerId;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    /** Adds the main inventory (3 rows of 9) at left, top and the hotbar 58 px below it. */
    protected void addStandardInventorySlots(Inventory inventory, int left, int top) {
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                addSlot(new Slot(inventory, 9 + row * 9 + col, left + col * 18, top + row * 18));
        for (int col = 0; col < 9; col++)
            addSlot(new Slot(inventory, col, left + col * 18, top + 58));
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack stack) {
        carried = stack;
    }

    public boolean stillValid(Player player) {
        return true;
    }

    public boolean canDragTo(Slot slot) {
        return true;
    }

    /** Called when one of the menu's containers changed. */
    public void slotsChanged(Container container) {
    }

    /** Moves the slot's stack to the other part of the menu; returns what moved, or EMPTY. */
    public abstract ItemStack quickMoveStack(Player player, int index);

    /** Moves as much of slot index's stack as fits into slots start (included) to end (excluded). */
    protected ItemStack moveSlot(int index, int start, int end) {
        Slot slot = slots.get(index);
        if (!slot.hasItem())
            return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack before = stack.copy();
        moveItemStackTo(stack, start, end);
        int moved = before.getCount() - stack.getCount();
        if (moved == 0)
            return ItemStack.EMPTY;
        slot.set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return before.copyWithCount(moved);
    }

    /** Merges the stack into matching stacks first, then into empty slots; shrinks it by what went in. */
    protected void moveItemStackTo(ItemStack stack, int start, int end) {
        for (int i = start; i < end && !stack.isEmpty(); i++) {
            Slot slot = slots.get(i);
            ItemStack there = slot.getItem();
            if (!there.isEmpty() && ItemStack.isSameItemSameComponents(there, stack) && slot.mayPlace(stack)) {
                int n = Math.min(stack.getCount(), slot.getMaxStackSize(there) - there.getCount());
                if (n > 0) {
                    there.grow(n);
                    stack.shrink(n);
                    slot.set(there);
                }
            }
        }
        for (int i = start; i < end && !stack.isEmpty(); i++) {
            Slot slot = slots.get(i);
            if (!slot.hasItem() && slot.mayPlace(stack))
                slot.set(stack.split(slot.getMaxStackSize(stack)));
        }
    }

    /** Applies a click on slot slotId (out of range does nothing). */
    public void clicked(int slotId, int button, ContainerInput input, Player player) {
        // -999, a click outside the window, does nothing here, while Minecraft drops the carried
        // stack.
        if (slotId < 0 || slotId >= slots.size())
            return;
        Slot slot = slots.get(slotId);
        if (input == ContainerInput.QUICK_MOVE) {
            // One call here, while Minecraft repeats it as long as it keeps moving the same item.
            if (slot.mayPickup(player))
                quickMoveStack(player, slotId);
            return;
        }
        // Every input but QUICK_MOVE acts as a plain pickup click here, while Minecraft handles
        // swap, throw, clone and the others differently.
        ItemStack item = slot.getItem();
        boolean all = button == 0;
        if (item.isEmpty()) {
            // Place the carried stack, or one item of it.
            if (!carried.isEmpty() && slot.mayPlace(carried))
                slot.set(carried.split(Math.min(all ? carried.getCount() : 1, slot.getMaxStackSize(carried))));
        } else if (slot.mayPickup(player)) {
            if (carried.isEmpty()) {
                // Take the stack, or its larger half.
                carried = slot.remove(all ? item.getCount() : (item.getCount() + 1) / 2);
            } else if (ItemStack.isSameItemSameComponents(item, carried) && slot.mayPlace(carried)) {
                // Merge up to the slot's limit; the rest stays carried.
                int n = Math.min(all ? carried.getCount() : 1, slot.getMaxStackSize(carried) - item.getCount());
                if (n > 0) {
                    item.grow(n);
                    carried.shrink(n);
                    slot.set(item);
                }
            } else if (slot.mayPlace(carried) && carried.getCount() <= slot.getMaxStackSize(carried)) {
                slot.set(carried);
                carried = item;
            }
        }
        if (carried.isEmpty())
            carried = ItemStack.EMPTY;
    }

    /** Sends the slots and the carried stack to the owner's client, when it has this menu open. */
    public void broadcastChanges() {
        if (owner instanceof ServerPlayer player && player.connection != null)
            player.connection.sendMenu(this);
    }
}
