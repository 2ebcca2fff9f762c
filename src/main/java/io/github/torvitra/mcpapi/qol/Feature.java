/*
 * Describes each optional quality-of-life feature with a dotted id, a settings group, the side
 * whose config holds its toggle, its default state, and whether users may switch it. Other code
 * finds a feature by its id through byId, builds translation keys from the id with langKey, and
 * reads side() to pick the client or server config.
 */
package io.github.torvitra.mcpapi.qol;

import java.util.Locale;
import java.util.Optional;

public enum Feature {
    /**
     * Arguments are id, group, side, defaultOn and userToggle; every entry defaults on, and only
     * DEFAULT_OPTIONS is not user-toggleable.
     */
    MOUSE_TWEAKS       ("inventory.mouse_tweaks",      Group.INVENTORY, Side.CLIENT, true,  true),
    CRAFTING_KEYS      ("inventory.crafting_keys",     Group.INVENTORY, Side.CLIENT, true,  true),

    FOOD_INFO          ("hud.food_info",               Group.HUD,       Side.CLIENT, true,  true),
    ENCHANTMENT_DESCRIPTIONS(
                        "hud.enchantment_descriptions", Group.HUD,       Side.CLIENT, true,  true),

    KEYBIND_SEARCH     ("controls.keybind_search",     Group.CONTROLS,  Side.CLIENT, true,  true),
    KEYBIND_PRESETS    ("controls.keybind_presets",    Group.CONTROLS,  Side.CLIENT, true,  true),

    TOASTS             ("hud.toasts",                  Group.HUD,       Side.CLIENT, true,  true),

    DEFAULT_OPTIONS    ("packs.default_options",       Group.PACKS,     Side.CLIENT, true,  false),

    FAST_LEAF_DECAY    ("world.fast_leaf_decay",       Group.WORLD,     Side.SERVER, true,  true);

    public enum Group {
        INVENTORY, HUD, CONTROLS, WORLD, PACKS;

        /**
         * Lower-cased with the root locale so the result does not change with the system language,
         * e.g. HUD gives "hud".
         */
        public String key() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    public enum Side { CLIENT, SERVER }

    private final String id;
    private final Group group;
    private final Side side;
    private final boolean defaultOn;
    private final boolean userToggle;

    Feature(String id, Group group, Side side, boolean defaultOn, boolean userToggle) {
        this.id = id;
        this.group = group;
        this.side = side;
        this.defaultOn = defaultOn;
        this.userToggle = userToggle;
    }

    public String id() {
        return id;
    }

    public Group group() {
        return group;
    }

    public Side side() {
        return side;
    }

    public boolean defaultOn() {
        return defaultOn;
    }

    public boolean userToggle() {
        return userToggle;
    }

    /**
     * Example: FOOD_INFO yields "mcpapi_qol.feature.hud.food_info"; OverlappingMods appends
     * ".name" to it.
     */
    public String langKey() {
        return "mcpapi_qol.feature." + id;
    }

    /**
     * Linear scan in declaration order; an unknown or null id gives an empty Optional.
     */
    public static Optional<Feature> byId(String id) {
        for (Feature f : values()) {
            if (f.id.equals(id)) {
                return Optional.of(f);
            }
        }
        return Optional.empty();
    }
}
