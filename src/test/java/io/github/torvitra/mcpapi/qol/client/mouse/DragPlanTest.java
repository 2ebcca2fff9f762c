/*
 * Exercises DragPlan's slot-by-slot click planning with strings as items and Objects::equals as
 * the same-item test, so no game types are needed. slot() makes a slot with a max of 64 and all
 * three flags true. Single flags are set false to see which plans they block.
 */
package io.github.torvitra.mcpapi.qol.client.mouse;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.torvitra.mcpapi.qol.client.mouse.DragPlan.Carried;
import io.github.torvitra.mcpapi.qol.client.mouse.DragPlan.Click;
import io.github.torvitra.mcpapi.qol.client.mouse.DragPlan.Input;
import io.github.torvitra.mcpapi.qol.client.mouse.DragPlan.SlotView;

import java.util.List;
import java.util.Objects;
import java.util.function.BiPredicate;

import org.junit.jupiter.api.Test;

class DragPlanTest {
	private static final BiPredicate<Object, Object> SAME = Objects::equals;
	private static final Carried NOTHING = new Carried(null, 0, 0);
	/**
	 * This carries ten dirt with a stack max of 64.
	 */
	private static final Carried DIRT = new Carried("dirt", 10, 64);

	private static SlotView slot(final int index, final Object item, final int count) {
		return new SlotView(index, item, count, 64, true, true, true);
	}

	@Test
	void rmbPlacesOneItemPerNewSlotWithinTheStartingCount() {
		// Built with 3, matching the three carried items. Slots 0, 4 and 5 use up the three, so
		// slot 6 gets nothing. A revisited slot, a different item or a false flag uses none.
		final DragPlan.Rmb rmb = new DragPlan.Rmb(3, SAME);
		final Carried carried = new Carried("dirt", 3, 16);
		assertNull(rmb.step(NOTHING, slot(0, null, 0)));
		assertFalse(rmb.started());
		assertEquals(new Click(0, 1, Input.PICKUP), rmb.step(carried, slot(0, null, 0)));
		assertTrue(rmb.started());
		assertNull(rmb.step(carried, slot(0, null, 0)));
		assertNull(rmb.step(carried, slot(1, "stone", 1)));
		assertNull(rmb.step(carried, new SlotView(2, null, 0, 64, false, true, true)));
		assertNull(rmb.step(carried, new SlotView(3, null, 0, 64, true, true, false)));
		// Full for the carried stack's max of 16: no click, but it takes one of the 3 slots.
		assertNull(rmb.step(carried, slot(4, "dirt", 16)));
		assertEquals(new Click(5, 1, Input.PICKUP), rmb.step(carried, slot(5, "dirt", 15)));
		assertNull(rmb.step(carried, slot(6, null, 0)));
	}

	@Test
	void shiftMovesQuickMoveOnlyPickableStacks() {
		// A quick move needs an empty cursor. shiftMoveSame also allows one when the slot holds
		// the carried item.
		assertEquals(new Click(1, 0, Input.QUICK_MOVE), DragPlan.shiftMove(NOTHING, slot(1, "dirt", 5)));
		assertNull(DragPlan.shiftMove(DIRT, slot(1, "dirt", 5)));
		assertNull(DragPlan.shiftMove(NOTHING, slot(1, null, 0)));
		assertNull(DragPlan.shiftMove(NOTHING, new SlotView(1, "dirt", 5, 64, true, false, true)));
		assertEquals(new Click(1, 0, Input.QUICK_MOVE), DragPlan.shiftMoveSame(DIRT, slot(1, "dirt", 5), SAME));
		assertNull(DragPlan.shiftMoveSame(DIRT, slot(1, "stone", 5), SAME));
	}

	@Test
	void lmbCollectMergesOnlyWhatFitsTheSmallerMax() {
		final List<Click> twoPickups = List.of(new Click(2, 0, Input.PICKUP), new Click(2, 0, Input.PICKUP));
		// 54 plus the 10 carried is exactly 64, so two pickup clicks collect them. 55 would
		// overflow, and a slot max of 16 cannot take 7 + 10.
		assertEquals(twoPickups, DragPlan.lmbCollect(DIRT, slot(2, "dirt", 54), SAME));
		assertEquals(List.of(), DragPlan.lmbCollect(DIRT, slot(2, "dirt", 55), SAME));
		assertEquals(List.of(), DragPlan.lmbCollect(DIRT, new SlotView(2, "dirt", 7, 16, true, true, true), SAME));
		assertEquals(List.of(), DragPlan.lmbCollect(DIRT, slot(2, "stone", 1), SAME));
		assertEquals(List.of(), DragPlan.lmbCollect(DIRT, new SlotView(2, "dirt", 1, 64, false, true, true), SAME));
		assertEquals(List.of(), DragPlan.lmbCollect(DIRT, new SlotView(2, "dirt", 1, 64, true, false, true), SAME));
	}

	@Test
	void lmbStepLetsEachSettingOwnItsGestures() {
		final SlotView dirt = slot(3, "dirt", 5);
		final Click quick = new Click(3, 0, Input.QUICK_MOVE);
		// In these cases a true third argument gives a quick move or nothing, and a false fifth
		// gives no clicks. When the third is false, the fourth enables the two-click collect.
		assertEquals(List.of(), DragPlan.lmbStep(DIRT, dirt, true, true, false, SAME));
		assertEquals(List.of(quick), DragPlan.lmbStep(NOTHING, dirt, true, false, true, SAME));
		assertEquals(List.of(quick), DragPlan.lmbStep(DIRT, dirt, true, false, true, SAME));
		assertEquals(2, DragPlan.lmbStep(DIRT, dirt, false, true, true, SAME).size());
		assertEquals(List.of(), DragPlan.lmbStep(DIRT, dirt, false, false, true, SAME));
	}
}
