/*
 * Checks the footer's row-width sum and its one-row fit test.
 */
package io.github.torvitra.mcpapi.qol.client.keybinds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FooterLayoutTest {

	@Test
	void rowWidthAddsOneSpacingBetweenButtons() {
		assertEquals(0, FooterLayout.rowWidth());
		// 100 + 50 plus one spacing of 8 gives 158, and no buttons give 0.
		assertEquals(158, FooterLayout.rowWidth(100, 50));
	}

	@Test
	void fitsOneRowKeepsAMarginOnBothSides() {
		assertTrue(FooterLayout.fitsOneRow(10, 308));
		// 308 + 8 + 158 = 474 needs 474 + 2 * 8 = 490.
		assertTrue(FooterLayout.fitsOneRow(490, 308, 100, 50));
		// One pixel short of 490 means a second row is needed.
		assertFalse(FooterLayout.fitsOneRow(489, 308, 100, 50));
	}
}
