// Stand-in for Minecraft's OptionsSubScreen (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** An options page: title in the header, contents, and a footer; options are saved when it goes away. */
public abstract class OptionsSubScreen extends Screen {
    protected final Screen lastScreen;
    protected final Options options;
    protected final HeaderAndFooterLayout layout = new HeaderAndFooterLayout(this, 33, 33);

    public OptionsSubScreen(Screen lastScreen, Options options, Component title) {
        super(title);
        this.lastScreen = lastScreen;
        this.options = options;
    }

    @Override
    protected void init() {
        addTitle();
        addContents();
        addFooter();
        this.layout.visitWidgets(this::addRenderableWidget);
        repositionElements();
    }

    protected void addTitle() {
        this.layout.addToHeader(new StringWidget(this.title, this.font));
    }

    protected abstract void addContents();

    /**
     * Abstract here, unlike Minecraft, whose options page adds a Done button by default.
     */
    protected abstract void addFooter();

    @Override
    public void removed() {
        this.options.save();
    }

    @Override
    public void onClose() {
        this.minecraft.gui.setScreen(this.lastScreen);
    }
}
