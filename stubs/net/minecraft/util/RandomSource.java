// Stand-in for Minecraft's RandomSource (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.util;

import java.util.Random;

/** A source of random numbers. */
public interface RandomSource {
    /** A number from 0 up to, not including, bound. */
    int nextInt(int bound);

    static RandomSource create(long seed) {
        return new Random(seed)::nextInt;
    }
}
