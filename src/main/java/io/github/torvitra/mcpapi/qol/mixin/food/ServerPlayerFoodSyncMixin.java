/*
 * Adds the food-sync throttle fields to every ServerPlayer and implements FoodSyncTracker over
 * them, so FoodSyncNet can cast the player and read or update that state on each tick.
 */
package io.github.torvitra.mcpapi.qol.mixin.food;

import io.github.torvitra.mcpapi.qol.food.net.FoodSyncTracker;

import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/** Stores the food-sync throttle state on the player it belongs to. */
@Mixin(ServerPlayer.class)
public abstract class ServerPlayerFoodSyncMixin implements FoodSyncTracker {

	/**
	 * Stays NaN until the first send, which FoodSyncDecision treats as nothing sent yet, so it
	 * sends.
	 */
	@Unique
	private float mcpapi_qol$lastSaturation = Float.NaN;

	@Unique
	private float mcpapi_qol$lastExhaustion = Float.NaN;

	@Unique
	private int mcpapi_qol$ticksSinceSend;

	/**
	 * Starts at 0, the not-yet-checked state.
	 */
	@Unique
	private byte mcpapi_qol$channel;

	@Override
	public float mcpapi_qol$lastSaturation() {
		return mcpapi_qol$lastSaturation;
	}

	@Override
	public float mcpapi_qol$lastExhaustion() {
		return mcpapi_qol$lastExhaustion;
	}

	@Override
	public int mcpapi_qol$ticksSinceSend() {
		return mcpapi_qol$ticksSinceSend;
	}

	@Override
	public byte mcpapi_qol$channel() {
		return mcpapi_qol$channel;
	}

	@Override
	public void mcpapi_qol$channel(final byte state) {
		mcpapi_qol$channel = state;
	}

	@Override
	public void mcpapi_qol$sent(final float saturation, final float exhaustion) {
		mcpapi_qol$lastSaturation = saturation;
		mcpapi_qol$lastExhaustion = exhaustion;
		mcpapi_qol$ticksSinceSend = 0;
	}

	@Override
	public void mcpapi_qol$tick() {
		// Stops at Integer.MAX_VALUE instead of overflowing to a negative count that would fail
		// the interval check.
		if (mcpapi_qol$ticksSinceSend < Integer.MAX_VALUE) {
			mcpapi_qol$ticksSinceSend++;
		}
	}
}
