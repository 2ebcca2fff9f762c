/*
 * Tracks one hold-drag gesture at a time across NeoForge screen events, in static state shared by
 * all handlers. A press on a slot of a supported container screen records the gesture kind and
 * screen. Each drag over a slot turns a fresh snapshot of that slot and the cursor stack into
 * clicks through DragPlan, which apply() sends to the game mode. Release or screen closing clears
 * the state. A drag is only handled after a press armed it on the same screen.
 */
package io.github.torvitra.mcpapi.qol.client.mouse;

import io.github.torvitra.mcpapi.qol.Feature;
import io.github.torvitra.mcpapi.qol.Features;
import io.github.torvitra.mcpapi.qol.config.QolClientConfig;
import io.github.torvitra.mcpapi.qol.mixin.mouse.AbstractContainerScreenInvoker;

import java.lang.annotation.Annotation;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiPredicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;

import org.jspecify.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

/**
 * Hold-drag gestures for container screens. Clicks are sent through
 * {@code gameMode.handleContainerInput}; the decisions live in {@link DragPlan}.
 *
 * <p>A gesture is armed on {@code MouseButtonPressed}, fed on each
 * {@code MouseDragged}, and cleared on release or when the screen closes.
 * Releasing after an RMB drag is canceled so vanilla does not process it.
 * Gestures are skipped in creative and for {@code @MouseTweaksIgnore} screens.
 */
@EventBusSubscriber(modid = "mcpapi_qol", value = Dist.CLIENT)
public final class MouseDrag {
	/**
	 * DragPlan calls this only after checking that both snapshots are non-empty, so both arguments
	 * are the ItemStacks placed there by carried() and view(), and the casts hold.
	 */
	private static final BiPredicate<Object, Object> SAME = (first, second) -> ItemStack.isSameItemSameComponents(
			(ItemStack) first, (ItemStack) second);

	private enum Gesture { NONE, RMB, SHIFT, LMB }

	private MouseDrag() {
	}

	/**
	 * gesture and gestureScreen are always set and cleared together. rmb is non-null only for an
	 * RMB gesture. visited holds slot indices already handled by a SHIFT or LMB gesture, so
	 * re-entering a slot does nothing.
	 */
	private static Gesture gesture = Gesture.NONE;
	private static @Nullable Screen gestureScreen;
	private static DragPlan.@Nullable Rmb rmb;
	private static final Set<Integer> visited = new HashSet<>();

	/** Arms a gesture from the pressed slot. */
	@SubscribeEvent
	static void onPressed(final ScreenEvent.MouseButtonPressed.Pre event) {
		// Clears any gesture left over from a release that never arrived, so a new press always
		// starts fresh.
		reset();
		final AbstractContainerScreen<?> screen = supported(event.getScreen());
		if (screen == null) {
			return;
		}
		final MouseButtonEvent mouse = event.getMouseButtonEvent();
		final Slot slot = slotAt(screen, mouse.x(), mouse.y());
		if (slot == null) {
			return;
		}
		final ItemStack carried = screen.getMenu().getCarried();
		final int button = mouse.buttonInfo().button();
		if (button == GLFW.GLFW_MOUSE_BUTTON_RIGHT && !carried.isEmpty()
				&& QolClientConfig.get(QolClientConfig.MOUSE_RMB_DRAG)) {
			// The budget is the carried count: carrying 3 items lets at most 3 distinct slots be
			// accepted.
			final DragPlan.Rmb plan = new DragPlan.Rmb(carried.getCount(), SAME);
			final DragPlan.Click click = plan.step(carried(carried), view(screen.getMenu(), slot, carried));
			// started() is true whenever the pressed slot was accepted, even if step returned no
			// click. For example, a slot already full of the same item still arms the gesture and
			// swallows the press, and apply ignores the null click.
			if (plan.started()) {
				apply(screen, click);
				gesture = Gesture.RMB;
				gestureScreen = screen;
				rmb = plan;
				event.setCanceled(true);
			}
		} else if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT && carried.isEmpty() && mouse.hasShiftDown()
				&& QolClientConfig.get(QolClientConfig.MOUSE_SHIFT_DRAG)) {
			// The press is not canceled, so vanilla handles the pressed slot itself; marking it
			// visited stops the drag from quick-moving it a second time.
			gesture = Gesture.SHIFT;
			gestureScreen = screen;
			visited.add(slot.index);
		} else if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT && carried.isEmpty() && !mouse.hasShiftDown()
				&& slot.hasItem()
				&& (QolClientConfig.get(QolClientConfig.MOUSE_LMB_DRAG)
				|| QolClientConfig.get(QolClientConfig.MOUSE_SHIFT_DRAG))) {
			// Armed when either setting is on, because lmbStep picks collect or shift-move per
			// slot from the shift state during the drag.
			gesture = Gesture.LMB;
			gestureScreen = screen;
			visited.add(slot.index); // the press itself picks up this slot
		}
	}

	/** Feeds each newly entered slot, canceling so widget drag behavior cannot leak. */
	@SubscribeEvent
	static void onDragged(final ScreenEvent.MouseDragged.Pre event) {
		// gestureScreen is only ever set from a screen that passed supported(), so the cast below
		// holds.
		if (gesture == Gesture.NONE || event.getScreen() != gestureScreen) {
			return;
		}
		final AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) gestureScreen;
		final MouseButtonEvent mouse = event.getMouseButtonEvent();
		final Slot slot = slotAt(screen, mouse.x(), mouse.y());
		if (slot != null) {
			final ItemStack carried = screen.getMenu().getCarried();
			// RMB relies on the plan's own accepted set and budget rather than visited.
			if (gesture == Gesture.RMB) {
				apply(screen, rmb.step(carried(carried), view(screen.getMenu(), slot, carried)));
			} else if (gesture == Gesture.LMB) {
				if (visited.add(slot.index)) {
					for (final DragPlan.Click click : DragPlan.lmbStep(carried(carried),
							view(screen.getMenu(), slot, carried), mouse.hasShiftDown(),
							QolClientConfig.get(QolClientConfig.MOUSE_LMB_DRAG),
							QolClientConfig.get(QolClientConfig.MOUSE_SHIFT_DRAG), SAME)) {
						apply(screen, click);
					}
				}
			} else if (visited.add(slot.index) && mouse.hasShiftDown()) {
				apply(screen, DragPlan.shiftMove(carried(carried), view(screen.getMenu(), slot, carried)));
			}
		}
		// Canceled even over empty space, so the screen's own drag handling never sees an armed
		// gesture.
		event.setCanceled(true);
	}

	/** Swallows RMB release and clears state after the final drop. */
	@SubscribeEvent
	static void onReleased(final ScreenEvent.MouseButtonReleased.Pre event) {
		// Only an RMB release is swallowed; LMB and SHIFT releases still reach vanilla. The state
		// is cleared in every case.
		if (gesture == Gesture.RMB && event.getScreen() == gestureScreen) {
			event.setCanceled(true);
		}
		reset();
	}

	@SubscribeEvent
	static void onClosing(final ScreenEvent.Closing event) {
		reset();
	}

	private static void reset() {
		gesture = Gesture.NONE;
		gestureScreen = null;
		rmb = null;
		visited.clear();
	}

	/**
	 * Rejects non-container screens, the creative inventory, a disabled MOUSE_TWEAKS feature, and
	 * annotated screens.
	 */
	private static @Nullable AbstractContainerScreen<?> supported(final Screen screen) {
		if (!(screen instanceof AbstractContainerScreen<?> container) || screen instanceof CreativeModeInventoryScreen
				|| !Features.on(Feature.MOUSE_TWEAKS) || ignored(screen.getClass())) {
			return null;
		}
		return container;
	}

	/** Matches MouseTweaksIgnore by name on the class or any superclass, cached per class. */
	private static final String IGNORE_ANNOTATION = "yalter.mousetweaks.api.MouseTweaksIgnore";
	private static final Map<Class<?>, Boolean> IGNORED = new ConcurrentHashMap<>();

	private static boolean ignored(final Class<?> type) {
		// The walk runs once per class, up through every superclass to Object, and its result is
		// cached.
		return IGNORED.computeIfAbsent(type, t -> {
			for (Class<?> c = t; c != null; c = c.getSuperclass()) {
				for (final Annotation annotation : c.getDeclaredAnnotations()) {
					if (annotation.annotationType().getName().equals(IGNORE_ANNOTATION)) {
						return true;
					}
				}
			}
			return false;
		});
	}

	private static @Nullable Slot slotAt(final AbstractContainerScreen<?> screen, final double x, final double y) {
		return ((AbstractContainerScreenInvoker) screen).mcpapi_qol$slotAt(x, y);
	}

	/**
	 * An empty cursor becomes a null item with zero counts, which DragPlan treats as empty.
	 */
	private static DragPlan.Carried carried(final ItemStack carried) {
		return carried.isEmpty() ? new DragPlan.Carried(null, 0, 0)
				: new DragPlan.Carried(carried, carried.getCount(), carried.getMaxStackSize());
	}

	private static DragPlan.SlotView view(final AbstractContainerMenu menu, final Slot slot, final ItemStack carried) {
		final ItemStack item = slot.getItem();
		final LocalPlayer player = Minecraft.getInstance().player;
		// While carrying, the limit is the slot's capacity for the carried stack; otherwise it is
		// the slot item's own max stack size.
		final int max = carried.isEmpty() ? item.getMaxStackSize() : slot.getMaxStackSize(carried);
		return new DragPlan.SlotView(slot.index, item.isEmpty() ? null : item, item.getCount(), max,
				!carried.isEmpty() && slot.mayPlace(carried),
				player != null && slot.mayPickup(player), menu.canDragTo(slot));
	}

	private static void apply(final AbstractContainerScreen<?> screen, final DragPlan.@Nullable Click click) {
		if (click == null) {
			return;
		}
		final Minecraft mc = Minecraft.getInstance();
		// Without a game mode or player, the click is silently dropped.
		if (mc.gameMode == null || mc.player == null) {
			return;
		}
		final ContainerInput input = click.input() == DragPlan.Input.QUICK_MOVE
				? ContainerInput.QUICK_MOVE : ContainerInput.PICKUP;
		mc.gameMode.handleContainerInput(screen.getMenu().containerId, click.slot(), click.button(), input, mc.player);
	}

}
