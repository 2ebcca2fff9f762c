package io.github.torvitra.mcpapi.qol.client.keybinds;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.torvitra.mcpapi.qol.client.keybinds.KeybindFilter.Mode;
import io.github.torvitra.mcpapi.qol.client.keybinds.KeybindFilter.Row;

import org.junit.jupiter.api.Test;

class KeybindFilterTest {
	private static final Row JUMP = new Row("Jump", "Movement", "Space", false, true, true);
	/**
	 * DROP's key text is None and it counts as unbound, so that text is never searched.
	 */
	private static final Row DROP = new Row("Drop Item", "Inventory", "None", true, false, false);

	@Test
	void modeIsCheckedBeforeTheQuery() {
		// JUMP's name matches, but the mode rejects it first.
		assertFalse(KeybindFilter.matches(JUMP, "jump", Mode.UNBOUND));
	}

	@Test
	void keyPrefixMatchesOnlyBoundKeyNames() {
		// The prefix ignores case and surrounding spaces.
		assertTrue(KeybindFilter.matches(JUMP, "  KEY: spa ", Mode.ALL));
		assertFalse(KeybindFilter.matches(JUMP, "key:jump", Mode.ALL));
		// A bare prefix keeps every row of the mode, a term never matches an unbound row.
		assertTrue(KeybindFilter.matches(DROP, "key:", Mode.ALL));
		assertFalse(KeybindFilter.matches(DROP, "key:none", Mode.ALL));
		// Without the prefix the key is searched too, but not an unbound row's key text.
		assertTrue(KeybindFilter.matches(JUMP, " SPACE  movement ", Mode.ALL));
		assertFalse(KeybindFilter.matches(DROP, "none", Mode.ALL));
		assertTrue(KeybindFilter.matches(DROP, "drop inventory", Mode.ALL));
	}

	@Test
	void everyWordMustAppearInSomeField() {
		// space is in JUMP's key, but inventory is in none of its fields.
		assertFalse(KeybindFilter.matches(JUMP, "space inventory", Mode.ALL));
	}
}
