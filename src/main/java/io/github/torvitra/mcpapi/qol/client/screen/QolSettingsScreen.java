/*
 * Shows the mod's settings as a searchable scrolling list, with title and search box in the header
 * and Done in the footer. The items are built once per screen instance; each search edit stores
 * the query and shows SettingsRows.filter over those same items. init reapplies the stored query,
 * so rebuilding the screen keeps the filter. When the screen is removed, each config spec that is
 * loaded is saved.
 */
package io.github.torvitra.mcpapi.qol.client.screen;

import io.github.torvitra.mcpapi.qol.client.search.SearchBox;
import io.github.torvitra.mcpapi.qol.config.QolClientConfig;
import io.github.torvitra.mcpapi.qol.config.QolServerConfig;

import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/**
 * The settings screen proper: options-style, title and search at top, Done
 * at the bottom, everything else scrolling in between via
 * {@link HeaderAndFooterLayout}.
 */
public final class QolSettingsScreen extends Screen {
    private final Screen parent;
    /**
     * Header height 58 and footer height 33; the list takes its height and top from this layout.
     */
    private final HeaderAndFooterLayout layout = new HeaderAndFooterLayout(this, 58, 33);
    /**
     * Built once in the constructor and filtered for every query rather than rebuilt.
     */
    private final List<SettingsRows.Item> items;
    private SettingsList list;
    /**
     * Starts empty (showing every item) and outlives init, so a rebuilt screen keeps the filter.
     */
    private String query = "";

    public QolSettingsScreen(Screen parent) {
        super(Component.translatable("mcpapi_qol.settings.title"));
        this.parent = parent;
        this.items = SettingsRows.build();
    }

    @Override
    protected void init() {
        LinearLayout column = this.layout.addToHeader(LinearLayout.vertical().spacing(5));
        column.defaultCellSetting().alignHorizontallyCenter();
        column.addChild(new StringWidget(this.title, this.font));
        EditBox search = SearchBox.create(this.font, 240,
                Component.translatable("mcpapi_qol.settings.search"),
                Component.translatable("mcpapi_qol.settings.search.hint"),
                this.query,
                value -> {
                    // Each edit stores the query first, then replaces the list's rows with the new
                    // filter result.
                    this.query = value;
                    this.list.show(SettingsRows.filter(this.items, value, SettingsRows::fields));
                });
        column.addChild(search);

        this.list = this.layout.addToContents(new SettingsList(this.minecraft, this.width, this.layout));
        // Fills the new list with the stored query's result, not the full item list.
        this.list.show(SettingsRows.filter(this.items, this.query, SettingsRows::fields));

        this.layout.addToFooter(Button.builder(CommonComponents.GUI_DONE, b -> onClose())
                .width(200)
                .build());

        // Registers every widget placed in the header, contents and footer so they render and
        // receive input.
        this.layout.visitWidgets(this::addRenderableWidget);
        repositionElements();
        setFocused(search);
    }

    @Override
    protected void repositionElements() {
        this.layout.arrangeElements();
        // Guards a call that comes before init has created the list.
        if (this.list != null) {
            this.list.updateSize(this.width, this.layout);
        }
    }

    @Override
    public void removed() {
        // Flushed whenever the screen goes away, so config changes persist.
        if (QolClientConfig.SPEC.isLoaded()) {
            QolClientConfig.SPEC.save();
        }
        // Checked separately, so an unloaded server spec does not stop the client spec from
        // saving.
        if (QolServerConfig.SPEC.isLoaded()) {
            QolServerConfig.SPEC.save();
        }
    }

    @Override
    public void onClose() {
        this.minecraft.gui.setScreen(this.parent);
    }
}
