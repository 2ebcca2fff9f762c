/*
 * Adds a search box and filter-mode button to the key-bindings screen header, a clear-all button
 * and queued host buttons to its footer, and live filtering of the binding list. After
 * addContents, every list entry is snapshotted into mcpapi_qol$all. Each query edit, mode change
 * or rebind then filters that snapshot and swaps the result into the list. Inside addFooter, the
 * wrapped addToFooter call picks the layout and leaves any one-row extras in mcpapi_qol$pendingRow
 * for the later inject to place.
 */
package io.github.torvitra.mcpapi.qol.mixin.keybinds;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import io.github.torvitra.mcpapi.qol.Feature;
import io.github.torvitra.mcpapi.qol.Features;
import io.github.torvitra.mcpapi.qol.client.keybinds.FooterLayout;
import io.github.torvitra.mcpapi.qol.client.keybinds.KeybindClear;
import io.github.torvitra.mcpapi.qol.client.keybinds.KeybindFilter;
import io.github.torvitra.mcpapi.qol.client.keybinds.KeybindFooterHost;
import io.github.torvitra.mcpapi.qol.client.keybinds.KeybindSearchHost;
import io.github.torvitra.mcpapi.qol.client.search.SearchBox;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.ConfirmScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.client.gui.screens.options.controls.KeyBindsList;
import net.minecraft.client.gui.screens.options.controls.KeyBindsScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(KeyBindsScreen.class)
abstract class KeyBindsScreenMixin extends OptionsSubScreen implements KeybindSearchHost, KeybindFooterHost {

	/** Header height with room for the title and the search row. */
	@Unique
	private static final int MCPAPI_QOL$HEADER_HEIGHT = 58;

	@Shadow
	private KeyBindsList keyBindsList;

	@Unique
	private String mcpapi_qol$query = "";

	@Unique
	private KeybindFilter.Mode mcpapi_qol$mode = KeybindFilter.Mode.ALL;

	/**
	 * Full snapshot of the list's entries. Every refilter starts from here, because replaceEntries
	 * drops hidden entries from the list itself.
	 */
	@Unique
	private List<KeyBindsList.Entry> mcpapi_qol$all = List.of();

	/**
	 * Stays null when the feature is off, and afterList uses that to skip all search wiring.
	 */
	@Unique
	private EditBox mcpapi_qol$search;

	/**
	 * Filled through addFooterButton and emptied by the footer wrap, so a later footer build does
	 * not add the same buttons again.
	 */
	@Unique
	private final List<Button> mcpapi_qol$hostButtons = new ArrayList<>();

	@Unique
	private List<Button> mcpapi_qol$pendingRow = List.of();

	private KeyBindsScreenMixin(final Screen lastScreen, final Options options, final Component title) {
		super(lastScreen, options, title);
	}

	// ---------- Header: search box ----------

	@Override
	protected void addTitle() {
		if (!Features.on(Feature.KEYBIND_SEARCH)) {
			super.addTitle();
			return;
		}
		this.layout.setHeaderHeight(MCPAPI_QOL$HEADER_HEIGHT);
		final LinearLayout column = this.layout.addToHeader(LinearLayout.vertical().spacing(5));
		column.defaultCellSetting().alignHorizontallyCenter();
		column.addChild(new StringWidget(this.title, this.font));

		final LinearLayout row = column.addChild(LinearLayout.horizontal().spacing(6));
		// The box starts from the stored query and the cycle button from the stored mode, so a
		// repeat call to addTitle on this screen keeps what the user chose.
		final EditBox search = SearchBox.create(
				this.font,
				200,
				Component.translatable("mcpapi_qol.keybinds.search"),
				Component.translatable("mcpapi_qol.keybinds.search.hint"),
				this.mcpapi_qol$query,
				value -> {
					this.mcpapi_qol$query = value;
					this.mcpapi_qol$refilter();
				});
		row.addChild(search);
		row.addChild(CycleButton.builder(
						(KeybindFilter.Mode mode) -> Component.translatable(mode.translationKey()),
						this.mcpapi_qol$mode)
				.withValues(KeybindFilter.Mode.values())
				.create(0, 0, 130, 20, Component.translatable("mcpapi_qol.keybinds.mode"),
						(button, mode) -> {
							this.mcpapi_qol$mode = mode;
							this.mcpapi_qol$refilter();
						}));
		this.mcpapi_qol$search = search;
	}

	// ---------- Footer: host buttons + the two-row fallback ----------

	@Override
	public void mcpapi_qol$addFooterButton(final Button button) {
		// A button added after addFooter has run is not placed until the footer is built again.
		this.mcpapi_qol$hostButtons.add(button);
	}

	/**
	 * Wraps the footer call: the extra buttons join the vanilla row when they fit, otherwise
	 * they go in a row above it and the footer grows to two rows.
	 */
	@WrapOperation(method = "addFooter", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/layouts/HeaderAndFooterLayout;addToFooter(Lnet/minecraft/client/gui/layouts/LayoutElement;)Lnet/minecraft/client/gui/layouts/LayoutElement;"))
	private LayoutElement mcpapi_qol$arrangeFooter(
			final HeaderAndFooterLayout layout,
			final LayoutElement vanillaRow,
			final Operation<LayoutElement> original) {
		// The clear-all button is added only when the search feature is on, and it goes ahead of
		// any host buttons.
		final List<Button> extras = new ArrayList<>();
		if (Features.on(Feature.KEYBIND_SEARCH)) {
			extras.add(Button.builder(Component.translatable("mcpapi_qol.keybinds.clear_all"),
							button -> this.mcpapi_qol$confirmClearAll())
					.width(100)
					.build());
		}
		extras.addAll(this.mcpapi_qol$hostButtons);
		this.mcpapi_qol$hostButtons.clear();

		// Set to the 33-pixel single-row height first; the two-row branch raises it below.
		layout.setFooterHeight(33);
		final int[] widths = extras.stream().mapToInt(AbstractWidget::getWidth).toArray();
		final int vanillaWidth = FooterLayout.rowWidth(150, 150);
		// One-row case: the vanilla addToFooter runs unchanged, and the extras wait in pendingRow
		// for the inject to append them to the vanilla row.
		if (FooterLayout.fitsOneRow(this.width, vanillaWidth, widths)) {
			this.mcpapi_qol$pendingRow = extras;
			return original.call(layout, vanillaRow);
		}
		// Two-row case: the list is cleared so the inject adds nothing, since the extras already
		// sit in their own row above the vanilla one.
		this.mcpapi_qol$pendingRow = List.of();
		final LinearLayout column = LinearLayout.vertical().spacing(FooterLayout.ROW_GAP);
		column.defaultCellSetting().alignHorizontallyCenter();
		final LinearLayout extraRow = column.addChild(LinearLayout.horizontal().spacing(FooterLayout.SPACING));
		extras.forEach(extraRow::addChild);
		column.addChild(vanillaRow);
		layout.setFooterHeight(FooterLayout.twoRowFooterHeight(33));
		original.call(layout, column);
		// Returns vanillaRow, not the column, so addFooter's own buttons still go into the vanilla
		// row, which is now nested in the column.
		return vanillaRow;
	}

	/**
	 * Fires right after the first button is added to the footer row, so the one-row extras land
	 * between it and any vanilla buttons added later.
	 */
	@Inject(method = "addFooter", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/layouts/LinearLayout;addChild(Lnet/minecraft/client/gui/layouts/LayoutElement;)Lnet/minecraft/client/gui/layouts/LayoutElement;", ordinal = 0, shift = At.Shift.AFTER))
	private void mcpapi_qol$extrasAfterReset(final CallbackInfo ci,
			@Local final LinearLayout bottomButtons) {
		this.mcpapi_qol$pendingRow.forEach(bottomButtons::addChild);
		this.mcpapi_qol$pendingRow = List.of();
	}

	/** Clears every binding, after asking. */
	@Unique
	private void mcpapi_qol$confirmClearAll() {
		this.minecraft.gui.setScreen(new ConfirmScreen(yes -> {
			if (yes) {
				KeybindClear.clearAll(this.options);
				// Resetting the list also fires KeyBindsListMixin's hook, which refilters when a
				// mode other than ALL is chosen.
				this.keyBindsList.resetMappingAndUpdateButtons();
			}
			this.minecraft.gui.setScreen((KeyBindsScreen) (Object) this);
		}, Component.translatable("mcpapi_qol.keybinds.clear_all.title"),
				Component.translatable("mcpapi_qol.keybinds.clear_all.confirm")));
	}

	// ---------- Search wiring ----------

	@Inject(method = "addContents", at = @At("TAIL"))
	private void mcpapi_qol$afterList(final CallbackInfo ci) {
		if (this.mcpapi_qol$search == null) {
			return; // feature off: super.addTitle did the work
		}
		// Taken at the end of addContents, once the list holds every entry.
		this.mcpapi_qol$all = new ArrayList<>(this.keyBindsList.children());
		this.mcpapi_qol$refilter();
		// Gives the search box keyboard focus so typing filters at once.
		this.setFocused(this.mcpapi_qol$search);
	}

	@Override
	public void mcpapi_qol$afterRebind() {
		if (this.mcpapi_qol$mode != KeybindFilter.Mode.ALL) {
			this.mcpapi_qol$refilter();
		}
	}

	/** Refilters by swapping the list's children. */
	@Unique
	private void mcpapi_qol$refilter() {
		// Returns until addContents has built the list and filled the snapshot. With the feature
		// off the snapshot stays empty, so it returns in that case too.
		if (this.keyBindsList == null || this.mcpapi_qol$all.isEmpty()) {
			return;
		}
		// Refresh every entry's labels before filtering on them.
		this.mcpapi_qol$all.forEach(KeyBindsList.Entry::refreshEntry);
		final List<KeyBindsList.Entry> shown = KeybindFilter.select(
				this.mcpapi_qol$all,
				KeyBindsScreenMixin::mcpapi_qol$row,
				this.mcpapi_qol$query,
				this.mcpapi_qol$mode);
		this.keyBindsList.replaceEntries(shown);
		// Scrolls back to the top, since the old offset may lie past the end of the shorter
		// filtered list.
		this.keyBindsList.setScrollAmount(0.0D);
	}

	/** Key entries become filter rows; any other entry gets none. */
	@Unique
	private static KeybindFilter.Row mcpapi_qol$row(final KeyBindsList.Entry entry) {
		if (!(entry instanceof KeyBindsList.KeyEntry)) {
			return null;
		}
		final KeyEntryAccessor e = (KeyEntryAccessor) entry;
		final KeyMapping key = e.mcpapi_qol$key();
		// The row holds the binding's display name, category label and current key text as plain
		// strings. It also records whether the binding is unbound, colliding, or changed from its
		// default.
		return new KeybindFilter.Row(
				key.getDisplayName().getString(),
				key.getCategory().label().getString(),
				key.getTranslatedKeyMessage().getString(),
				key.isUnbound(),
				e.mcpapi_qol$hasCollision(),
				!key.isDefault());
	}
}
