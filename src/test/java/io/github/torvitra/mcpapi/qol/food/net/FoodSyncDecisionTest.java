package io.github.torvitra.mcpapi.qol.food.net;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FoodSyncDecisionTest {

	@Test
	void firstSendAndSaturationChangesAlwaysGoOut() {
		assertTrue(FoodSyncDecision.shouldSend(5f, 1f, Float.NaN, 1f, 0));
		assertTrue(FoodSyncDecision.shouldSend(5f, 1f, 5f, Float.NaN, 0));
		assertTrue(FoodSyncDecision.shouldSend(5.001f, 1f, 5f, 1f, 0));
		assertFalse(FoodSyncDecision.shouldSend(5f, 1f, 5f, 1f, 100));
	}

	@Test
	void exhaustionDriftNeedsAStepAndTheInterval() {
		assertFalse(FoodSyncDecision.shouldSend(5f, 0.005f, 5f, 0f, 100));
		assertFalse(FoodSyncDecision.shouldSend(5f, 0.01f, 5f, 0f, 3));
		assertTrue(FoodSyncDecision.shouldSend(5f, 0.01f, 5f, 0f, 4));
		assertTrue(FoodSyncDecision.shouldSend(5f, 0.25f, 5f, 0.5f, 4));
	}
}
