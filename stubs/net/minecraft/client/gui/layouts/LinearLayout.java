// Stand-in for Minecraft's LinearLayout (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

/** A row or column of children in the order added, {@code spacing} px apart. */
public class LinearLayout implements LayoutElement {
    private final boolean horizontal;
    private final List<LayoutElement> children = new ArrayList<>();
    private final LayoutSettings settings = new LayoutSettings();
    private int spacing;
    private int x;
    private int y;

    private LinearLayout(boolean horizontal) {
        this.horizontal = horizontal;
    }

    public static LinearLayout vertical() {
        return new LinearLayout(false);
    }

    public static LinearLayout horizontal() {
        return new LinearLayout(true);
    }

    public LinearLayout spacing(int spacing) {
        this.spacing = spacing;
        return this;
    }

    public LayoutSettings defaultCellSetting() {
        return this.settings;
    }

    public <T extends LayoutElement> T addChild(T child) {
        this.children.add(child);
        return child;
    }

    /** Places the children from this layout's position. */
    public void arrangeElements() {
        int pos = this.horizontal ? this.x : this.y;
        int width = getWidth();
        for (LayoutElement child : this.children) {
            if (this.horizontal) {
                child.setPosition(pos, this.y);
                pos += child.getWidth() + this.spacing;
            } else {
                int left = this.settings.centerHorizontally ? this.x + (width - child.getWidth()) / 2 : this.x;
                child.setPosition(left, pos);
                pos += child.getHeight() + this.spacing;
            }
        }
    }

    @Override
    public int getX() {
        return this.x;
    }

    @Override
    public int getY() {
        return this.y;
    }

    /**
     * In this stub, setting either coordinate places every child again from scratch, so the
     * children end up arranged even if arrangeElements was never called. Minecraft's layouts
     * instead move children that are already placed by the change in position.
     */
    @Override
    public void setX(int x) {
        this.x = x;
        arrangeElements();
    }

    @Override
    public void setY(int y) {
        this.y = y;
        arrangeElements();
    }

    @Override
    public int getWidth() {
        int size = 0;
        for (LayoutElement child : this.children) {
            size = this.horizontal ? size + child.getWidth() : Math.max(size, child.getWidth());
        }
        return this.horizontal ? size + gaps() : size;
    }

    @Override
    public int getHeight() {
        int size = 0;
        for (LayoutElement child : this.children) {
            size = this.horizontal ? Math.max(size, child.getHeight()) : size + child.getHeight();
        }
        return this.horizontal ? size : size + gaps();
    }

    @Override
    public void visitWidgets(Consumer<AbstractWidget> visitor) {
        for (LayoutElement child : this.children) {
            child.visitWidgets(visitor);
        }
    }

    private int gaps() {
        return this.spacing * Math.max(0, this.children.size() - 1);
    }
}
