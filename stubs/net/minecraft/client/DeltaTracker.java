// Stand-in for Minecraft's DeltaTracker (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client;

/** How far the current frame is into the next game tick. */
@FunctionalInterface
public interface DeltaTracker {

    /**
     * The game's DeltaTracker has more methods, including getGameTimeDeltaTicks and
     * getRealtimeDeltaTicks.
     */
    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
