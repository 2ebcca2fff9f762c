/*
 * Exercises GridLayout.target with cells keyed 1..n: ROTATE on a 4-wide, 3-high grid and on a
 * one-wide column, BALANCE over a 3 by 2 grid, and a cell count that does not match the grid.
 * keysOf reduces a result to its key sequence, so rotations compare as int arrays.
 */
package io.github.torvitra.mcpapi.qol.crafting;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class GridLayoutTest {

    /** One item each of keys 1..n. */
    private static Cell[] keys(int n) {
        Cell[] cells = new Cell[n];
        for (int i = 0; i < n; i++)
            cells[i] = new Cell(i + 1, 1, 64);
        return cells;
    }

    private static int[] keysOf(Cell[] cells) {
        return Arrays.stream(cells).mapToInt(Cell::key).toArray();
    }

    /**
     * Rows 1-4, 5-8 and 9-12 turn one step clockwise: 1 moves right into slot 1, 4 moves down to
     * slot 7, 12 moves left to slot 10, and 5 moves up into slot 0.
     */
    @Test
    void rotateShiftsNonSquareGridsAlongTheirRing() {
        // The interior cells 6 and 7 of a 4x3 grid stay in place.
        assertArrayEquals(new int[] {5, 1, 2, 3, 9, 6, 7, 4, 10, 11, 12, 8},
                keysOf(GridLayout.target(GridOp.ROTATE, keys(12), 4, 3)));
        // Width 1, height 3: each key moves down one slot and the bottom key 3 wraps to the top.
        assertArrayEquals(new int[] {3, 1, 2}, keysOf(GridLayout.target(GridOp.ROTATE, keys(3), 1, 3)));
    }

    @Test
    void balanceSpreadsEachKindOverItsSlotsWithTheRemainderFirst() {
        Cell[] cells = {new Cell(1, 5, 64), new Cell(2, 3, 16), new Cell(1, 1, 64), Cell.EMPTY, new Cell(1, 1, 64),
                new Cell(2, 2, 16)};
        // Key 1 holds 5 + 1 + 1 = 7 over three slots, so it gets 2 each with the extra one in its
        // first slot (3, 2, 2). Key 2 holds 3 + 2 = 5 over two slots (3, 2). The empty slot stays
        // empty.
        assertArrayEquals(new Cell[] {new Cell(1, 3, 64), new Cell(2, 3, 16), new Cell(1, 2, 64), Cell.EMPTY,
                new Cell(1, 2, 64), new Cell(2, 2, 16)}, GridLayout.target(GridOp.BALANCE, cells, 3, 2));
    }

    @Test
    void cellCountMustFillTheGrid() {
        assertThrows(IllegalArgumentException.class, () -> GridLayout.target(GridOp.CLEAR, keys(3), 2, 2));
    }
}
