package io.github.torvitra.mcpapi.qol.client.screen;

import io.github.torvitra.mcpapi.qol.Feature;
import io.github.torvitra.mcpapi.qol.client.presets.PresetScreen;
import io.github.torvitra.mcpapi.qol.client.search.SearchQuery;
import io.github.torvitra.mcpapi.qol.config.QolClientConfig;
import io.github.torvitra.mcpapi.qol.config.QolServerConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.jspecify.annotations.Nullable;

/**
 * Flat row model of the QoL settings: every group header, feature and per-feature sub-option in
 * display order, plus the filtering a search query applies to them.
 */
final class SettingsRows {

    /**
     * One renderable row: a group header (no feature), a feature row, an indented sub-option
     * ({@code TOAST_*} for {@link Feature#TOASTS}, {@code FOOD_*} for {@link Feature#FOOD_INFO},
     * {@code ENCHDESC_*} for {@link Feature#ENCHANTMENT_DESCRIPTIONS}, {@code MOUSE_*} for
     * {@link Feature#MOUSE_TWEAKS}, ...), or an action row ({@link Kind#ACTION}) that opens a
     * screen, e.g. the presets manager, rather than flipping a config value.
     */
    record Item(Item.Kind kind, Feature.@Nullable Group group, @Nullable Feature feature, @Nullable String labelKey,
                ModConfigSpec.@Nullable BooleanValue value,
                @Nullable UnaryOperator<Screen> open) {
        /**
         * GROUP rows carry no feature or value; FEATURE rows carry the feature's enable toggle;
         * OPTION rows carry a sub-option toggle; ACTION rows carry no value and an open function
         * instead.
         */
        enum Kind { GROUP, FEATURE, OPTION, ACTION }

        /**
         * Shorthand for every non-action row, leaving the open function null.
         */
        Item(Kind kind, Feature.@Nullable Group group, @Nullable Feature feature, @Nullable String labelKey,
                ModConfigSpec.@Nullable BooleanValue value) {
            this(kind, group, feature, labelKey, value, null);
        }

        /**
         * The action row takes its group from the feature, so filtering keeps it together with
         * that feature's other rows.
         */
        static Item action(Feature feature, String labelKey, UnaryOperator<Screen> open) {
            return new Item(Kind.ACTION, feature.group(), feature, labelKey, null, open);
        }
    }

    private SettingsRows() {}

    /**
     * Every group header, feature and sub-option as one display-ordered list. Groups without any
     * feature are skipped; a feature row is bound to the server or client toggle depending on
     * the feature's side.
     */
    static List<Item> build() {
        List<Item> out = new ArrayList<>();
        // Groups are visited in enum order and features in enum order within each group, so
        // reordering either enum reorders the screen.
        for (Feature.Group group : Feature.Group.values()) {
            List<Feature> features = new ArrayList<>();
            for (Feature f : Feature.values()) if (f.group() == group) features.add(f);
            // A group whose features are all elsewhere gets no header, which keeps a header from
            // appearing with nothing under it.
            if (features.isEmpty()) continue;
            out.add(new Item(Item.Kind.GROUP, group, null, "mcpapi_qol.group." + group.key(), null));
            for (Feature f : features) {
                // The enable toggle comes from the config of the feature's side; a feature that
                // the configs did not register (not user-toggleable) gets a null value and so
                // shows as AUTOMATIC.
                out.add(new Item(Item.Kind.FEATURE, group, f, f.langKey() + ".name",
                        f.side() == Feature.Side.SERVER
                                ? QolServerConfig.enabled(f) : QolClientConfig.enabled(f)));
                // Sub-options follow their feature as plain rows.
                if (f == Feature.TOASTS) {
                    // Sub-option label keys extend the feature's lang key, e.g.
                    // "<langKey>.advancements".
                    String k = f.langKey() + ".";
                    out.add(new Item(Item.Kind.OPTION, group, f, k + "advancements", QolClientConfig.TOAST_ADVANCEMENTS));
                    out.add(new Item(Item.Kind.OPTION, group, f, k + "recipes", QolClientConfig.TOAST_RECIPES));
                    out.add(new Item(Item.Kind.OPTION, group, f, k + "tutorial", QolClientConfig.TOAST_TUTORIAL));
                    out.add(new Item(Item.Kind.OPTION, group, f, k + "system", QolClientConfig.TOAST_SYSTEM));
                    out.add(new Item(Item.Kind.OPTION, group, f, k + "other", QolClientConfig.TOAST_OTHER));
                }
                if (f == Feature.FOOD_INFO) {
                    String k = f.langKey() + ".";
                    out.add(new Item(Item.Kind.OPTION, group, f, k + "saturation", QolClientConfig.FOOD_SATURATION));
                    out.add(new Item(Item.Kind.OPTION, group, f, k + "preview", QolClientConfig.FOOD_PREVIEW));
                    out.add(new Item(Item.Kind.OPTION, group, f, k + "exhaustion", QolClientConfig.FOOD_EXHAUSTION));
                    out.add(new Item(Item.Kind.OPTION, group, f, k + "tooltip", QolClientConfig.FOOD_TOOLTIP));
                }
                if (f == Feature.KEYBIND_PRESETS) {
                    out.add(new Item(Item.Kind.OPTION, group, f, f.langKey() + ".notify", QolClientConfig.PRESETS_NOTIFY));
                    // The presets row opens a new PresetScreen with the current screen as its
                    // parent, instead of toggling a value.
                    out.add(Item.action(f, f.langKey() + ".open", PresetScreen::new));
                }
                if (f == Feature.ENCHANTMENT_DESCRIPTIONS) {
                    String k = f.langKey() + ".";
                    out.add(new Item(Item.Kind.OPTION, group, f, k + "require_shift", QolClientConfig.ENCHDESC_REQUIRE_SHIFT));
                    out.add(new Item(Item.Kind.OPTION, group, f, k + "books_only", QolClientConfig.ENCHDESC_BOOKS_ONLY));
                }
                if (f == Feature.CRAFTING_KEYS) {
                    out.add(new Item(Item.Kind.OPTION, group, f, f.langKey() + ".buttons", QolClientConfig.CRAFTING_BUTTONS));
                }
                if (f == Feature.MOUSE_TWEAKS) {
                    String k = f.langKey() + ".";
                    out.add(new Item(Item.Kind.OPTION, group, f, k + "rmb_drag", QolClientConfig.MOUSE_RMB_DRAG));
                    out.add(new Item(Item.Kind.OPTION, group, f, k + "shift_drag", QolClientConfig.MOUSE_SHIFT_DRAG));
                    out.add(new Item(Item.Kind.OPTION, group, f, k + "lmb_drag", QolClientConfig.MOUSE_LMB_DRAG));
                    out.add(new Item(Item.Kind.OPTION, group, f, k + "wheel", QolClientConfig.MOUSE_WHEEL));
                    out.add(new Item(Item.Kind.OPTION, group, f, k + "wheel_spatial", QolClientConfig.MOUSE_WHEEL_SPATIAL));
                }
            }
        }
        return out;
    }

    /** The searchable text of {@code item}: feature entries are name + description + id, so a
     *  query matches a feature by what its toggle is called or what it does; other rows match
     *  on their own label. */
    static String[] fields(Item item) {
        if (item.kind() == Item.Kind.FEATURE) {
            // The feature id is matched untranslated, so a query can find a feature by id whatever
            // the game language is.
            return new String[]{I18n.get(item.labelKey()), I18n.get(item.feature().langKey() + ".desc"), item.feature().id()};
        }
        return new String[]{I18n.get(item.labelKey())};
    }

    /** How a row behaves: a config toggle, a server feature while connected to a non-local
     *  server, or a row without a config value. */
    enum RowState { TOGGLE, SERVER, AUTOMATIC }
    static RowState state(Item item, boolean connected, boolean localServer) {
        // A server feature is shown as SERVER only on a remote connection; in single player or
        // with no connection it stays a local toggle.
        if (item.kind() == Item.Kind.FEATURE && item.feature().side() == Feature.Side.SERVER && connected && !localServer) {
            return RowState.SERVER;
        }
        // A null value means there is nothing to flip, such as an action row or a feature without
        // a toggle.
        return item.value() == null ? RowState.AUTOMATIC : RowState.TOGGLE;
    }

    /** {@code items} narrowed to what {@code query} matches: any non-header row that matches
     *  brings in all rows of its feature, preceded by the group header. An empty query returns
     *  {@code items} itself. */
    static List<Item> filter(List<Item> items, String query, Function<Item, String[]> fieldsOf) {
        SearchQuery q = SearchQuery.of(query);
        // The same list instance comes back, so the caller must not change the result expecting
        // the input to stay as it was.
        if (q.isEmpty()) return items;
        // Features are gathered first so that a match on any row, feature or sub-option, keeps
        // every row of that feature, e.g. matching "recipes" keeps the toasts row and all five
        // toast options.
        List<Feature> hit = new ArrayList<>();
        for (Item item : items) {
            if (item.kind() == Item.Kind.GROUP || !q.matches(fieldsOf.apply(item))) continue;
            // The list keeps each feature once; a linear contains is cheap enough for the few
            // features involved.
            if (!hit.contains(item.feature())) hit.add(item.feature());
        }
        List<Item> out = new ArrayList<>();
        Item pendingGroup = null;
        // A second pass keeps the original order and puts a group header only before the first
        // kept row under it, so a group with no matches loses its header.
        for (Item item : items) {
            if (item.kind() == Item.Kind.GROUP) {
                pendingGroup = item;
                continue;
            }
            if (hit.contains(item.feature())) {
                if (pendingGroup != null) {
                    out.add(pendingGroup);
                    pendingGroup = null;
                }
                out.add(item);
            }
        }
        return out;
    }
}
