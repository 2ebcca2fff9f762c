package io.github.torvitra.mcpapi.qol.config;

import io.github.torvitra.mcpapi.qol.Feature;

import java.util.EnumMap;
import java.util.Map;

import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.ModConfigSpec.BooleanValue;
import net.neoforged.neoforge.common.ModConfigSpec.IntValue;

/**
 * SERVER config: the server-side feature toggles and the fast leaf decay timing.
 */
public final class QolServerConfig {

    public static final ModConfigSpec SPEC;

    private static final Map<Feature, BooleanValue> ENABLED = new EnumMap<>(Feature.class);
    private static final IntValue LEAF_DECAY_MIN;
    private static final IntValue LEAF_DECAY_MAX;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();
        for (Feature f : Feature.values()) {
            // Mirrors QolClientConfig: only user-toggleable server features get an entry.
            if (f.side() == Feature.Side.SERVER && f.userToggle()) {
                ENABLED.put(f, b.translation(f.langKey() + ".name")
                        .define(f.id() + ".enabled", f.defaultOn()));
            }
        }
        // Both delays are limited to 1..1200 ticks, but nothing here makes min no greater than
        // max, so callers must handle min > max.
        LEAF_DECAY_MIN = b.translation("mcpapi_qol.config.world.fast_leaf_decay.min_ticks")
                .defineInRange("world.fast_leaf_decay.min_ticks", 2, 1, 1200);
        LEAF_DECAY_MAX = b.translation("mcpapi_qol.config.world.fast_leaf_decay.max_ticks")
                .defineInRange("world.fast_leaf_decay.max_ticks", 20, 1, 1200);
        SPEC = b.build();
    }

    private QolServerConfig() {}

    public static BooleanValue enabled(Feature feature) {
        return ENABLED.get(feature);
    }

    /** Minimum fast leaf decay delay in game ticks; the spec default before the config is loaded. */
    public static int leafDecayMinTicks() {
        try {
            return LEAF_DECAY_MIN.get();
        } catch (IllegalStateException notLoaded) {
            // This must match the default in defineInRange above, because the fallback repeats it
            // rather than reading the spec.
            return 2;
        }
    }

    /** Maximum fast leaf decay delay in game ticks; the spec default before the config is loaded. */
    public static int leafDecayMaxTicks() {
        try {
            return LEAF_DECAY_MAX.get();
        } catch (IllegalStateException notLoaded) {
            // This must match the default of 20 in defineInRange above.
            return 20;
        }
    }

}
