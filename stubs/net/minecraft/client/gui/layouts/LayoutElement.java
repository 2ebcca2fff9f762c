// Stand-in for Minecraft's LayoutElement (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client.gui.layouts;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

/** A box that a layout can place. */
public interface LayoutElement {

    int getX();

    int getY();

    int getWidth();

    int getHeight();

    void setX(int x);

    void setY(int y);

    default void setPosition(int x, int y) {
        setX(x);
        setY(y);
    }

    /** Visits every widget in this element. */
    void visitWidgets(Consumer<AbstractWidget> visitor);
}
