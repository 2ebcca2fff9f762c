package io.github.torvitra.mcpapi.qol.crafting;

/** Crafting grid operations. */
public enum GridOp {
    /** Rotates the grid. */
    ROTATE,
    /** Evens out the counts of each kind. */
    BALANCE,
    /** Clears the grid. */
    CLEAR
}
