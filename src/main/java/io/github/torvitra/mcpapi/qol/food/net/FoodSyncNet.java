package io.github.torvitra.mcpapi.qol.food.net;

import io.github.torvitra.mcpapi.qol.mixin.food.FoodDataAccessor;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.food.FoodData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Sends the player's true saturation and exhaustion to clients that have the mod installed, so
 * the hunger bar can display them. A client without the mod simply ignores the payload.
 */
@EventBusSubscriber(modid = "mcpapi_qol")
public final class FoodSyncNet {

	private FoodSyncNet() {
	}

	@SubscribeEvent
	static void register(final RegisterPayloadHandlersEvent event) {
		// Optional means clients without this channel can still connect; version "1" must match on
		// both sides.
		event.registrar("mcpapi_qol").versioned("1").optional()
				.playToClient(FoodSyncPayload.TYPE, FoodSyncPayload.CODEC, (FoodSyncPayload payload, IPayloadContext context) ->
						context.enqueueWork(() -> FoodSyncState.accept(payload.saturation(), payload.exhaustion())));
	}

	@SubscribeEvent
	static void onPlayerTick(final PlayerTickEvent.Post event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			tick(player);
		}
	}

	/**
	 * Runs every server tick per player; the channel check is cached so hasChannel is asked once
	 * per player object.
	 */
	static void tick(final ServerPlayer player) {
		final FoodSyncTracker tracker = (FoodSyncTracker) player;
		// Channel state: 0 = not yet checked, 1 = client has the channel, 2 = client lacks it.
		byte channel = tracker.mcpapi_qol$channel();
		if (channel == 0) {
			// No game connection yet; check again on a later tick.
			if (player.connection == null) {
				// Channel stays 0 so the check repeats on the next tick instead of wrongly caching
				// "lacks it".
				return;
			}
			channel = player.connection.hasChannel(FoodSyncPayload.TYPE)
					? (byte) 1
					: (byte) 2;
			tracker.mcpapi_qol$channel(channel);
		}
		// Players without the channel never advance their tick counter and are never sent
		// anything.
		if (channel != 1) {
			return;
		}
		// Counting happens before the decision, so the first eligible exhaustion-only send comes
		// on the fourth tick after the last one.
		tracker.mcpapi_qol$tick();

		final FoodData food = player.getFoodData();
		final float saturation = food.getSaturationLevel();
		final float exhaustion = ((FoodDataAccessor) food).mcpapi_qol$exhaustion();
		if (FoodSyncDecision.shouldSend(saturation, exhaustion, tracker.mcpapi_qol$lastSaturation(), tracker.mcpapi_qol$lastExhaustion(), tracker.mcpapi_qol$ticksSinceSend())) {
			// State is recorded before sending; the throttle treats the send as done even if
			// delivery fails.
			tracker.mcpapi_qol$sent(saturation, exhaustion);
			PacketDistributor.sendToPlayer(player, new FoodSyncPayload(saturation, exhaustion));
		}
	}
}
