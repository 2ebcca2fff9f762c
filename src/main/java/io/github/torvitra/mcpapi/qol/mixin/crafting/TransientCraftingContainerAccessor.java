/*
 * Casting a crafting container to this interface returns the field's list itself, not a copy, so
 * writing to it changes the container's slots directly.
 */
package io.github.torvitra.mcpapi.qol.mixin.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the item list of a crafting container. */
@Mixin(value = TransientCraftingContainer.class, remap = true)
public interface TransientCraftingContainerAccessor {

	@Accessor("items")
	NonNullList<ItemStack> mcpapi_qol$items();
}
