/*
 * Checks how DescriptionLayout.insert places each enchantment's description lines into a tooltip
 * and counts those it adds, and how lastIndexOfAny finds the last position holding any of several
 * strings.
 */
package io.github.torvitra.mcpapi.qol.enchdesc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

class DescriptionLayoutTest {

    @Test
    void descriptionsWithoutTheirLineGoAfterTheLastPlacedOne() {
        List<String> lines = new ArrayList<>(List.of("Sword", "Knockback", "Unbreaking", " u desc", "Lore"));
        int added = DescriptionLayout.insert(lines, Map.of(
                "Mending", List.of("m desc"),
                "Knockback", List.of("k desc"),
                "Unbreaking", List.of("u desc")), // already shown, so it does not move the last placed line
                Function.identity());
        // k desc goes under Knockback. Mending has no line of its own, so m desc follows the last
        // line placed, k desc. Unbreaking's text already matches the indented line, so nothing is
        // added for it, and the count is 2.
        assertEquals(List.of("Sword", "Knockback", "k desc", "m desc", "Unbreaking", " u desc", "Lore"), lines);
        assertEquals(2, added);
    }

    @Test
    void withNoEnchantmentLineEverythingNewGoesAtTheEnd() {
        List<String> lines = new ArrayList<>(List.of("Book", "shown"));
        // " shown " matches the existing line shown once the surrounding spaces are ignored, so
        // only new is appended and counted.
        assertEquals(1, DescriptionLayout.insert(lines, Map.of("Mending", List.of(" shown ", "new")), Function.identity()));
        assertEquals(List.of("Book", "shown", "new"), lines);
    }

    @Test
    void lastIndexOfAny() {
        List<String> lines = List.of("a", "b", "a", "c");
        // a is last at index 2, which is later than b at 1.
        assertEquals(2, DescriptionLayout.lastIndexOfAny(lines, List.of("b", "x", "a")));
        assertEquals(-1, DescriptionLayout.lastIndexOfAny(lines, List.of("x")));
    }
}
