package io.github.torvitra.mcpapi.qol.food.net;

/** The most recent food state received from the server. */
public final class FoodSyncState {

	/**
	 * Volatile because the values are read by render code while payloads land on another thread;
	 * the three fields are not updated as one unit.
	 */
	private static volatile boolean received;
	private static volatile float saturation;
	private static volatile float exhaustion;

	private FoodSyncState() {
	}

	/** Records a payload received from the server. */
	public static void accept(final float newSaturation, final float newExhaustion) {
		saturation = newSaturation;
		exhaustion = newExhaustion;
		// Set last, so a reader that sees received already sees both values from this payload or a
		// later one.
		received = true;
	}

	/** Forgets any received state. */
	public static void reset() {
		// Cleared first, so readers stop trusting the values before they are zeroed.
		received = false;
		saturation = 0.0F;
		exhaustion = 0.0F;
	}

	public static boolean received() {
		return received;
	}

	public static float saturation() {
		return saturation;
	}

	public static float exhaustion() {
		return exhaustion;
	}
}
