package io.github.torvitra.mcpapi.qol.crafting;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class CellTest {

    @Test
    void countMustBeZeroWhenEmptyAndOneToMaxOtherwise() {
        assertDoesNotThrow(() -> new Cell(3, 64, 64));
        assertThrows(IllegalArgumentException.class, () -> new Cell(0, 1, 64));
        assertThrows(IllegalArgumentException.class, () -> new Cell(3, 0, 64));
        assertThrows(IllegalArgumentException.class, () -> new Cell(3, 65, 64));
        assertSame(Cell.EMPTY, new Cell(3, 5, 64).withCount(0));
    }
}
