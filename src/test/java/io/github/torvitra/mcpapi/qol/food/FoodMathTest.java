package io.github.torvitra.mcpapi.qol.food;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FoodMathTest {

    @Test
    void foodAndSaturationAfterEatingAreClamped() {
        assertEquals(8, FoodMath.foodAfter(5, 3));
        assertEquals(20, FoodMath.foodAfter(18, 6));
        assertEquals(0, FoodMath.foodAfter(3, -5));
        assertEquals(5f, FoodMath.saturationAfter(10, 2f, 4, 3f));
        assertEquals(14f, FoodMath.saturationAfter(10, 5f, 4, 12f));
        assertEquals(0f, FoodMath.saturationAfter(10, 1f, 4, -3f));
    }

    @Test
    void barFractionsAndIconHalves() {
        assertEquals(0.5f, FoodMath.exhaustionFraction(2f));
        assertEquals(1f, FoodMath.exhaustionFraction(9f));
        assertEquals(0f, FoodMath.exhaustionFraction(-1f));
        assertEquals(2, FoodMath.halves(5f, 1));
        assertEquals(1, FoodMath.halves(5f, 2));
        assertEquals(0, FoodMath.halves(4.5f, 2));
        assertEquals(0, FoodMath.halves(5f, 3));
    }

    @Test
    void saturationTextAndPulse() {
        assertEquals("5", FoodMath.formatSaturation(5f));
        assertEquals("4.5", FoodMath.formatSaturation(4.46f));
        assertEquals(0.5f, FoodMath.pulseAlpha(0f));
        assertEquals(0.8f, FoodMath.pulseAlpha((float) (Math.PI / 2 / 0.15)), 1e-4f);
    }
}
