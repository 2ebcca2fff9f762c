/*
 * Replays container clicks on a private copy of the grid plus one cursor cell, so that
 * ClickPlanner can check each click's effect before emitting it. Each apply call reads and updates
 * the shared cursor, so results depend on the order of clicks.
 */
package io.github.torvitra.mcpapi.qol.crafting;

/**
 * Simulator of the {@code abstractcontainermenu.clicked} semantics the planner relies on —
 * pickup, place, single place, swap, half-split, shift-click — over the symbolic cells.
 */
public final class ClickSim {
    private final Cell[] cells;
    private Cell carried = Cell.EMPTY;

    public ClickSim(Cell[] cells) {
        // The array is cloned, so applying clicks never changes the caller's cells.
        this.cells = cells.clone();
    }

    public Cell[] cells() {
        return cells.clone();
    }

    public Cell cell(int i) {
        return cells[i];
    }

    public Cell carried() {
        return carried;
    }

    public void apply(Click click) {
        int i = click.grid();
        if (click.kind() == Click.Kind.QUICK_MOVE) {
            // A shift-click is modelled only as emptying the slot; the cursor is untouched.
            cells[i] = Cell.EMPTY;
            return;
        }
        Cell slot = cells[i];
        boolean left = click.button() == 0;
        if (slot.isEmpty()) {
            if (!carried.isEmpty()) {
                // A left click drops the whole cursor into an empty slot, and a right click drops
                // one item.
                int n = left ? carried.count() : 1;
                cells[i] = carried.withCount(n);
                carried = carried.withCount(carried.count() - n);
            }
        } else if (carried.isEmpty()) {
            // A right click takes half, rounded up: a slot of 5 gives 3 to the cursor and keeps 2.
            int n = left ? slot.count() : (slot.count() + 1) / 2;
            carried = slot.withCount(n);
            cells[i] = slot.withCount(slot.count() - n);
        } else if (slot.key() == carried.key()) {
            int room = slot.max() - slot.count();
            // Merging is capped by the slot's free room: with max 64, count 60 and cursor 10, a
            // left click moves 4 and leaves 6 on the cursor.
            int n = Math.min(room, left ? carried.count() : 1);
            cells[i] = slot.withCount(slot.count() + n);
            carried = carried.withCount(carried.count() - n);
        } else {
            // When the keys differ, slot and cursor are swapped whole.
            Cell t = slot;
            cells[i] = carried;
            carried = t;
        }
    }
}
