/*
 * Setters that overwrite the stored default key and default modifier on one KeyMapping instance,
 * without touching the key it is currently bound to.
 */
package io.github.torvitra.mcpapi.qol.mixin.defaults;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.client.settings.KeyModifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Writes a binding's default key and default modifier. */
@Mixin(value = KeyMapping.class, remap = true)
public interface KeyMappingAccessor {

	@Accessor("defaultKey")
	@Mutable
	void mcpapi_qol$setDefaultKey(InputConstants.Key key);

	@Accessor("keyModifierDefault")
	void mcpapi_qol$setDefaultModifier(KeyModifier modifier);
}
