/*
 * Applies the pack's keybind defaults to the game's key mappings. The file is read once and
 * cached, and each entry is matched to a mapping by name. Both the mapping's default and its
 * current key and modifier are then replaced, and finally the key lookup is rebuilt so the new
 * keys take effect.
 */
package io.github.torvitra.mcpapi.qol.client.defaults;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.logging.LogUtils;

import io.github.torvitra.mcpapi.qol.mixin.defaults.KeyMappingAccessor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.settings.KeyModifier;

import org.slf4j.Logger;

public final class KeybindDefaultsApplier {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Null until first use. After that it holds the parsed file, or an empty map after a read
     * failure, so the file is never read again.
     */
    private static Map<String, KeybindDefaults.Binding> cached;

    private KeybindDefaultsApplier() {
    }

    public static void apply(Options options) {
        Map<String, KeybindDefaults.Binding> defaults = defaults();
        if (defaults.isEmpty()) {
            return;
        }
        // Indexed by mapping name so each file entry is found without scanning the whole list.
        Map<String, KeyMapping> byName = new HashMap<>();
        for (KeyMapping k : options.keyMappings) {
            byName.put(k.getName(), k);
        }
        int applied = 0;
        for (var e : defaults.entrySet()) {
            KeyMapping mapping = byName.get(e.getKey());
            if (mapping == null) {
                LOGGER.warn("{}: no key mapping named {}", DefaultFiles.KEYBINDS_FILE, e.getKey());
                continue;
            }
            try {
                // If either lookup throws IllegalArgumentException for an unknown name, only that
                // entry is skipped. The mapping stays untouched because the setters run only after
                // both lookups succeed.
                InputConstants.Key key = InputConstants.getKey(e.getValue().key());
                KeyModifier modifier = KeyModifier.valueFromString(e.getValue().modifier());
                // the pack's binding becomes the mapping's default as well as its current value.
                ((KeyMappingAccessor) mapping).mcpapi_qol$setDefaultKey(key);
                ((KeyMappingAccessor) mapping).mcpapi_qol$setDefaultModifier(modifier);
                mapping.setKeyModifierAndCode(modifier, key);
                applied++;
            } catch (IllegalArgumentException bad) {
                LOGGER.warn("{}: bad key for {}: {}", DefaultFiles.KEYBINDS_FILE, e.getKey(), e.getValue(), bad);
            }
        }
        // Rebuilds the key-to-mapping lookup after the changes; it runs whenever the file had
        // entries, even if none were applied.
        KeyMapping.resetMapping();
        LOGGER.info("Applied {} pack key binding defaults from {}", applied, DefaultFiles.KEYBINDS_FILE);
    }

    private static Map<String, KeybindDefaults.Binding> defaults() {
        if (cached == null) {
            try {
                cached = KeybindDefaults.read(FMLPaths.GAMEDIR.get(), LOGGER::warn);
            } catch (IOException e) {
                LOGGER.warn("Could not read {}", DefaultFiles.KEYBINDS_FILE, e);
                cached = Map.of();
            }
        }
        return cached;
    }
}
