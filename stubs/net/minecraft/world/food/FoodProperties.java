// Stand-in for Minecraft's FoodProperties (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.world.food;

/** What eating an item gives. */
public record FoodProperties(int nutrition, float saturation, boolean canAlwaysEat) {
}
