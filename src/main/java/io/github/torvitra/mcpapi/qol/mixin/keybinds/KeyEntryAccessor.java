/*
 * Reads a key entry's binding and its collision flag, which KeyBindsScreenMixin turns into the
 * fields of a filter row.
 */
package io.github.torvitra.mcpapi.qol.mixin.keybinds;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.options.controls.KeyBindsList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the binding and collision flag the filter reads. */
@Mixin(KeyBindsList.KeyEntry.class)
public interface KeyEntryAccessor {

	@Accessor("key")
	KeyMapping mcpapi_qol$key();

	@Accessor("hasCollision")
	boolean mcpapi_qol$hasCollision();
}
