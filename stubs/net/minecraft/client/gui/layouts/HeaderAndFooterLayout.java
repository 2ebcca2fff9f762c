// Stand-in for Minecraft's HeaderAndFooterLayout (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client.gui.layouts;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;

/**
 * A screen split into a header, contents and a footer, each holding one element centred in its
 * area. Adding to an area replaces what it held, so a screen whose init runs again builds it anew.
 */
public class HeaderAndFooterLayout {
    private final Screen screen;
    private int headerHeight;
    private int footerHeight;
    private LayoutElement header;
    private LayoutElement contents;
    private LayoutElement footer;

    public HeaderAndFooterLayout(Screen screen, int headerHeight, int footerHeight) {
        this.screen = screen;
        this.headerHeight = headerHeight;
        this.footerHeight = footerHeight;
    }

    public <T extends LayoutElement> T addToHeader(T element) {
        // This replaces the element; Minecraft adds it to the area's frame and keeps earlier ones.
        this.header = element;
        return element;
    }

    public <T extends LayoutElement> T addToContents(T element) {
        this.contents = element;
        return element;
    }

    public <T extends LayoutElement> T addToFooter(T element) {
        this.footer = element;
        return element;
    }

    public int getHeaderHeight() {
        return this.headerHeight;
    }

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    public void setFooterHeight(int footerHeight) {
        this.footerHeight = footerHeight;
    }

    public int getContentHeight() {
        return this.screen.height - this.headerHeight - this.footerHeight;
    }

    /** Centres each area's element in its area. */
    public void arrangeElements() {
        place(this.header, 0, this.headerHeight);
        place(this.contents, this.headerHeight, getContentHeight());
        place(this.footer, this.screen.height - this.footerHeight, this.footerHeight);
    }

    public void visitWidgets(Consumer<AbstractWidget> visitor) {
        for (LayoutElement element : new LayoutElement[] {this.header, this.contents, this.footer}) {
            if (element != null) {
                element.visitWidgets(visitor);
            }
        }
    }

    private void place(LayoutElement element, int top, int height) {
        if (element != null) {
            element.setPosition((this.screen.width - element.getWidth()) / 2, top + (height - element.getHeight()) / 2);
        }
    }
}
