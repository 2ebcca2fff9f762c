/*
 * Checks that an overlapping-mod hint falls back piece by piece when translations are missing.
 * Each call passes its own translator function.
 */
package io.github.torvitra.mcpapi.qol;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class OverlappingModsTest {
    @Test
    void untranslatedNameOrTemplateFallsBack() {
        Map<String, String> loaded = Map.of("appleskin", "AppleSkin");
        assertEquals(List.of("AppleSkin detected: if hud.food_info appears twice, turn off Usus › hud.food_info"),
                OverlappingMods.hints(loaded, key -> key));
        assertEquals(List.of("AppleSkin detected: if Food appears twice, turn off Usus › Food"),
                OverlappingMods.hints(loaded, key -> key.endsWith(".name") ? "Food" : key));
        // Per the expected text, the template's first argument is the display name and its second
        // is the untranslated feature key.
        assertEquals(List.of("AppleSkin / hud.food_info"),
                OverlappingMods.hints(loaded, key -> key.equals(OverlappingMods.HINT_KEY) ? "%1$s / %2$s" : key));
    }
}
