package io.github.torvitra.mcpapi.qol.client.mouse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiPredicate;

/**
 * Pure decision for hold-drag item moves in container screens. The live hook
 * feeds slot snapshots, but the plan itself has no Minecraft types, which
 * keeps inventory capacity and same-stack merging unit-testable.
 */
public final class DragPlan {
	/** One emitted slot click: {@code slot}, vanilla button, click type. */
	public record Click(int slot, int button, Input input) {
	}

	/** Click type the caller reproduces through {@code gameMode.handleContainerInput}. */
	public enum Input {
		/** Swap the carried stack with the slot ({@link net.minecraft.world.inventory.ContainerInput#PICKUP}). */
		PICKUP,
		/** Move the slot's stack to the player ({@link net.minecraft.world.inventory.ContainerInput#QUICK_MOVE}). */
		QUICK_MOVE
	}

	/** Inert slot snapshot: the plan's entire view of a slot. */
	public record SlotView(int index, Object item, int count, int maxStack, boolean mayPlace,
			boolean mayPickup, boolean canDrag) {
		/** Empty in the vanilla sense: null item or no count. */
		boolean empty() {
			return item == null || count <= 0;
		}
	}

	/** Inert carried-stack snapshot mirroring {@link SlotView}. */
	public record Carried(Object item, int count, int maxStack) {
		/** Empty in the vanilla sense: null item or no count. */
		boolean empty() {
			return item == null || count <= 0;
		}
	}

	private DragPlan() {
	}

	/** Right-button drag plan: one item per slot, at most as many slots as the starting count. */
	public static final class Rmb {
		/**
		 * Whether two items may share one stack; supplied by the caller so the
		 * plan stays free of Minecraft types.
		 */
		private final BiPredicate<Object, Object> same;
		private final int budget;
		private final Set<Integer> accepted = new HashSet<>();

		public Rmb(final int startCount, final BiPredicate<Object, Object> same) {
			this.budget = startCount;
			this.same = same;
		}

		/** One deposited item per newly entered slot; replayed enters add nothing. */
		public Click step(final Carried carried, final SlotView slot) {
			// A slot that was already accepted, or any slot once the budget is spent, yields no
			// click; so a carried count of 3 fills at most 3 distinct slots.
			if (carried.empty() || accepted.contains(slot.index())
					|| accepted.size() >= budget || !slot.mayPlace() || !slot.canDrag()
					|| !(slot.empty() || same.test(slot.item(), carried.item()))) {
				return null;
			}
			// The slot is counted before the fit check, so a full slot that holds the same item
			// still uses up one unit of the budget without getting a click.
			accepted.add(slot.index());
			// Room is limited by the smaller of the slot's and the carried stack's max, e.g. slot
			// limit 64 and carried max 16 makes a slot holding 16 full.
			final boolean fits = slot.empty() || slot.count() < Math.min(slot.maxStack(), carried.maxStack());
			// Button 1 with PICKUP is vanilla's right click, which places a single item.
			return fits ? new Click(slot.index(), 1, Input.PICKUP) : null;
		}

		/** Distinguishes a drag from a plain click (the gesture-suppression guard). */
		public boolean started() {
			return !accepted.isEmpty();
		}
	}

	/** Shift+LMB drag: quick-move the entered slot's stack while the cursor is empty. */
	public static Click shiftMove(final Carried carried, final SlotView slot) {
		if (!carried.empty() || slot.empty() || !slot.mayPickup()) {
			return null;
		}
		return new Click(slot.index(), 0, Input.QUICK_MOVE);
	}

	/**
	 * Left-drag collect: two pickups on a slot holding the same item merge it
	 * into the carried stack, when both fit within the smaller max stack size.
	 */
	public static List<Click> lmbCollect(final Carried carried, final SlotView slot,
			final BiPredicate<Object, Object> same) {
		if (carried.empty() || slot.empty() || !slot.mayPickup() || !slot.mayPlace()
				|| !same.test(slot.item(), carried.item())
				|| carried.count() + slot.count()
				> Math.min(carried.maxStack(), slot.maxStack())) {
			return List.of();
		}
		final List<Click> out = new ArrayList<>(2);
		// The first pickup swaps the carried stack into the slot; the second picks the merged
		// stack back up.
		out.add(new Click(slot.index(), 0, Input.PICKUP));
		out.add(new Click(slot.index(), 0, Input.PICKUP));
		return out;
	}

	/** Shift-drag while carrying: quick-moves a slot holding the same item. */
	public static Click shiftMoveSame(final Carried carried, final SlotView slot,
			final BiPredicate<Object, Object> same) {
		return carried.empty() || slot.empty() || !slot.mayPickup()
				|| !same.test(slot.item(), carried.item())
				? null : new Click(slot.index(), 0, Input.QUICK_MOVE);
	}

	/** Live left-button dispatcher; each feature setting owns its entire gesture family. */
	public static List<Click> lmbStep(final Carried carried, final SlotView slot, final boolean shift,
			final boolean collect, final boolean shiftMove, final BiPredicate<Object, Object> same) {
		if (shift) {
			// With shift held, the collect setting is ignored and only the shift-move setting
			// applies.
			if (!shiftMove) {
				return List.of();
			}
			final Click c = carried.empty()
					? shiftMove(carried, slot) : shiftMoveSame(carried, slot, same);
			return c == null ? List.of() : List.of(c);
		}
		return collect ? lmbCollect(carried, slot, same) : List.of();
	}
}
