// Stand-in for Minecraft's FoodData (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.world.food;

/** A player's hunger: food level, saturation and the exhaustion that wears them down. */
public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustionLevel;

    public int getFoodLevel() {
        return foodLevel;
    }

    public float getSaturationLevel() {
        return saturationLevel;
    }

    /** Host: sets the food level. */
    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    /** Host: sets the saturation. */
    public void setSaturation(float saturation) {
        this.saturationLevel = saturation;
    }

    /** Host: adds exhaustion. */
    public void addExhaustion(float exhaustion) {
        // No cap here, while Minecraft keeps exhaustion at most 40.
        this.exhaustionLevel += exhaustion;
    }
}
