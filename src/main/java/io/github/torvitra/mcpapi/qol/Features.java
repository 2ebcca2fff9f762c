/*
 * Answers whether a feature is currently enabled by reading its toggle from the server or client
 * config, according to the feature's side.
 */
package io.github.torvitra.mcpapi.qol;

import io.github.torvitra.mcpapi.qol.config.QolClientConfig;
import io.github.torvitra.mcpapi.qol.config.QolServerConfig;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class Features {
    private Features() {
    }

    public static boolean on(Feature feature) {
        ModConfigSpec.BooleanValue toggle = feature.side() == Feature.Side.SERVER
                ? QolServerConfig.enabled(feature)
                : QolClientConfig.enabled(feature);
        // A feature with no toggle counts as enabled.
        return toggle == null || QolClientConfig.get(toggle);
    }
}
