/*
 * Checks that FoodSyncDecision.shouldSend holds back an exhaustion change of 0.005 even after 100
 * ticks, but sends a change of 0.25 after 4, with saturation unchanged.
 */
package io.github.torvitra.mcpapi.qol.food.net;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FoodSyncDecisionTest {

	@Test
	void exhaustionDriftNeedsAStepEitherWay() {
		assertFalse(FoodSyncDecision.shouldSend(5f, 0.005f, 5f, 0f, 100));
		assertTrue(FoodSyncDecision.shouldSend(5f, 0.25f, 5f, 0.5f, 4));
	}
}
