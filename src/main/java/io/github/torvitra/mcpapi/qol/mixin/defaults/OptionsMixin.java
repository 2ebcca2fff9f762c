package io.github.torvitra.mcpapi.qol.mixin.defaults;

import io.github.torvitra.mcpapi.qol.client.defaults.KeybindDefaultsApplier;

import net.minecraft.client.Options;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Options.class)
abstract class OptionsMixin {

	/** Applied at the start of {@code load}, before the options file is read. */
	@Inject(method = "load", at = @At("HEAD"))
	private void mcpapi_qol$applyKeybindDefaults(final CallbackInfo ci) {
		// Running at HEAD means the saved options file, read afterward, still overrides these
		// defaults.
		KeybindDefaultsApplier.apply((Options) (Object) this);
	}
}
