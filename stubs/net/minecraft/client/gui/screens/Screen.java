// Stand-in for Minecraft's Screen (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * A screen: its children take the input, its widgets are rendered. The host's input methods post
 * the matching ScreenEvent first and skip the screen's own handling when it is cancelled (then
 * counting the input as used).
 */
public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;
    private final List<GuiEventListener> children = new ArrayList<>();
    private GuiEventListener focused;

    protected Screen(Component title) {
        this.title = title;
    }

    /** Host: lays the screen out at the given size, rebuilding its widgets, then posts Init.Post. */
    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        this.children.clear();
        this.focused = null;
        init();
        NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, this.children::add));
    }

    protected void init() {
    }

    protected void repositionElements() {
    }

    /** Closes the screen, back to none. */
    public void onClose() {
        this.minecraft.gui.setScreen(null);
    }

    /** Called when the screen goes away. */
    public void removed() {
    }

    protected <T extends GuiEventListener> T addRenderableWidget(T widget) {
        this.children.add(widget);
        return widget;
    }

    /** Host: the screen's children, in the order added. */
    public List<GuiEventListener> children() {
        return this.children;
    }

    public GuiEventListener getFocused() {
        return this.focused;
    }

    public void setFocused(GuiEventListener focused) {
        this.focused = focused;
    }

    /** Host: a key press, given to the focused child. */
    public boolean keyPressed(KeyEvent event) {
        if (NeoForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Pre(this, event)).isCanceled()) {
            return true;
        }
        // Escape does not close the screen in this stub, unlike Minecraft, where it calls onClose.
        return this.focused != null && this.focused.keyPressed(event);
    }

    /** Host: a mouse button press; the first child that takes it gets the focus. */
    public boolean mouseClicked(MouseButtonEvent event) {
        if (NeoForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(this, event)).isCanceled()) {
            return true;
        }
        for (GuiEventListener child : List.copyOf(this.children)) {
            if (child.mouseClicked(event)) {
                setFocused(child);
                return true;
            }
        }
        return false;
    }

    /** Host: a drag with a button held; it goes to the focused child. */
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        if (NeoForge.EVENT_BUS.post(new ScreenEvent.MouseDragged.Pre(this, event)).isCanceled()) {
            return true;
        }
        return this.focused != null && this.focused.mouseDragged(event, dragX, dragY);
    }

    /** Host: a mouse button release. */
    public boolean mouseReleased(MouseButtonEvent event) {
        if (NeoForge.EVENT_BUS.post(new ScreenEvent.MouseButtonReleased.Pre(this, event)).isCanceled()) {
            return true;
        }
        return this.focused != null && this.focused.mouseReleased(event);
    }

    /** Host: a wheel turn, given to the child under the mouse; MouseScrolled.Post follows. */
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        boolean used = false;
        for (GuiEventListener child : List.copyOf(this.children)) {
            if (child.isMouseOver(mouseX, mouseY) && child.mouseScrolled(mouseX, mouseY, scrollX, scrollY)) {
                used = true;
                break;
            }
        }
        NeoForge.EVENT_BUS.post(new ScreenEvent.MouseScrolled.Post(this, scrollY));
        return used;
    }

    /** Host: one frame; every widget child renders. */
    public void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(this));
        for (GuiEventListener child : List.copyOf(this.children)) {
            if (child instanceof AbstractWidget widget) {
                widget.extractRenderState(graphics, mouseX, mouseY, partialTick);
            }
        }
    }
}
