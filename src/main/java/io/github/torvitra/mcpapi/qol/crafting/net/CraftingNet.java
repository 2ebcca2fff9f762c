/*
 * Registers the server-bound handler for CraftOpPayload when NeoForge collects payload handlers,
 * and passes each decoded request to CraftingServer.apply along with its sender.
 */
package io.github.torvitra.mcpapi.qol.crafting.net;

import io.github.torvitra.mcpapi.qol.crafting.CraftingServer;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * Registers the optional crafting-grid channel (version {@code "1"}); requests are applied
 * only for server players.
 */
@EventBusSubscriber(modid = "mcpapi_qol")
public final class CraftingNet {

    private CraftingNet() {
    }

    @SubscribeEvent
    static void register(RegisterPayloadHandlersEvent event) {
        // The channel is registered as optional, and the handler ignores any context whose player
        // is not a ServerPlayer.
        event.registrar("1").optional()
                .playToServer(CraftOpPayload.TYPE, CraftOpPayload.CODEC,
                        (payload, ctx) -> {
                            if (ctx.player() instanceof ServerPlayer player) {
                                CraftingServer.apply(player, payload.containerId(), payload.op());
                            }
                        });
    }
}
