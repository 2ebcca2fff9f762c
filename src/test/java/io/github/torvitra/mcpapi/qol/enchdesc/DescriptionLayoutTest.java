package io.github.torvitra.mcpapi.qol.enchdesc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

class DescriptionLayoutTest {

    @Test
    void descriptionsGoBelowTheirLineAndTheRestAfterTheLastPlacedOne() {
        List<String> lines = new ArrayList<>(List.of("Sword", "Sharpness", "Knockback", "Unbreaking", " u desc", "Lore"));
        int added = DescriptionLayout.insert(lines, Map.of(
                "Mending", List.of("m desc"),
                "Knockback", List.of("k desc", "k more"),
                "Sharpness", List.of("s desc"),
                "Unbreaking", List.of("u desc")), // already shown, so it does not move the last placed line
                Function.identity());
        assertEquals(List.of("Sword", "Sharpness", "s desc", "Knockback", "k desc", "k more", "m desc",
                "Unbreaking", " u desc", "Lore"), lines);
        assertEquals(4, added);
    }

    @Test
    void withNoEnchantmentLineEverythingNewGoesAtTheEnd() {
        List<String> lines = new ArrayList<>(List.of("Book", "shown"));
        assertEquals(1, DescriptionLayout.insert(lines, Map.of("Mending", List.of(" shown ", "new")), Function.identity()));
        assertEquals(List.of("Book", "shown", "new"), lines);
    }

    @Test
    void lastIndexOfAny() {
        List<String> lines = List.of("a", "b", "a", "c");
        assertEquals(2, DescriptionLayout.lastIndexOfAny(lines, List.of("b", "x", "a")));
        assertEquals(-1, DescriptionLayout.lastIndexOfAny(lines, List.of("x")));
    }
}
