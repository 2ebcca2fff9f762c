/*
 * Declares the client config spec in one static initializer: first one enabled flag per
 * client-side feature the user can toggle, then each feature's sub-options, with the file path
 * built from the feature id and the translation key from its lang key, and finally the built SPEC.
 * SettingsRows binds its rows to these values, and ToastFilter reads the five toast values through
 * get.
 */
package io.github.torvitra.mcpapi.qol.config;

import io.github.torvitra.mcpapi.qol.Feature;

import java.util.EnumMap;
import java.util.Map;

import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.ModConfigSpec.BooleanValue;

/** CLIENT config: the client-side feature toggles and their per-feature sub-options.
 *  {@link QolServerConfig} holds the toggles the <em>server</em> owns. */
public final class QolClientConfig {

    public static final ModConfigSpec SPEC;

    /**
     * Filled only in the static block and only for client-side features with userToggle() true, so
     * enabled() returns null for every other feature; a null value makes a SettingsRows feature
     * row AUTOMATIC.
     */
    private static final Map<Feature, BooleanValue> ENABLED = new EnumMap<>(Feature.class);

    // Per-class suppression of vanilla toast popups; all shown by default except tutorial toasts.
    public static final BooleanValue TOAST_ADVANCEMENTS;
    public static final BooleanValue TOAST_RECIPES;
    /**
     * The only toast value that defaults to false, so once TOASTS is on, ToastFilter cancels
     * tutorial toasts until the user enables them.
     */
    public static final BooleanValue TOAST_TUTORIAL;
    public static final BooleanValue TOAST_SYSTEM;
    public static final BooleanValue TOAST_OTHER;

    // Per-section visibility of the food-info tooltip: saturation, preview and exhaustion. On by default.
    public static final BooleanValue FOOD_SATURATION;
    public static final BooleanValue FOOD_PREVIEW;
    public static final BooleanValue FOOD_EXHAUSTION;
    // The food-info tooltip as a whole. On by default.
    public static final BooleanValue FOOD_TOOLTIP;

    // Notify the player on a keybind preset switch. Default on.
    public static final BooleanValue PRESETS_NOTIFY;

    // Crafting buttons under the crafting-keys feature. Default on.
    public static final BooleanValue CRAFTING_BUTTONS;

    // Mouse tweaks, each independently toggleable.
    public static final BooleanValue MOUSE_RMB_DRAG;
    public static final BooleanValue MOUSE_SHIFT_DRAG;
    public static final BooleanValue MOUSE_LMB_DRAG;
    public static final BooleanValue MOUSE_WHEEL;
    public static final BooleanValue MOUSE_WHEEL_SPATIAL;

    // Enchantment description options.
    public static final BooleanValue ENCHDESC_REQUIRE_SHIFT;
    public static final BooleanValue ENCHDESC_BOOKS_ONLY;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();
        for (Feature f : Feature.values()) {
            // Server-side features get their flag in QolServerConfig instead, and features that
            // are not user-toggleable get no entry here.
            if (f.side() == Feature.Side.CLIENT && f.userToggle()) {
                // Stored under "<id>.enabled" with the feature's own default; the translation call
                // labels only the define that follows it.
                ENABLED.put(f, b.translation(f.langKey() + ".name")
                        .define(f.id() + ".enabled", f.defaultOn()));
            }
        }

        // SettingsRows builds its labels as langKey + "." + the same suffixes, so a suffix renamed
        // here must be renamed there as well.
        String toasts = Feature.TOASTS.id() + ".";
        String key = Feature.TOASTS.langKey() + ".";
        TOAST_ADVANCEMENTS = b.translation(key + "advancements")
                .define(toasts + "advancements", true);
        TOAST_RECIPES = b.translation(key + "recipes")
                .define(toasts + "recipes", true);
        TOAST_TUTORIAL = b.translation(key + "tutorial")
                .define(toasts + "tutorial", false);
        TOAST_SYSTEM = b.translation(key + "system")
                .define(toasts + "system", true);
        TOAST_OTHER = b.translation(key + "other")
                .define(toasts + "other", true);

        PRESETS_NOTIFY = b.translation(Feature.KEYBIND_PRESETS.langKey() + ".notify")
                .define(Feature.KEYBIND_PRESETS.id() + ".notify", true);

        String mouse = Feature.MOUSE_TWEAKS.id() + ".";
        String mouseKey = Feature.MOUSE_TWEAKS.langKey() + ".";
        // The path part is camelCase ("rmbDrag") while the translation part is snake_case
        // ("rmb_drag"), so the two must be renamed separately; the path is the key in the config
        // file.
        MOUSE_RMB_DRAG = b.translation(mouseKey + "rmb_drag")
                .define(mouse + "rmbDrag", true);
        MOUSE_SHIFT_DRAG = b.translation(mouseKey + "shift_drag")
                .define(mouse + "shiftDrag", true);
        MOUSE_LMB_DRAG = b.translation(mouseKey + "lmb_drag")
                .define(mouse + "lmbDrag", true);
        MOUSE_WHEEL = b.translation(mouseKey + "wheel")
                .define(mouse + "wheel", true);
        MOUSE_WHEEL_SPATIAL = b.translation(mouseKey + "wheel_spatial")
                .define(mouse + "wheelSpatial", true);

        String food = Feature.FOOD_INFO.id() + ".";
        String foodKey = Feature.FOOD_INFO.langKey() + ".";
        FOOD_SATURATION = b.translation(foodKey + "saturation")
                .define(food + "saturation", true);
        FOOD_PREVIEW = b.translation(foodKey + "preview")
                .define(food + "preview", true);
        FOOD_EXHAUSTION = b.translation(foodKey + "exhaustion")
                .define(food + "exhaustion", true);
        FOOD_TOOLTIP = b.translation(foodKey + "tooltip")
                .define(food + "tooltip", true);
        String ench = Feature.ENCHANTMENT_DESCRIPTIONS.id() + ".";
        String enchKey = Feature.ENCHANTMENT_DESCRIPTIONS.langKey() + ".";
        ENCHDESC_REQUIRE_SHIFT = b.translation(enchKey + "require_shift")
                .define(ench + "require_shift", true);
        // Off by default, unlike every other option in this spec apart from the tutorial toasts.
        ENCHDESC_BOOKS_ONLY = b.translation(enchKey + "books_only")
                .define(ench + "books_only", false);

        CRAFTING_BUTTONS = b.translation(Feature.CRAFTING_KEYS.langKey() + ".buttons")
                .define(Feature.CRAFTING_KEYS.id() + ".buttons", true);

        // Must stay after every define call, since the spec holds only the values defined before
        // build().
        SPEC = b.build();
    }

    private QolClientConfig() {}

    public static BooleanValue enabled(Feature feature) {
        return ENABLED.get(feature);
    }

    /** A config value, tolerating use before the config file is loaded (returns the spec default). */
    public static boolean get(BooleanValue value) {
        try {
            return value.getAsBoolean();
        } catch (IllegalStateException notLoaded) {
            // Before the file loads, this returns the spec default; for example TOAST_TUTORIAL
            // reads false and FOOD_TOOLTIP reads true.
            return value.getDefault();
        }
    }

}
