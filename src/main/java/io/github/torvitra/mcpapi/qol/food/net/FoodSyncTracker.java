package io.github.torvitra.mcpapi.qol.food.net;

/** Per-player throttle state for {@link FoodSyncNet}, stored on the player by mixin. */
public interface FoodSyncTracker {

	float mcpapi_qol$lastSaturation();

	float mcpapi_qol$lastExhaustion();

	/**
	 * Capped at Integer.MAX_VALUE rather than wrapping.
	 */
	int mcpapi_qol$ticksSinceSend();

	/**
	 * 0 not yet checked, 1 client has the channel, 2 client lacks it.
	 */
	byte mcpapi_qol$channel();

	void mcpapi_qol$channel(byte state);

	void mcpapi_qol$sent(float saturation, float exhaustion);

	void mcpapi_qol$tick();
}
