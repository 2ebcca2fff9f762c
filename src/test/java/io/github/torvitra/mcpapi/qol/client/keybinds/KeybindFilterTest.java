package io.github.torvitra.mcpapi.qol.client.keybinds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.torvitra.mcpapi.qol.client.keybinds.KeybindFilter.Mode;
import io.github.torvitra.mcpapi.qol.client.keybinds.KeybindFilter.Row;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class KeybindFilterTest {
	private static final Row JUMP = new Row("Jump", "Movement", "Space", false, true, true);
	private static final Row DROP = new Row("Drop Item", "Inventory", "None", true, false, false);

	@Test
	void modeIsCheckedBeforeTheQuery() {
		assertTrue(KeybindFilter.matches(DROP, "", Mode.ALL));
		assertTrue(KeybindFilter.matches(JUMP, "", Mode.CONFLICTS));
		assertTrue(KeybindFilter.matches(JUMP, "", Mode.CHANGED));
		assertTrue(KeybindFilter.matches(DROP, "", Mode.UNBOUND));
		assertFalse(KeybindFilter.matches(JUMP, "jump", Mode.UNBOUND));
		assertFalse(KeybindFilter.matches(DROP, "drop", Mode.CONFLICTS));
		assertFalse(KeybindFilter.matches(DROP, "drop", Mode.CHANGED));
	}

	@Test
	void keyPrefixMatchesOnlyBoundKeyNames() {
		assertTrue(KeybindFilter.matches(JUMP, "  KEY: spa ", Mode.ALL));
		assertFalse(KeybindFilter.matches(JUMP, "key:jump", Mode.ALL));
		// A bare prefix keeps every row of the mode, a term never matches an unbound row.
		assertTrue(KeybindFilter.matches(DROP, "key:", Mode.ALL));
		assertFalse(KeybindFilter.matches(DROP, "key:none", Mode.ALL));
		// Without the prefix the key is searched too, but not an unbound row's key text.
		assertTrue(KeybindFilter.matches(JUMP, "space movement", Mode.ALL));
		assertFalse(KeybindFilter.matches(DROP, "none", Mode.ALL));
		assertTrue(KeybindFilter.matches(DROP, "drop inventory", Mode.ALL));
	}

	@Test
	void selectKeepsAHeaderOnlyBeforeItsFirstMatchingRow() {
		Map<String, Row> rows = Map.of(
				"a1", new Row("Walk", "Move", "W", false, false, false),
				"a2", new Row("Jump high", "Move", "Space", false, false, false),
				"a3", new Row("Jump far", "Move", "J", false, false, false),
				"b1", new Row("Chat", "Multiplayer", "T", false, false, false),
				"c1", new Row("Jump sprint", "Misc", "K", false, false, false));
		List<String> all = List.of("A", "a1", "a2", "a3", "B", "b1", "C", "c1");
		assertEquals(List.of("A", "a2", "a3", "C", "c1"), KeybindFilter.select(all, rows::get, "jump", Mode.ALL));
		assertEquals(List.of(), KeybindFilter.select(all, rows::get, "jump", Mode.UNBOUND));
	}
}
