/*
 * Casting any container screen to this interface reads its current leftPos and topPos pixel
 * offsets from outside the screen's own class hierarchy.
 */
package io.github.torvitra.mcpapi.qol.mixin.crafting;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the screen's left and top position. */
@Mixin(value = AbstractContainerScreen.class, remap = true)
public interface AbstractContainerScreenAccessor {

	@Accessor("leftPos")
	int mcpapi_qol$leftPos();

	@Accessor("topPos")
	int mcpapi_qol$topPos();
}
