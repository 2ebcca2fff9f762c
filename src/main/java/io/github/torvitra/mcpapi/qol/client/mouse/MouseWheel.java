package io.github.torvitra.mcpapi.qol.client.mouse;

import io.github.torvitra.mcpapi.qol.Feature;
import io.github.torvitra.mcpapi.qol.Features;
import io.github.torvitra.mcpapi.qol.config.QolClientConfig;
import io.github.torvitra.mcpapi.qol.mixin.mouse.AbstractContainerScreenInvoker;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiPredicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.ResultSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;

import org.jspecify.annotations.Nullable;

/**
 * Scrolling over a non-empty slot moves items between sections of the menu:
 * scrolling up pulls, scrolling down pushes, or a spatial plan is used when
 * configured. Scroll deltas are accumulated into whole notches per slot.
 * Creative and screens marked through MouseTweaks' API are excluded, as is
 * scrolling while the cursor carries a stack.
 */
@EventBusSubscriber(modid = "mcpapi_qol", value = Dist.CLIENT)
public final class MouseWheel {
	private static final BiPredicate<Object, Object> SAME = (first, second) -> ItemStack.isSameItemSameComponents(
			(ItemStack) first, (ItemStack) second);

	private MouseWheel() {
	}

	private static final int CONTAINER = 0;
	private static final int PLAYER_MAIN = 1;
	private static final int PLAYER_HOTBAR = 2;
	private static final WheelPlan.Notches NOTCHES = new WheelPlan.Notches();
	private static @Nullable AbstractContainerMenu lastMenu;

	/** Runs after the screen's own scroll handling. */
	@SubscribeEvent
	static void onScrolled(final ScreenEvent.MouseScrolled.Post event) {
		if (!(event.getScreen() instanceof AbstractContainerScreen<?> screen)
				|| screen instanceof CreativeModeInventoryScreen
				|| !Features.on(Feature.MOUSE_TWEAKS)
				|| !QolClientConfig.get(QolClientConfig.MOUSE_WHEEL)
				|| MouseTweaksApi.ignoresWheel(screen.getClass())) {
			return;
		}
		final Minecraft mc = Minecraft.getInstance();
		final Player player = mc.player;
		final Slot hovered = screen.getHoveredSlot();
		final AbstractContainerMenu menu = screen.getMenu();
		final double dy = event.getScrollDeltaY();
		// Any early exit clears the accumulated deltas, so partial scrolling does not carry over
		// to a later scroll.
		if (player == null || mc.gameMode == null || hovered == null || dy == 0.0
				|| !menu.getCarried().isEmpty()) {
			NOTCHES.reset();
			return;
		}
		// A new menu starts from zero notches, so scroll left over from the previous screen is not
		// applied.
		if (menu != lastMenu) {
			lastMenu = menu;
			NOTCHES.reset();
		}
		// A positive result means scrolling up (pull); the magnitude is the number of whole
		// notches to run.
		final int notches = NOTCHES.feed(hovered.index, dy, System.nanoTime() / 1_000_000L);
		for (int n = Math.abs(notches); n > 0; n--) {
			if (!step(screen, menu, hovered, notches > 0)) {
				break;
			}
		}
	}

	/** Performs one notch; returns false when nothing moved, which ends the remaining notches. */
	private static boolean step(final AbstractContainerScreen<?> screen, final AbstractContainerMenu menu,
			final Slot hovered, final boolean up) {
		final Player player = Minecraft.getInstance().player;
		// Evaluated for every notch, because the section numbers depend on whether any storage
		// slot exists.
		final boolean hasContainer = menu.slots.stream().anyMatch(MouseWheel::isStorage);
		final ItemStack moving = hovered.getItem();
		if (moving.isEmpty()) {
			return false;
		}
		final List<WheelPlan.SlotView> views = new ArrayList<>(menu.slots.size());
		WheelPlan.SlotView self = null;
		for (final Slot s : menu.slots) {
			final WheelPlan.SlotView v = view(s, part(s, hasContainer), player, moving);
			views.add(v);
			if (s == hovered) {
				self = v;
			}
		}
		// Slots with a unique negative section, such as crafting slots, are skipped, except result
		// slots, which may still be scrolled from.
		if (self == null || self.part() < 0 && !(hovered instanceof ResultSlot)) {
			return false;
		}
		final List<WheelPlan.Click> clicks;
		if (QolClientConfig.get(QolClientConfig.MOUSE_WHEEL_SPATIAL)) {
			clicks = WheelPlan.spatial(self, views, up, SAME);
		} else {
			clicks = up ? WheelPlan.pull(self, views, SAME) : WheelPlan.push(self, views, SAME);
		}
		final AbstractContainerScreenInvoker inv = (AbstractContainerScreenInvoker) screen;
		for (final WheelPlan.Click c : clicks) {
			// Clicks go through the screen's own slotClicked rather than straight to gameMode.
			inv.mcpapi_qol$slotClicked(menu.getSlot(c.slot()), c.slot(), c.button(),
					c.quickMove() ? ContainerInput.QUICK_MOVE : ContainerInput.PICKUP);
		}
		return !clicks.isEmpty();
	}

	private static boolean isStorage(final Slot s) {
		return !(s.container instanceof Inventory) && !(s.container instanceof CraftingContainer)
				&& !(s instanceof ResultSlot);
	}

	/**
	 * Section of a slot: storage slots form the container section, the player's
	 * hotbar joins the main inventory when storage exists and is its own section
	 * otherwise, and every other slot gets a unique negative value.
	 */
	private static int part(final Slot s, final boolean hasContainer) {
		if (isStorage(s)) {
			return CONTAINER;
		}
		if (s.container instanceof Inventory) {
			final int i = s.getContainerSlot();
			// Inventory indices 0-8 are the hotbar and 9-35 the main inventory; anything else
			// falls through to a unique section.
			if (i >= 0 && i < 9) {
				return hasContainer ? PLAYER_MAIN : PLAYER_HOTBAR;
			}
			if (i >= 9 && i < 36) {
				return PLAYER_MAIN;
			}
		}
		// Example: slot index 0 gives -1 and index 4 gives -5, so no two such slots share a
		// section.
		return -1 - s.index; // crafting slots and every result slot stay unique
	}

	private static WheelPlan.SlotView view(final Slot s, final int part, final Player player,
			final ItemStack moving) {
		final ItemStack item = s.getItem();
		return new WheelPlan.SlotView(s.index, part, item.isEmpty() ? null : item, item.getCount(),
				s.getMaxStackSize(item.isEmpty() ? moving : item),
				s.mayPlace(item.isEmpty() ? moving : item), s.mayPickup(player), s.y);
	}
}
