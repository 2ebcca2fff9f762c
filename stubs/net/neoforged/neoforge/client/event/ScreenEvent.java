// Stand-in for NeoForge's ScreenEvent (host for the mcpapi_qol mod): only what the mod and the host use.
package net.neoforged.neoforge.client.event;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/** Events about a screen: opening, closing, init, render and input. Input Pre events can be cancelled. */
public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return this.screen;
    }

    /** Posted before a screen opens; the event's screen is the one still shown (may be null). */
    public static class Opening extends ScreenEvent {
        private final Screen newScreen;

        public Opening(Screen currentScreen, Screen newScreen) {
            // Unlike NeoForge's, this Opening can be neither cancelled nor given another screen.
            super(currentScreen);
            this.newScreen = newScreen;
        }

        public Screen getNewScreen() {
            return this.newScreen;
        }
    }

    /** Posted when a screen goes away, after its removed(). */
    public static class Closing extends ScreenEvent {

        public Closing(Screen screen) {
            super(screen);
        }
    }

    /** Posted around a screen's init. */
    public abstract static class Init extends ScreenEvent {
        private final Consumer<GuiEventListener> add;

        protected Init(Screen screen, Consumer<GuiEventListener> add) {
            super(screen);
            this.add = add;
        }

        /** Adds a listener (a widget) to the screen's children. */
        public void addListener(GuiEventListener listener) {
            this.add.accept(listener);
        }

        /** Posted after the screen's own init. */
        public static class Post extends Init {

            public Post(Screen screen, Consumer<GuiEventListener> add) {
                super(screen, add);
            }
        }
    }

    /** Posted around a screen's render. */
    public abstract static class Render extends ScreenEvent {

        protected Render(Screen screen) {
            super(screen);
        }

        /** Posted before the screen renders. */
        public static class Pre extends Render {

            /**
             * This Render.Pre is not cancellable, unlike NeoForge's, whose cancelling skips the
             * screen's render.
             */
            public Pre(Screen screen) {
                super(screen);
            }
        }
    }

    /** Posted for a key press on a screen. */
    public abstract static class KeyPressed extends ScreenEvent {
        private final KeyEvent keyEvent;

        protected KeyPressed(Screen screen, KeyEvent keyEvent) {
            super(screen);
            this.keyEvent = keyEvent;
        }

        public KeyEvent getKeyEvent() {
            return this.keyEvent;
        }

        /** Posted before the screen handles the key; cancelling it skips the screen. */
        public static class Pre extends KeyPressed implements ICancellableEvent {

            public Pre(Screen screen, KeyEvent keyEvent) {
                super(screen, keyEvent);
            }
        }
    }

    /** Mouse button events on a screen. */
    public abstract static class MouseInput extends ScreenEvent {
        private final MouseButtonEvent mouseButtonEvent;

        protected MouseInput(Screen screen, MouseButtonEvent mouseButtonEvent) {
            super(screen);
            this.mouseButtonEvent = mouseButtonEvent;
        }

        public MouseButtonEvent getMouseButtonEvent() {
            return this.mouseButtonEvent;
        }
    }

    /** Posted for a mouse button press on a screen. */
    public abstract static class MouseButtonPressed extends MouseInput {

        protected MouseButtonPressed(Screen screen, MouseButtonEvent mouseButtonEvent) {
            super(screen, mouseButtonEvent);
        }

        /** Posted before the screen handles the press; cancelling it skips the screen. */
        public static class Pre extends MouseButtonPressed implements ICancellableEvent {

            public Pre(Screen screen, MouseButtonEvent mouseButtonEvent) {
                super(screen, mouseButtonEvent);
            }
        }
    }

    /** Posted for a mouse drag on a screen. */
    public abstract static class MouseDragged extends MouseInput {

        protected MouseDragged(Screen screen, MouseButtonEvent mouseButtonEvent) {
            super(screen, mouseButtonEvent);
        }

        /** Posted before the screen handles the drag; cancelling it skips the screen. */
        public static class Pre extends MouseDragged implements ICancellableEvent {

            public Pre(Screen screen, MouseButtonEvent mouseButtonEvent) {
                super(screen, mouseButtonEvent);
            }
        }
    }

    /** Posted for a mouse button release on a screen. */
    public abstract static class MouseButtonReleased extends MouseInput {

        protected MouseButtonReleased(Screen screen, MouseButtonEvent mouseButtonEvent) {
            super(screen, mouseButtonEvent);
        }

        /** Posted before the screen handles the release; cancelling it skips the screen. */
        public static class Pre extends MouseButtonReleased implements ICancellableEvent {

            public Pre(Screen screen, MouseButtonEvent mouseButtonEvent) {
                super(screen, mouseButtonEvent);
            }
        }
    }

    /** Posted for a mouse wheel turn on a screen. */
    public abstract static class MouseScrolled extends ScreenEvent {
        private final double scrollDeltaY;

        protected MouseScrolled(Screen screen, double scrollDeltaY) {
            super(screen);
            this.scrollDeltaY = scrollDeltaY;
        }

        public double getScrollDeltaY() {
            return this.scrollDeltaY;
        }

        /** Posted after the screen handled the scroll. */
        public static class Post extends MouseScrolled {

            public Post(Screen screen, double scrollDeltaY) {
                super(screen, scrollDeltaY);
            }
        }
    }
}
