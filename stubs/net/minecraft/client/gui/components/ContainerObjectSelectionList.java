// Stand-in for Minecraft's ContainerObjectSelectionList (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * A scrolling list of rows, each {@code itemHeight} high; a row's place comes from its index and
 * the scroll amount. A click goes to the widgets of the row under the pointer.
 */
public abstract class ContainerObjectSelectionList<E extends ContainerObjectSelectionList.Entry<E>>
        extends AbstractWidget {
    protected final Minecraft minecraft;
    protected final int itemHeight;
    private final List<E> children = new ArrayList<>();
    private double scrollAmount;

    public ContainerObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, Component.empty());
        this.minecraft = minecraft;
        this.itemHeight = itemHeight;
    }

    public List<E> children() {
        return this.children;
    }

    public void replaceEntries(Collection<E> entries) {
        this.children.clear();
        entries.forEach(this::addEntry);
        setScrollAmount(this.scrollAmount);
    }

    protected void addEntry(E entry) {
        entry.list = this;
        this.children.add(entry);
    }

    /** Scrolls to {@code amount}, kept between the top and the end of the rows. */
    public void setScrollAmount(double amount) {
        int max = Math.max(0, this.children.size() * this.itemHeight + 4 - this.height);
        this.scrollAmount = Math.clamp(amount, 0.0, max);
    }

    /** Fills the contents area of {@code layout} at the given width. */
    public void updateSize(int width, HeaderAndFooterLayout layout) {
        this.width = width;
        this.height = layout.getContentHeight();
        setPosition(0, layout.getHeaderHeight());
        setScrollAmount(this.scrollAmount);
    }

    public int getRowWidth() {
        return 220;
    }

    /** Host: the left edge of every row. */
    public int getRowLeft() {
        return getX() + this.width / 2 - getRowWidth() / 2 + 2;
    }

    /** Host: the top of row {@code index}. */
    public int getRowTop(int index) {
        return getY() + 4 - (int) this.scrollAmount + index * this.itemHeight;
    }

    /** Renders the rows that are at least partly inside the list. */
    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Only the rows are drawn here; Minecraft also draws the list's scrollbar.
        for (int i = 0; i < this.children.size(); i++) {
            int top = getRowTop(i);
            if (top + this.itemHeight > getY() && top < getY() + this.height) {
                boolean hovered = isMouseOver(mouseX, mouseY) && mouseX >= getRowLeft()
                        && mouseX < getRowLeft() + getRowWidth() && mouseY >= top && mouseY < top + this.itemHeight;
                this.children.get(i).extractContent(graphics, mouseX, mouseY, hovered, partialTick);
            }
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event) {
        if (!isMouseOver(event.x(), event.y())) {
            return false;
        }
        int index = Math.floorDiv((int) event.y() - getRowTop(0), this.itemHeight);
        if (index < 0 || index >= this.children.size()) {
            return false;
        }
        // Only the row's widgets get the click here; Minecraft also focuses the row and can start
        // a scrollbar drag.
        for (GuiEventListener child : this.children.get(index).children()) {
            if (child.mouseClicked(event)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (!isMouseOver(mouseX, mouseY)) {
            return false;
        }
        setScrollAmount(this.scrollAmount - scrollY * this.itemHeight / 2.0);
        return true;
    }

    /** One row: it draws its content and owns its widgets. */
    public abstract static class Entry<E extends Entry<E>> {
        ContainerObjectSelectionList<E> list;

        public abstract void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered,
                float partialTick);

        public abstract List<? extends GuiEventListener> children();

        public abstract List<? extends NarratableEntry> narratables();

        public int getContentX() {
            return this.list.getRowLeft();
        }

        public int getContentY() {
            return this.list.getRowTop(this.list.children().indexOf(this));
        }

        public int getContentRight() {
            return getContentX() + this.list.getRowWidth();
        }

        public int getContentBottom() {
            return getContentY() + this.list.itemHeight - 4;
        }

        public int getContentXMiddle() {
            return getContentX() + this.list.getRowWidth() / 2;
        }

        public int getContentYMiddle() {
            return getContentY() + (this.list.itemHeight - 4) / 2;
        }
    }
}
