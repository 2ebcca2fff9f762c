/*
 * Hooks the end of the list's reset-and-update call and forwards it to the owning screen's
 * afterRebind, so a filtered view can be worked out again once bindings change.
 */
package io.github.torvitra.mcpapi.qol.mixin.keybinds;

import io.github.torvitra.mcpapi.qol.client.keybinds.KeybindSearchHost;

import net.minecraft.client.gui.screens.options.controls.KeyBindsList;
import net.minecraft.client.gui.screens.options.controls.KeyBindsScreen;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Lets the screen re-filter after the bindings and buttons are updated. */
@Mixin(KeyBindsList.class)
abstract class KeyBindsListMixin {

	/**
	 * The cast to KeybindSearchHost holds because KeyBindsScreenMixin adds that interface to
	 * KeyBindsScreen.
	 */
	@Shadow
	@Final
	private KeyBindsScreen keyBindsScreen;

	@Inject(method = "resetMappingAndUpdateButtons", at = @At("TAIL"))
	private void mcpapi_qol$refilter(final CallbackInfo ci) {
		((KeybindSearchHost) this.keyBindsScreen).mcpapi_qol$afterRebind();
	}
}
