package io.github.torvitra.mcpapi.qol.food.net;

/** Pure send-throttle decision; no Minecraft types. */
public final class FoodSyncDecision {

	/** Exhaustion drift smaller than this alone does not justify a send. */
	public static final float EXHAUSTION_STEP = 0.01F;

	/** Exhaustion-only drift is throttled to at most one send per this many ticks. */
	public static final int EXHAUSTION_MIN_INTERVAL = 4;

	private FoodSyncDecision() {
	}

	/**
	 * Whether the current food state should be sent. Always sends when nothing has been sent yet
	 * or when saturation changed. Exhaustion-only changes are sent only when they reach
	 * {@link #EXHAUSTION_STEP} and at least {@link #EXHAUSTION_MIN_INTERVAL} ticks have passed.
	 */
	public static boolean shouldSend(final float saturation, final float exhaustion, final float lastSaturation, final float lastExhaustion, final int ticksSinceSend) {
		// NaN marks "never sent": the tracker starts both values at NaN, and NaN never equals
		// anything, so this check must come before the equality test below.
		if (Float.isNaN(lastSaturation) || Float.isNaN(lastExhaustion)) {
			return true;
		}
		// Exact float comparison, so any saturation change at all, however small, forces a send.
		if (saturation != lastSaturation) {
			return true;
		}
		// Example: last exhaustion 1.00 and now 1.005 is held back; now 1.02 with 4 ticks since
		// the last send goes out.
		return Math.abs(exhaustion - lastExhaustion) >= EXHAUSTION_STEP && ticksSinceSend >= EXHAUSTION_MIN_INTERVAL;
	}
}
