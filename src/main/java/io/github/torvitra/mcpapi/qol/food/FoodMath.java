package io.github.torvitra.mcpapi.qol.food;

/**
 * Pure arithmetic behind the food-bar HUD (see {@link FoodHud}) and the food tooltip row.
 */
public final class FoodMath {

    public static final int MAX_FOOD = 20;
    /** Exhaustion that fills the exhaustion bar. */
    public static final float EXHAUSTION_PER_POINT = 4f;
    public static final int ICONS = 10;

    private FoodMath() {
    }

    /** Hunger + nutrition, clamped to the 20-point ceiling (negative nutrition floors at 0). */
    public static int foodAfter(int food, int nutrition) {
        // foodAfter(18, 6) = 20; foodAfter(3, -5) = 0.
        return clamp(food + nutrition, 0, MAX_FOOD);
    }

    /**
     * Saturation + added saturation, ceilinged at the resulting hunger after nutrition,
     * floored at zero.
     */
    public static float saturationAfter(int food, float saturation, int nutrition,
            float addedSaturation) {
        // Saturation can't exceed resulting hunger: food 10, nutrition 4, saturation 5 + 12 gives
        // 14.
        return Math.clamp(saturation + addedSaturation, 0f, foodAfter(food, nutrition));
    }

    /** Exhaustion as a 0..1 fill of the bar. */
    public static float exhaustionFraction(float exhaustion) {
        return Math.clamp(exhaustion / EXHAUSTION_PER_POINT, 0f, 1f);
    }

    /**
     * How full each of a food bar's icons is for a fractional level: icon {@code index}
     * (0-based) covers levels {@code index*2} and {@code index*2+1}. 2 = full icon,
     * 1 = half, 0 = empty.
     */
    public static int halves(float level, int index) {
        float ofIcon = level - index * 2;
        // Level 5 at index 2 leaves 1, a half icon; at index 3 it leaves -1, empty.
        return ofIcon >= 2f ? 2 : ofIcon >= 1f ? 1 : 0;
    }

    /**
     * A level as text rounded to one decimal, the decimal dropped when it is zero
     * ({@code 5}, {@code 4.5}).
     */
    public static String formatSaturation(float value) {
        int tenths = Math.round(value * 10f);
        // 4.46 → 45 tenths → "4.5"; -0.25 → -2 tenths → "0.2", since -2/10 is 0 and abs keeps
        // the digit.
        return tenths % 10 == 0 ? Integer.toString(tenths / 10) : tenths / 10 + "." + Math.abs(tenths % 10);
    }

    /**
     * The preview pass's alpha: a sine pulse between 0.2 and 0.8 — one full cycle
     * per ~42 ticks.
     */
    public static float pulseAlpha(float ageTicks) {
        // Period is 2π/0.15 ≈ 41.9 ticks.
        return 0.5f + 0.3f * (float) Math.sin(ageTicks * 0.15f);
    }

    private static int clamp(int v, int lo, int hi) {
        return v < lo ? lo : Math.min(v, hi);
    }
}
