package io.github.torvitra.mcpapi.qol.crafting;

import io.github.torvitra.mcpapi.qol.mixin.crafting.TransientCraftingContainerAccessor;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.AbstractCraftingMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** Server-side executor: validates the menu, then writes or clears the grid. */
public final class CraftingServer {
    private CraftingServer() {
    }

    /** Validates the client's menu, then rearranges or empties its crafting grid. */
    public static boolean apply(ServerPlayer player, int containerId, GridOp op) {
        // Checks that the open menu is the one the client named, is still valid and has an empty
        // cursor before touching anything.
        if (player.isSpectator()
                || player.containerMenu.containerId != containerId
                || !(player.containerMenu instanceof AbstractCraftingMenu menu)
                || !menu.stillValid(player)
                || !menu.getCarried().isEmpty())
            return false;
        GridSnapshot grid = GridSnapshot.of(menu);
        if (grid == null || grid.isEmpty())
            return false;

        if (op == GridOp.CLEAR) {
            for (Slot slot : grid.slots()) {
                ItemStack moved = slot.hasItem() ? menu.quickMoveStack(player, slot.index) : ItemStack.EMPTY;
                // Repeats the shift-click while the slot still holds the same item, because one
                // quick move can leave part of the stack behind; it stops once nothing moves.
                while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved))
                    moved = menu.quickMoveStack(player, slot.index);
            }
        } else {
            write(menu, grid, GridLayout.target(op, grid.cells(), grid.width(), grid.height()));
        }
        // Sends the resulting slot contents back to the client.
        menu.broadcastChanges();
        return true;
    }

    private static void write(AbstractCraftingMenu menu, GridSnapshot grid, Cell[] target) {
        // Build every target stack from a sample of its kind before touching the slots.
        ItemStack[] out = new ItemStack[target.length];
        // All stacks are built first, because the writes below overwrite the slots that sample
        // reads from.
        for (int i = 0; i < target.length; i++)
            out[i] = target[i].isEmpty() ? ItemStack.EMPTY
                    : sample(grid, target[i].key()).copyWithCount(target[i].count());
        List<Slot> slots = grid.slots();
        Container container = slots.get(0).container;
        // Only the first slot's container is written directly; slots in another container fall
        // back to Slot.set.
        boolean direct = container instanceof TransientCraftingContainerAccessor;
        for (int i = 0; i < out.length; i++) {
            Slot slot = slots.get(i);
            if (direct && slot.container == container) {
                // Write the backing list directly and notify the menu once afterwards;
                // other containers go through the slot.
                NonNullList<ItemStack> items = ((TransientCraftingContainerAccessor) container).mcpapi_qol$items();
                items.set(slot.getContainerSlot(), out[i]);
            } else {
                slot.set(out[i]);
            }
        }
        if (direct) {
            // The direct list writes raise no change events, so the container and the crafting
            // result are refreshed once here.
            container.setChanged();
            menu.slotsChanged(container);
        }
    }

    /** Returns the first grid stack with the given key. */
    private static ItemStack sample(GridSnapshot grid, int key) {
        // Reading only cells and stacks keeps sampling independent of the live slots changed later
        // in write.
        for (int i = 0; i < grid.cells().length; i++)
            if (grid.cells()[i].key() == key)
                return grid.stacks().get(i);
        throw new IllegalStateException("no stack for key " + key);
    }
}
