/*
 * Checks GridSnapshot.of against real CraftingMenu slots whose grid listing menu can reorder,
 * shorten or alter. A snapshot lists cells and slots in container order and keys them by item and
 * components. It yields null when the grid holds a bundle or when its listed slots do not cover
 * the container one to one.
 */
package io.github.torvitra.mcpapi.qol.crafting;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class GridSnapshotTest {
    /** A 3x3 crafting menu listing its grid slots through {@code grid}. */
    private static CraftingMenu menu(UnaryOperator<List<Slot>> grid) {
        // Subclasses the menu so getInputGridSlots passes the normal list through grid, which lets
        // a test reverse, shorten or duplicate it.
        return new CraftingMenu(1, new Inventory()) {
            @Override
            public List<Slot> getInputGridSlots() {
                return grid.apply(super.getInputGridSlots());
            }
        };
    }

    @Test
    void cellsFollowContainerOrderWithKeysBySameItemAndComponents() {
        // The listing is reversed, yet the expected cells and slots() start with container slot 1,
        // so the order comes from the container and not from the listing.
        CraftingMenu menu = menu(List::reversed);
        ItemStack tasty = new ItemStack(Item.STICK, 1);
        tasty.set(DataComponents.FOOD, new FoodProperties(1, 1, false));
        menu.getSlot(1).set(new ItemStack(Item.STICK, 2));
        menu.getSlot(2).set(tasty);
        menu.getSlot(3).set(new ItemStack(Item.STICK, 1));
        menu.getSlot(5).set(new ItemStack(Item.PLANKS, 64));
        GridSnapshot grid = GridSnapshot.of(menu);
        Cell e = Cell.EMPTY;
        // Plain sticks get key 1 in both slots they fill, the stick with a food component gets 2,
        // and planks get 3, in the order each first appears.
        assertArrayEquals(new Cell[] {new Cell(1, 2, 64), new Cell(2, 1, 64), new Cell(1, 1, 64), e,
                new Cell(3, 64, 64), e, e, e, e}, grid.cells());
        assertEquals(menu.getSlot(1), grid.slots().get(0));
    }

    @Test
    void noSnapshotForBundlesOrGridsThatDoNotMapOntoTheContainer() {
        CraftingMenu bundle = menu(UnaryOperator.identity());
        bundle.getSlot(4).set(new ItemStack(Item.BUNDLE, 1));
        assertNull(GridSnapshot.of(bundle));
        // Eight slots cannot fill a 3 by 3 grid.
        assertNull(GridSnapshot.of(menu(slots -> slots.subList(0, 8))), "too few slots");
        assertNull(GridSnapshot.of(menu(slots -> {
            List<Slot> twice = new ArrayList<>(slots);
            twice.set(1, slots.get(0));
            return twice;
        })), "container index twice");
    }
}
