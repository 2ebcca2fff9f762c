package io.github.torvitra.mcpapi.qol.mixin.mouse;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Invoker for two pieces of {@link AbstractContainerScreen} behaviour: which
 * slot is under the cursor, and vanilla's handling of a click on a slot.
 */
@Mixin(AbstractContainerScreen.class)
public interface AbstractContainerScreenInvoker {

    /**
     * Returns null when the cursor is over no slot.
     */
    @Invoker("getHoveredSlot")
    @Nullable Slot mcpapi_qol$slotAt(double mouseX, double mouseY);

    /**
     * Passes the click to vanilla's handling, so callers get the same container interaction as a
     * real mouse click.
     */
    @Invoker("slotClicked")
    void mcpapi_qol$slotClicked(Slot slot, int slotId, int button, ContainerInput clickType);
}
