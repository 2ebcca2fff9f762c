/*
 * Checks FoodMath's clamps after eating, and its bar, icon and text helpers on edge values.
 */
package io.github.torvitra.mcpapi.qol.food;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FoodMathTest {

    @Test
    void foodAndSaturationAfterEatingAreClamped() {
        // 18 + 6 caps at 20, and 3 - 5 stops at 0.
        assertEquals(20, FoodMath.foodAfter(18, 6));
        assertEquals(0, FoodMath.foodAfter(3, -5));
        // 5 + 12 = 17 is held to 14, the food level 10 + 4, and 1 - 3 stops at 0.
        assertEquals(14f, FoodMath.saturationAfter(10, 5f, 4, 12f));
        assertEquals(0f, FoodMath.saturationAfter(10, 1f, 4, -3f));
    }

    @Test
    void fullBarEmptyIconBelowOneAndOneDecimal() {
        assertEquals(1f, FoodMath.exhaustionFraction(9f));
        assertEquals(0, FoodMath.halves(4.5f, 2));
        // 4.46 rounds to one decimal.
        assertEquals("4.5", FoodMath.formatSaturation(4.46f));
    }
}
