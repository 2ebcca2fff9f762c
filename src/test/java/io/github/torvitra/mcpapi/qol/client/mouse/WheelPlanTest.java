/*
 * Checks the click plans WheelPlan builds for wheel-driven item moves, and its notch counter. Each
 * planner gets the hovered SlotView, every visible slot and an item equality test. It returns the
 * clicks as slot and button pairs: a right click on a stack picks up half, rounded up, and a right
 * click elsewhere places one. A left click puts the rest back or moves a whole stack. Notches
 * turns fractional wheel deltas into whole steps per slot and direction, limited by a token bucket
 * that the time argument refills.
 */
package io.github.torvitra.mcpapi.qol.client.mouse;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.github.torvitra.mcpapi.qol.client.mouse.WheelPlan.Click;
import io.github.torvitra.mcpapi.qol.client.mouse.WheelPlan.SlotView;

import java.util.List;
import java.util.Objects;
import java.util.function.BiPredicate;

import org.junit.jupiter.api.Test;

class WheelPlanTest {
    /**
     * Items are compared with Objects.equals, so two item strings match only when equal.
     */
    private static final BiPredicate<Object, Object> SAME = Objects::equals;

    /**
     * Builds a slot with both flags true, room for 64 and y 0; part is the area index that the
     * planners group slots by.
     */
    private static SlotView s(int index, int part, Object item, int count) {
        return at(index, part, item, count, 0);
    }

    private static SlotView at(int index, int part, Object item, int count, int y) {
        return new SlotView(index, part, item, count, 64, true, true, y);
    }

    /** Pairs of slot and button. */
    private static List<Click> clicks(int... pairs) {
        // An odd trailing value is dropped by the integer division, and every click gets false as
        // its third field.
        Click[] out = new Click[pairs.length / 2];
        for (int i = 0; i < out.length; i++)
            out[i] = new Click(pairs[2 * i], pairs[2 * i + 1], false);
        return List.of(out);
    }

    @Test
    void pushPrefersAMatchingStackOutsideTheHoveredAreaAndMovesHalves() {
        // Slot 1 shares part 0 with the source, slot 3 is full, slot 4 has its first flag false
        // and slot 5 sits in part -2, so slot 6 (dirt 10) is chosen over the empty slot 2.
        SlotView source = s(0, 0, "dirt", 9);
        List<SlotView> slots = List.of(source, s(1, 0, "dirt", 5), s(2, 1, null, 0), s(3, 1, "dirt", 64),
                new SlotView(4, 1, "dirt", 5, 64, false, true), s(5, -2, "dirt", 1), s(6, 1, "dirt", 10));
        // Right click takes 5 of 9, one goes to the target, the other 4 go back.
        assertEquals(clicks(0, 1, 6, 1, 0, 0), WheelPlan.push(source, slots, SAME));
        // Dropping slot 6 leaves the empty slot 2 as the slot the plans pick.
        List<SlotView> noMatch = slots.subList(0, 6);
        // With dirt 2, the right click takes 1 and it goes to slot 2; nothing is left to return,
        // so there is no third click.
        assertEquals(clicks(0, 1, 2, 1), WheelPlan.push(s(0, 0, "dirt", 2), noMatch, SAME));
        // A single item is taken whole with a left click, then a right click places it.
        assertEquals(clicks(0, 0, 2, 1), WheelPlan.push(s(0, 0, "dirt", 1), noMatch, SAME));
        // An empty source, or one whose second flag is false, gives no plan.
        assertEquals(List.of(), WheelPlan.push(s(0, 0, null, 0), noMatch, SAME));
        assertEquals(List.of(), WheelPlan.push(new SlotView(0, 0, "dirt", 3, 64, true, false), noMatch, SAME));
        // The only other matching stack is full, so there is nowhere to put anything.
        assertEquals(List.of(), WheelPlan.push(source, List.of(source, s(3, 1, "dirt", 64)), SAME));
    }

    @Test
    void pushFromAnUnplaceableSlotMovesTheWholeStackWhereItFits() {
        // Part -1 with the first flag false: all 5 move in one left click, so a slot counts only
        // if it can take all 5.
        SlotView result = new SlotView(0, -1, "bread", 5, 64, false, true);
        SlotView nearlyFull = s(1, 0, "bread", 60);
        // This slot is empty but limited to 4, too small for 5.
        SlotView small = new SlotView(2, 0, null, 0, 4, true, true);
        List<SlotView> slots = List.of(result, nearlyFull, small, s(3, 0, "bread", 59), s(4, 0, null, 0));
        // Slot 3 reaches 59 + 5 = 64, exactly full, and is picked ahead of the empty slot 4.
        assertEquals(clicks(0, 0, 3, 0), WheelPlan.push(result, slots, SAME));
        // With slot 3 gone, the empty slot 4 takes the stack.
        assertEquals(clicks(0, 0, 4, 0), WheelPlan.push(result, List.of(result, nearlyFull, small, s(4, 0, null, 0)), SAME));
        assertEquals(List.of(), WheelPlan.push(result, List.of(result, nearlyFull, small), SAME));
    }

    @Test
    void pullFillsTheHoveredStackFromAPlaceableSourceOutsideItsArea() {
        // Slot 1 is in the target's own part, slot 2 has its first flag false and slot 3 holds
        // stone, which leaves slot 4 as the source.
        SlotView target = s(0, 0, "dirt", 10);
        List<SlotView> slots = List.of(target, s(1, 0, "dirt", 5), new SlotView(2, 1, "dirt", 7, 64, false, true),
                s(3, 1, "stone", 7), s(4, 1, "dirt", 7));
        // The right click takes 4 of slot 4's 7; one goes to the target and the other 3 return.
        assertEquals(clicks(4, 1, 0, 1, 4, 0), WheelPlan.pull(target, slots, SAME));
        // A full target, an empty target, or one whose first flag is false pulls nothing.
        assertEquals(List.of(), WheelPlan.pull(s(0, 0, "dirt", 64), slots, SAME));
        assertEquals(List.of(), WheelPlan.pull(s(0, 0, null, 0), slots, SAME));
        assertEquals(List.of(), WheelPlan.pull(new SlotView(0, 0, "dirt", 3, 64, false, true), slots, SAME));
        // Without slot 4 there is no usable source.
        assertEquals(List.of(), WheelPlan.pull(target, slots.subList(0, 4), SAME));
    }

    @Test
    void spatialPushesTowardTheNearestAreaThatWayElsePullsFromTheOtherSide() {
        // Areas: 0 at y 10, 1 at y 50 (mean of 40 and 60), 2 at y 90.
        SlotView mid = at(2, 1, "dirt", 4, 40);
        List<SlotView> slots = List.of(at(0, 0, null, 0, 10), at(1, 0, "dirt", 2, 10), mid, at(3, 1, "dirt", 8, 60),
                at(4, 2, "dirt", 6, 90), at(5, 2, null, 0, 90));
        // True looks toward smaller y, where area 0 is nearest: the right click takes 2 of 4, and
        // slot 1's matching dirt gets one, ahead of the empty slot 0, while one goes back.
        assertEquals(clicks(2, 1, 1, 1, 2, 0), WheelPlan.spatial(mid, slots, true, SAME));
        // False looks the other way, to area 2, where slot 4's dirt is chosen over the empty slot
        // 5.
        assertEquals(clicks(2, 1, 4, 1, 2, 0), WheelPlan.spatial(mid, slots, false, SAME));
        // Nothing above area 0 (area 1 at the same height does not count): pull from the nearest area below.
        SlotView top = at(0, 0, "dirt", 2, 10);
        List<SlotView> row = List.of(top, at(1, 1, "dirt", 3, 10), at(2, 2, "dirt", 5, 50), at(3, 3, "dirt", 4, 90));
        // Area 2 at y 50 is the nearest below: the right click takes 3 of its 5, one lands on top
        // and 2 return.
        assertEquals(clicks(2, 1, 0, 1, 2, 0), WheelPlan.spatial(top, row, true, SAME));
        // A slot with no area uses its own y, and never pulls.
        SlotView loose = new SlotView(9, -10, "dirt", 3, 64, true, true, 200);
        // The loose slot is at y 200, so the nearest area toward smaller y is area 2 at y 90; the
        // right click takes 2 of 3.
        assertEquals(clicks(9, 1, 4, 1, 9, 0), WheelPlan.spatial(loose, slots, true, SAME));
        // Nothing lies past y 200 and the loose slot cannot pull, so there is no plan.
        assertEquals(List.of(), WheelPlan.spatial(loose, slots, false, SAME));
    }

    @Test
    void notchesCountWholeStepsPerSlotAndDirection() {
        // Deltas add up per slot until they reach a whole notch, and the remainder carries over.
        WheelPlan.Notches n = new WheelPlan.Notches();
        assertEquals(0, n.feed(1, 0.5, 0));
        // 0.5 + 0.6 = 1.1 gives one notch and keeps 0.1.
        assertEquals(1, n.feed(1, 0.6, 0));
        assertEquals(0, n.feed(1, -0.95, 0)); // the leftover 0.1 upward is dropped
        // -0.95 - 0.1 = -1.05 gives minus one notch.
        assertEquals(-1, n.feed(1, -0.1, 0));
        // Turning back upward drops the leftover -0.05.
        assertEquals(0, n.feed(1, 0.5, 0));
        assertEquals(0, n.feed(2, 0.5, 0)); // a new slot drops the half notch
        // reset clears the pending fraction, so slot 2 starts again from zero.
        n.reset();
        assertEquals(0, n.feed(2, 0.5, 0));
        assertEquals(1, n.feed(2, 0.5, 0));
    }

    @Test
    void notchesAreLimitedByATokenBucketThatResetKeeps() {
        WheelPlan.Notches n = new WheelPlan.Notches();
        // The bucket starts full, so 10 notches yield only RATE.
        assertEquals(WheelPlan.Notches.RATE, n.feed(1, 10, 0));
        // The bucket is now empty, so this whole notch is refused.
        assertEquals(0, n.feed(1, 1, 0));
        // Two tokens per 250 ms is one token every 125 ms.
        assertEquals(-2, n.feed(1, -3, 250)); // 250 ms refills 2 tokens
        assertEquals(WheelPlan.Notches.RATE, n.feed(1, 20, 60_000)); // the bucket is capped
        n.reset();
        // reset leaves the bucket empty from the previous call, so no notch passes at the same
        // time.
        assertEquals(0, n.feed(1, 1, 60_000));
    }
}
