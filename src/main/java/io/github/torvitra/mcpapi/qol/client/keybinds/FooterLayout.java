package io.github.torvitra.mcpapi.qol.client.keybinds;

/**
 * Pure geometry for the (mode-toggle + reset) buttons placed with vanilla's
 * footer. Where the screen is wide enough we keep everything on one row;
 * where it is not we start a second row rather than let anything reach
 * off-screen edges. No Minecraft dependencies, so every branch is
 * unit-testable.
 */
public final class FooterLayout {
	/** Gap between adjacent controls. */
	public static final int SPACING = 8;

	/**
	 * Horizontal clearance required outside the footer row; the buttons
	 * must leave this much room free on each side.
	 */
	public static final int MARGIN = 8;

	/**
	 * Vertical gap between vanilla's footer row and the second row of extra buttons.
	 */
	public static final int ROW_GAP = 4;

	public static final int BUTTON_HEIGHT = 20;

	private FooterLayout() {
	}

	/** Total width of a row of {@code n} buttons: {@code sum(widths) + gaps}. */
	public static int rowWidth(final int... widths) {
		int sum = 0;
		for (final int w : widths) {
			sum += w;
		}
		// No buttons means no gaps, so an empty row is 0 wide; e.g. widths 100 and 50 give 100 +
		// 50 + 8 = 158.
		return widths.length == 0 ? 0 : sum + SPACING * (widths.length - 1);
	}

	/**
	 * Whether the additional buttons fit on vanilla's single row. The check
	 * includes vanilla's row width plus the margin required on both sides.
	 */
	public static boolean fitsOneRow(final int screenWidth, final int vanillaRowWidth,
			final int... extraWidths) {
		if (extraWidths.length == 0) {
			return true;
		}
		// One SPACING separates vanilla's row from the extras; e.g. vanilla 308 plus extras 100
		// and 50 gives 308 + 8 + 158 = 474, which fits only if the screen is at least 490 wide.
		final int occupied = vanillaRowWidth + SPACING + rowWidth(extraWidths);
		return occupied <= screenWidth - 2 * MARGIN;
	}

	/** Height of vanilla's footer with one additional row below its bottom edge. */
	public static int twoRowFooterHeight(final int vanillaFooterHeight) {
		// The extra row adds one button height plus ROW_GAP, e.g. 33 becomes 33 + 20 + 4 = 57.
		return vanillaFooterHeight + BUTTON_HEIGHT + ROW_GAP;
	}
}
