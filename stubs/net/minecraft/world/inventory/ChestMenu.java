// Stand-in for Minecraft's ChestMenu (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** A storage menu: rows of 9 container slots, then the player's main inventory and hotbar. */
public class ChestMenu extends AbstractContainerMenu {
    private final int size;

    public ChestMenu(int containerId, Inventory inventory, int rows) {
        super(containerId);
        this.size = rows * 9;
        // Here each menu gets a new empty container; Minecraft's ChestMenu is handed the chest's.
        SimpleContainer container = new SimpleContainer(size);
        for (int i = 0; i < size; i++)
            addSlot(new Slot(container, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        addStandardInventorySlots(inventory, 8, 31 + rows * 18);
    }

    /** Container slots go to the inventory, inventory slots to the container. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return index < size ? moveSlot(index, size, size + 36) : moveSlot(index, 0, size);
    }
}
