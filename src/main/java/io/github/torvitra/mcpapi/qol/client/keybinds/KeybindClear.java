package io.github.torvitra.mcpapi.qol.client.keybinds;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;
import net.neoforged.neoforge.client.settings.KeyModifier;

/**
 * Clears every keybind in one action. The vanilla options screen has no such
 * control.
 */
public final class KeybindClear {
	private KeybindClear() {
	}

	/** Unbinds every key and reconciles the conflict map. Persisting is left to the caller. */
	public static void clearAll(final Options options) {
		for (final KeyMapping key : options.keyMappings) {
			// Clearing the modifier along with the key keeps a leftover modifier from staying
			// attached to an unbound key.
			key.setKeyModifierAndCode(KeyModifier.NONE, InputConstants.UNKNOWN);
		}
		// Rebuilds the key lookup once after every mapping changes, so that stale entries do not
		// go on resolving to the cleared bindings.
		KeyMapping.resetMapping();
	}
}
