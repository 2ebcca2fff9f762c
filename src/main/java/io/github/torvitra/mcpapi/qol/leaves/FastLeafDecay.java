package io.github.torvitra.mcpapi.qol.leaves;

import io.github.torvitra.mcpapi.qol.Feature;
import io.github.torvitra.mcpapi.qol.Features;
import io.github.torvitra.mcpapi.qol.config.QolServerConfig;

import net.minecraft.util.RandomSource;

/** The fast leaf decay switch and timing, read from the server config. */
public final class FastLeafDecay {

    private FastLeafDecay() {}

    public static boolean enabled() {
        return Features.on(Feature.FAST_LEAF_DECAY);
    }

    /** A tick delay from the configured minimum to maximum, both included; a minimum above the
     *  maximum is taken as the other bound. */
    public static int delay(RandomSource random) {
        int min = QolServerConfig.leafDecayMinTicks();
        int max = QolServerConfig.leafDecayMaxTicks();
        int lo = Math.min(min, max);
        // Both bounds are included, hence the +1: min 2 and max 5 give 2 + nextInt(4), so 2 to 5.
        return lo + random.nextInt(Math.max(min, max) - lo + 1);
    }
}
