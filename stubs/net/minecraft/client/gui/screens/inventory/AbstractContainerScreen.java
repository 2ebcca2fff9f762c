// Stand-in for Minecraft's AbstractContainerScreen (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;

import org.jspecify.annotations.Nullable;

/**
 * A screen over a menu, its 176x166 image centred in the GUI. A left or right press on a slot that
 * no widget and no event handler took clicks it (PICKUP, or QUICK_MOVE with shift) through the game mode.
 */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected int leftPos;
    protected int topPos;
    private double mouseX;
    private double mouseY;

    protected AbstractContainerScreen(T menu) {
        super(Component.empty());
        this.menu = menu;
    }

    public T getMenu() {
        return menu;
    }

    @Override
    protected void init() {
        leftPos = (width - 176) / 2;
        topPos = (height - 166) / 2;
    }

    /** The slot whose 16x16 box holds the point, or null. */
    protected @Nullable Slot getHoveredSlot(double x, double y) {
        for (Slot slot : menu.slots)
            if (x >= leftPos + slot.x && x < leftPos + slot.x + 16 && y >= topPos + slot.y && y < topPos + slot.y + 16)
                return slot;
        return null;
    }

    /** The slot under the mouse where the screen last saw it scroll. */
    public @Nullable Slot getHoveredSlot() {
        return getHoveredSlot(mouseX, mouseY);
    }

    protected void slotClicked(Slot slot, int slotId, int button, ContainerInput input) {
        minecraft.gameMode.handleContainerInput(menu.containerId, slotId, button, input, minecraft.player);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event) {
        if (super.mouseClicked(event))
            return true;
        Slot slot = getHoveredSlot(event.x(), event.y());
        int button = event.buttonInfo().button();
        // Only left and right presses on a slot act here; Minecraft's screen also handles other
        // buttons and clicks outside slots.
        if (slot == null || button > 1)
            return false;
        slotClicked(slot, slot.index, button, event.hasShiftDown() ? ContainerInput.QUICK_MOVE : ContainerInput.PICKUP);
        return true;
    }

    @Override
    public boolean mouseScrolled(double x, double y, double scrollX, double scrollY) {
        mouseX = x;
        mouseY = y;
        return super.mouseScrolled(x, y, scrollX, scrollY);
    }
}
