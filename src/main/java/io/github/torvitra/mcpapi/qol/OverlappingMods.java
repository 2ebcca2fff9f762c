/*
 * Finds other loaded mods whose function overlaps one of this mod's features and logs one hint for
 * each match. log takes the loaded mod list from FML and keeps only the ids in KNOWN. It then
 * hands them to hints, which builds translated messages and falls back to built-in text when
 * translations are missing.
 */
package io.github.torvitra.mcpapi.qol;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.fml.loading.moddiscovery.ModInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class OverlappingMods {
    /**
     * Maps another mod's id to the feature it overlaps; several ids may share one feature, and
     * insertion order sets the order of the hints.
     */
    static final Map<String, Feature> KNOWN = new LinkedHashMap<>();

    static final String HINT_KEY = "mcpapi_qol.overlap.hint";

    static {
        KNOWN.put("controlling", Feature.KEYBIND_SEARCH);
        KNOWN.put("mousetweaks", Feature.MOUSE_TWEAKS);
        KNOWN.put("appleskin", Feature.FOOD_INFO);
        KNOWN.put("enchdesc", Feature.ENCHANTMENT_DESCRIPTIONS);
        KNOWN.put("toastcontrol", Feature.TOASTS);
        KNOWN.put("craftingtweaks", Feature.CRAFTING_KEYS);
        KNOWN.put("fastleafdecay", Feature.FAST_LEAF_DECAY);
        KNOWN.put("leavesbegone", Feature.FAST_LEAF_DECAY);
        KNOWN.put("defaultoptions", Feature.DEFAULT_OPTIONS);
    }

    private OverlappingMods() {}

    static Map<String, String> loadedFromFml() {
        Map<String, String> out = new LinkedHashMap<>();
        // The result maps mod id to display name, so each hint shows the name users see in the mod
        // list.
        for (ModInfo mod : FMLLoader.getCurrent().getLoadingModList().getMods()) {
            if (KNOWN.containsKey(mod.getModId())) {
                out.put(mod.getModId(), mod.getDisplayName());
            }
        }
        return out;
    }

    static void log(Function<String, String> translate) {
        Logger logger = LoggerFactory.getLogger(QolIds.MODID);
        hints(loadedFromFml(), translate).forEach(logger::info);
    }

    static List<String> hints(Map<String, String> loaded, Function<String, String> translate) {
        List<String> out = new ArrayList<>();
        // Iterates KNOWN rather than loaded, so hints follow KNOWN's order whatever the load
        // order.
        KNOWN.forEach((id, feature) -> {
            String mod = loaded.get(id);
            if (mod == null) {
                return;
            }
            String nameKey = feature.langKey() + ".name";
            String name = translate.apply(nameKey);
            // A translator with no entry is expected to return the key itself; that echo triggers
            // the fallback to the raw feature id, e.g. "hud.food_info".
            if (name.equals(nameKey)) {
                name = feature.id();
            }
            String template = translate.apply(HINT_KEY);
            if (template.equals(HINT_KEY)) {
                template = "%1$s detected: if %2$s appears twice, turn off Usus › %2$s";
            }
            // %1$s takes the other mod's display name and %2$s the feature name, in both the
            // translated and the fallback template.
            out.add(String.format(template, mod, name));
        });
        return out;
    }
}
