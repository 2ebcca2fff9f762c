package io.github.torvitra.mcpapi.qol.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shared target layouts: each {@link GridOp} maps a snapshot to the cells the grid should
 * hold, in the same row-major slot order as {@link GridSnapshot#cells()}. Both executors
 * derive from this.
 */
public final class GridLayout {
    private GridLayout() {
    }

    public static Cell[] target(GridOp op, Cell[] cells, int width, int height) {
        // Cells must be in row-major order and fill the grid exactly.
        if (cells.length != width * height)
            throw new IllegalArgumentException(cells.length + " cells for " + width + "x" + height);
        return switch (op) {
            case ROTATE -> rotate(cells, width, height);
            case BALANCE -> balance(cells);
            case CLEAR -> {
                var out = new Cell[cells.length];
                Arrays.fill(out, Cell.EMPTY);
                yield out;
            }
        };
    }

    /**
     * Ring traversal positions: the border visited clockwise from the top-left corner.
     * Rotating a non-square grid is then a one-slot shift along this cycle. One-wide grids
     * collapse to a linear order instead.
     */
    public static int[] ring(int width, int height) {
        List<Integer> r = new ArrayList<>();
        // For a 1x3 grid the order is 0, 1, 2, so rotating shifts each item one slot with
        // wraparound.
        if (width == 1 || height == 1) {
            for (int i = 0; i < width * height; i++)
                r.add(i);
        } else {
            for (int x = 0; x < width; x++)
                r.add(x); // top row, left to right
            for (int y = 1; y < height; y++)
                r.add((width - 1) + y * width); // right column, down
            for (int x = width - 2; x >= 0; x--)
                r.add(x + (height - 1) * width); // bottom row, right to left
            for (int y = height - 2; y >= 1; y--)
                r.add(y * width); // left column, up
        }
        return r.stream().mapToInt(Integer::intValue).toArray();
    }

    private static Cell[] rotate(Cell[] cells, int width, int height) {
        var out = cells.clone();
        if (width == height) {
            // Clockwise matrix turn: the left column becomes the top row.
            int n = width;
            for (int r = 0; r < n; r++)
                for (int c = 0; c < n; c++)
                    out[(n - 1 - r) + c * n] = cells[c + r * n];
            return out;
        }
        int[] ring = ring(width, height);
        // Each cell moves one step along the ring, with the last wrapping to the first; interior
        // cells keep their place.
        for (int i = 0; i < ring.length; i++)
            out[ring[(i + 1) % ring.length]] = cells[ring[i]];
        return out;
    }

    /**
     * Spreads each kind's total evenly over the slots it already occupies; the remainder goes
     * one each to the earliest of those slots.
     */
    private static Cell[] balance(Cell[] cells) {
        var out = cells.clone();
        boolean[] done = new boolean[cells.length];
        for (int i = 0; i < cells.length; i++) {
            if (done[i] || cells[i].isEmpty())
                continue;
            int key = cells[i].key();
            int total = 0;
            int n = 0;
            // Scanning starts at i because earlier slots of this key would already be marked done.
            for (int j = i; j < cells.length; j++)
                if (cells[j].key() == key) {
                    total += cells[j].count();
                    n++;
                }
            int each = total / n;
            int extra = total % n;
            for (int j = i; j < cells.length; j++)
                if (cells[j].key() == key) {
                    // Example: 7 items over 3 slots gives 3, 2, 2, with the remainder going to the
                    // earliest slot.
                    out[j] = cells[j].withCount(each + (extra-- > 0 ? 1 : 0));
                    done[j] = true;
                }
        }
        return out;
    }
}
