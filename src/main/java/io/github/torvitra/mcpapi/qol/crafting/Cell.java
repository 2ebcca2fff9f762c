package io.github.torvitra.mcpapi.qol.crafting;

/**
 * A crafting-grid slot carrying a <em>symbolic</em> stack: item identity is a small dense
 * key, so item-kind and component equality collapse into integer comparison. Two slots with
 * the same key hold the same kind; {@code max} is the slot's effective cap for its stack.
 * Key 0 is the empty slot.
 */
public record Cell(int key, int count, int max) {
    public static final Cell EMPTY = new Cell(0, 0, 0);

    public Cell {
        // An empty cell must have count 0; an occupied cell needs 1..max, so a max below 1 makes
        // any occupied cell invalid.
        if (key == 0 ? count != 0 : count <= 0 || count > max)
            throw new IllegalArgumentException("bad cell " + key + " x" + count + " (max " + max + ")");
    }

    public boolean isEmpty() {
        return key == 0;
    }

    Cell withCount(int n) {
        // A count of zero collapses to EMPTY, dropping the key, so callers never hold a keyed
        // zero-count cell.
        return n == 0 ? EMPTY : new Cell(key, n, max);
    }
}
