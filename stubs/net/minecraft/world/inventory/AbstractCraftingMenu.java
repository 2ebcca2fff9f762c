// Stand-in for Minecraft's AbstractCraftingMenu (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * A menu with a crafting grid: slot 0 is the result, then the grid row by row, then the
 * player's main inventory and hotbar. The result is never computed (no recipes) and stays as set.
 */
public abstract class AbstractCraftingMenu extends AbstractContainerMenu {
    private final int width;
    private final int height;
    protected final TransientCraftingContainer craftSlots;
    protected final SimpleContainer resultSlots = new SimpleContainer(1);

    protected AbstractCraftingMenu(int containerId, int width, int height) {
        super(containerId);
        this.width = width;
        this.height = height;
        this.craftSlots = new TransientCraftingContainer(width * height);
    }

    /** Adds the result slot, the grid at gridX, gridY and the inventory at invX, invY. */
    protected void addSlots(Inventory inventory, int resultX, int resultY, int gridX, int gridY, int invX, int invY) {
        addSlot(new ResultSlot(resultSlots, 0, resultX, resultY));
        for (int row = 0; row < height; row++)
            for (int col = 0; col < width; col++)
                addSlot(new Slot(craftSlots, row * width + col, gridX + col * 18, gridY + row * 18));
        addStandardInventorySlots(inventory, invX, invY);
    }

    public int getGridWidth() {
        return width;
    }

    public int getGridHeight() {
        return height;
    }

    public List<Slot> getInputGridSlots() {
        return slots.subList(1, 1 + width * height);
    }

    @Override
    public boolean canDragTo(Slot slot) {
        return slot.container != resultSlots;
    }

    /** Result and grid go to the inventory; the main inventory to the hotbar and back. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        int inventory = 1 + width * height;
        int hotbar = inventory + 27;
        if (index < inventory)
            return moveSlot(index, inventory, hotbar + 9);
        return index < hotbar ? moveSlot(index, hotbar, hotbar + 9) : moveSlot(index, inventory, hotbar);
    }
}
