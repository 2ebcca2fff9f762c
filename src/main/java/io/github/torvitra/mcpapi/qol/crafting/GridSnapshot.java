package io.github.torvitra.mcpapi.qol.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.inventory.AbstractCraftingMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

/**
 * Reads a crafting menu's input grid into planner terms. Slots are ordered by their
 * {@link Slot#getContainerSlot() index within the grid container}, not by registration
 * order. Menus whose grid slots do not map one-to-one onto {@code width × height}
 * container indices make {@link #of} return {@code null}.
 */
public record GridSnapshot(List<Slot> slots, List<ItemStack> stacks, Cell[] cells, int width, int height) {
    /**
     * @return the grid snapshot, or {@code null} for menus whose grid is not one container
     *         of {@code width × height} slots, or whose grid holds a bundle
     */
    public static @Nullable GridSnapshot of(AbstractCraftingMenu menu) {
        int w = menu.getGridWidth();
        int h = menu.getGridHeight();
        List<Slot> grid = menu.getInputGridSlots();
        // A grid whose slot count differs from width times height cannot be mapped to cells.
        if (grid.size() != w * h)
            return null;
        Slot[] ordered = new Slot[w * h];
        for (Slot s : grid) {
            int i = s.getContainerSlot();
            // Each container index must lie within the grid and appear only once.
            if (i < 0 || i >= ordered.length || ordered[i] != null)
                return null;
            ordered[i] = s;
        }
        var kinds = new ArrayList<ItemStack>();
        var stacks = new ArrayList<ItemStack>(ordered.length);
        var cells = new Cell[ordered.length];
        for (int i = 0; i < ordered.length; i++) {
            ItemStack stack = ordered[i].getItem();
            stacks.add(stack);
            if (stack.isEmpty()) {
                cells[i] = Cell.EMPTY;
                continue;
            }
            if (stack.has(DataComponents.BUNDLE_CONTENTS))
                // Bundles react to clicks differently from plain stacks; stand down.
                return null;
            int key = 0;
            // Keys are 1-based positions in the list of kinds, in order of first appearance, so 0
            // stays free for empty; identical items with different components get separate keys.
            for (int k = 0; k < kinds.size(); k++)
                if (ItemStack.isSameItemSameComponents(kinds.get(k), stack)) {
                    key = k + 1;
                    break;
                }
            if (key == 0) {
                kinds.add(stack);
                key = kinds.size();
            }
            // The cap never falls below the count already in the slot.
            cells[i] = new Cell(key, stack.getCount(),
                    Math.max(stack.getCount(), ordered[i].getMaxStackSize(stack)));
        }
        // Slots are stored in container-index order, which the planner's grid indices rely on.
        return new GridSnapshot(List.of(ordered), stacks, cells, w, h);
    }

    public boolean isEmpty() {
        for (Cell c : cells)
            if (!c.isEmpty())
                return false;
        return true;
    }
}
