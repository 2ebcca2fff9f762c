/*
 * Checks ClickPlanner by replaying each plan in ClickSim over the grid cells. Each run must end
 * with nothing carried and with exactly the layout that GridLayout.target computes for rotate,
 * balance and clear on grids of several shapes.
 */
package io.github.torvitra.mcpapi.qol.crafting;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

// The planner loops until done, so a fault may hang instead of failing.
@Timeout(value = 10, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
class ClickPlannerTest {
    /**
     * An empty grid cell.
     */
    private static final Cell E = Cell.EMPTY;

    /**
     * A cell holding count items of kind key, with a stack limit of 64.
     */
    private static Cell c(int key, int count) {
        return new Cell(key, count, 64);
    }

    /** Runs the plan through ClickSim and checks it lands exactly on the target layout. */
    private static List<Click> assertPlanReaches(GridOp op, int width, int height, Cell... cells) {
        List<Click> plan = ClickPlanner.plan(op, cells, width, height);
        // The simulator starts from the same cells the plan was made for.
        ClickSim sim = new ClickSim(cells);
        plan.forEach(sim::apply);
        // A plan that leaves items on the cursor fails even if the grid looks right.
        assertTrue(sim.carried().isEmpty());
        assertArrayEquals(GridLayout.target(op, cells, width, height), sim.cells());
        return plan;
    }

    @Test
    void rotatePlansReachTheTarget() {
        assertPlanReaches(GridOp.ROTATE, 3, 3, c(1, 5), c(2, 1), E, c(1, 2), E, c(3, 7), c(2, 4), c(1, 1), E);
        assertPlanReaches(GridOp.ROTATE, 2, 3, c(1, 1), c(2, 9), E, c(1, 4), c(3, 2), c(2, 1));
        // A single column of three covers the narrowest grid shape.
        assertPlanReaches(GridOp.ROTATE, 1, 3, c(1, 6), E, c(1, 2));
    }

    @Test
    void balancePlansReachTheTarget() {
        assertPlanReaches(GridOp.BALANCE, 3, 3, c(1, 7), c(2, 1), E, c(1, 1), c(2, 5), E, c(1, 1), E, c(3, 3));
        assertPlanReaches(GridOp.BALANCE, 2, 2, c(1, 4), c(1, 4), c(1, 1), E);
        // This grid is already at its balanced layout, so the plan is empty.
        assertEquals(List.of(), assertPlanReaches(GridOp.BALANCE, 2, 2, c(1, 2), E, c(1, 2), c(2, 1)));
    }

    @Test
    void clearShiftClicksEveryOccupiedSlot() {
        List<Click> plan = assertPlanReaches(GridOp.CLEAR, 2, 2, c(1, 1), E, E, c(2, 3));
        // Only the two occupied slots are clicked, in slot order, as quick moves with button 0.
        assertEquals(List.of(new Click(0, 0, Click.Kind.QUICK_MOVE), new Click(3, 0, Click.Kind.QUICK_MOVE)), plan);
    }
}
