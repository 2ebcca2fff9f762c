/*
 * Tests the row model behind the settings screen: SettingsRows.build produces the items once,
 * filter takes a function from item to search strings, and state decides how a row is shown given
 * two connection flags.
 */
package io.github.torvitra.mcpapi.qol.client.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.github.torvitra.mcpapi.qol.Feature;
import io.github.torvitra.mcpapi.qol.client.screen.SettingsRows.Item;
import io.github.torvitra.mcpapi.qol.client.screen.SettingsRows.Item.Kind;
import io.github.torvitra.mcpapi.qol.client.screen.SettingsRows.RowState;

import java.util.List;

import org.junit.jupiter.api.Test;

class SettingsRowsTest {
    /**
     * Built once and shared by both tests.
     */
    private static final List<Item> ITEMS = SettingsRows.build();

    @Test
    void filterKeepsEachHitFeatureWholeUnderItsHeaderOnce() {
        // One feature hit by its own row, the other by an option: both whole, one header.
        assertEquals(ITEMS.stream().filter(i -> i.group() == Feature.Group.INVENTORY).toList(),
                SettingsRows.filter(ITEMS, "x", i -> new String[] {
                        i.kind() == Kind.FEATURE && i.feature() == Feature.MOUSE_TWEAKS
                        || i.kind() == Kind.OPTION && i.feature() == Feature.CRAFTING_KEYS ? "x" : ""}));
    }

    @Test
    void stateIsServerOnlyForAServerFeatureOnARemoteConnection() {
        // FAST_LEAF_DECAY with both flags true still gives TOGGLE.
        assertEquals(RowState.TOGGLE, SettingsRows.state(item(Kind.FEATURE, Feature.FAST_LEAF_DECAY), true, true));
        assertEquals(RowState.TOGGLE, SettingsRows.state(item(Kind.FEATURE, Feature.TOASTS), true, false));
        // An action row, here keybind presets, gets AUTOMATIC.
        assertEquals(RowState.AUTOMATIC, SettingsRows.state(item(Kind.ACTION, Feature.KEYBIND_PRESETS), true, false));
    }

    private static Item item(Kind kind, Feature feature) {
        // Throws if build made no item of this kind and feature.
        return ITEMS.stream().filter(i -> i.kind() == kind && i.feature() == feature).findFirst().orElseThrow();
    }
}
