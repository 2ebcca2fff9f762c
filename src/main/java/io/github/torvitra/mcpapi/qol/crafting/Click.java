package io.github.torvitra.mcpapi.qol.crafting;

/**
 * One container click: {@link Kind#PICKUP PICKUP} is vanilla's pickup/place/swap dispatch
 * ({@code abstractcontainermenu.clicked}, button 0 = left, 1 = right), {@link Kind#QUICK_MOVE
 * QUICK_MOVE} shift-click.
 */
public record Click(int grid, int button, Kind kind) {
    public enum Kind {
        PICKUP,
        QUICK_MOVE
    }

    /**
     * Left button on a pickup click: take all, place all, or swap.
     */
    static Click left(int grid) {
        return new Click(grid, 0, Kind.PICKUP);
    }

    /**
     * Right button: take half rounded up, or place a single item.
     */
    static Click right(int grid) {
        return new Click(grid, 1, Kind.PICKUP);
    }
}
