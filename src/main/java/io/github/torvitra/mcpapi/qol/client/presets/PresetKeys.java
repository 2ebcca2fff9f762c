/*
 * Registers an unbound in-game key under its own category and, at the end of each client tick,
 * loads the next key binding preset when that key was pressed and the presets feature is on.
 * Loading goes through PresetManager.cycle; the outcome, no-preset case or error is shown as an
 * overlay message only when a player exists and the notify option is set.
 */
package io.github.torvitra.mcpapi.qol.client.presets;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.logging.LogUtils;

import io.github.torvitra.mcpapi.qol.Feature;
import io.github.torvitra.mcpapi.qol.Features;
import io.github.torvitra.mcpapi.qol.config.QolClientConfig;

import java.io.IOException;
import java.util.Optional;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

import org.slf4j.Logger;

/** The unbound "Cycle key binding preset" key, acting only while the key binding presets feature is on. */
@EventBusSubscriber(modid = "mcpapi_qol", value = Dist.CLIENT)
public final class PresetKeys {
    private static final Logger LOGGER = LogUtils.getLogger();

    public static final KeyMapping.Category CATEGORY =
            new KeyMapping.Category(Identifier.fromNamespaceAndPath("mcpapi_qol", "presets"));

    /**
     * InputConstants.UNKNOWN leaves the key unbound until the user assigns one.
     */
    public static final KeyMapping CYCLE = new KeyMapping(
            "key.mcpapi_qol.preset_cycle", KeyConflictContext.IN_GAME, InputConstants.UNKNOWN, CATEGORY);

    private PresetKeys() {}

    @SubscribeEvent
    static void register(RegisterKeyMappingsEvent event) {
        event.registerCategory(CATEGORY);
        event.register(CYCLE);
    }

    @SubscribeEvent
    static void onTick(ClientTickEvent.Post event) {
        // One press is consumed before the feature check, so while the feature is off queued
        // presses drain one per tick instead of firing later.
        if (!CYCLE.consumeClick() || !Features.on(Feature.KEYBIND_PRESETS)) return;
        // Drops any further presses queued this tick, so a burst of presses moves only one preset.
        while (CYCLE.consumeClick()) {}
        Minecraft mc = Minecraft.getInstance();
        try {
            Optional<PresetManager.Result> result = PresetManager.cycle(mc.options);
            // An empty result means there are no presets to cycle to.
            notify(mc, result.map(PresetScreen::loadedMessage)
                    .orElse(Component.translatable("mcpapi_qol.presets.none")));
        } catch (IOException e) {
            LOGGER.warn("Could not switch key binding preset", e);
            notify(mc, Component.translatable("mcpapi_qol.presets.error", e.getMessage()));
        }
    }

    private static void notify(Minecraft mc, Component message) {
        // With no player, e.g. before a world is joined, nothing is shown; an error is still
        // logged.
        if (mc.player != null && QolClientConfig.get(QolClientConfig.PRESETS_NOTIFY)) {
            mc.player.sendOverlayMessage(message);
        }
    }
}
