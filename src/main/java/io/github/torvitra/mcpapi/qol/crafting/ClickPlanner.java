package io.github.torvitra.mcpapi.qol.crafting;

import java.util.ArrayList;
import java.util.List;

/**
 * Plans container clicks whose {@link ClickSim simulated} outcome is the target layout.
 * Two phases:
 *
 * <ol>
 *   <li><b>Place keys.</b> Every slot whose key differs from the target is picked up and the
 *       cursor is carried to slots that should hold its key, swapping as it goes.</li>
 *   <li><b>Fix counts.</b> Each surplus slot moves items into deficit slots of the same key,
 *       one right-click per item, then puts the rest back.</li>
 * </ol>
 *
 * {@link GridOp#CLEAR} is planned as a shift-click on every occupied slot.
 */
public final class ClickPlanner {
    private ClickPlanner() {
    }

    public static List<Click> plan(GridOp op, Cell[] cells, int width, int height) {
        List<Click> out = new ArrayList<>();
        if (op == GridOp.CLEAR) {
            for (int i = 0; i < cells.length; i++)
                if (!cells[i].isEmpty())
                    out.add(new Click(i, 0, Click.Kind.QUICK_MOVE));
            return out;
        }
        Cell[] target = GridLayout.target(op, cells, width, height);
        var sim = new ClickSim(cells);
        placeKeys(sim, target, out);
        fixCounts(sim, target, out);
        return out;
    }

    private static void click(ClickSim sim, List<Click> out, Click c) {
        sim.apply(c);
        out.add(c);
    }

    /**
     * Picks up the first misplaced stack and drops the cursor onto slots that should hold its
     * key, swapping with whatever lies there, until the cursor is empty; repeats until every
     * slot holds its target key.
     */
    private static void placeKeys(ClickSim sim, Cell[] target, List<Click> out) {
        int n = target.length;
        while (true) {
            int start = -1;
            for (int i = 0; i < n; i++) {
                // Empty slots are never picked up; a misplaced empty slot gets filled when the
                // cursor visits it.
                if (sim.cell(i).key() != target[i].key() && !sim.cell(i).isEmpty()) {
                    start = i;
                    break;
                }
            }
            if (start < 0)
                return;
            click(sim, out, Click.left(start));
            while (!sim.carried().isEmpty()) {
                int key = sim.carried().key();
                int dest = -1;
                for (int i = 0; i < n; i++) {
                    // Takes the first slot that still lacks this key; a swap there picks up that
                    // slot's stack and continues the chain.
                    if (target[i].key() == key && sim.cell(i).key() != key) {
                        dest = i;
                        break;
                    }
                }
                // Reached when the layout holds more slots of a key than the target wants, so the
                // cursor cannot be set down.
                if (dest < 0)
                    throw new IllegalStateException("no place for key " + key + " (target is not a rearrangement)");
                click(sim, out, Click.left(dest));
            }
        }
    }

    /**
     * Moves surplus counts into deficit slots of the same key: picks up the surplus stack,
     * right-clicks one item at a time into the deficit slot and puts the rest back.
     */
    private static void fixCounts(ClickSim sim, Cell[] target, List<Click> out) {
        int n = target.length;
        for (int s = 0; s < n; s++) {
            // Loops because a single deficit slot may absorb only part of the surplus; the next
            // pass finds another deficit.
            while (sim.cell(s).count() > target[s].count()) {
                int key = sim.cell(s).key();
                int d = -1;
                for (int i = 0; i < n; i++) {
                    if (target[i].key() == key && sim.cell(i).count() < target[i].count()) {
                        d = i;
                        break;
                    }
                }
                if (d < 0)
                    throw new IllegalStateException("surplus without deficit for key " + key);
                int have = sim.cell(s).count();
                // Example: 5 in s with target 2, and 3 in d with target 4, moves min(3, 1) = 1
                // item.
                int move = Math.min(have - target[s].count(), target[d].count() - sim.cell(d).count());
                click(sim, out, Click.left(s));
                // The whole stack is going, so one left click drops it all and leaves s empty,
                // with no put-back click needed.
                if (move == have) {
                    click(sim, out, Click.left(d));
                } else {
                    for (int k = 0; k < move; k++)
                        click(sim, out, Click.right(d));
                    // Puts the remainder back; s is empty after the pickup, so this places the
                    // whole cursor.
                    click(sim, out, Click.left(s));
                }
            }
        }
    }
}
