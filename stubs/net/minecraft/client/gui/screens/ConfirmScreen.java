// Stand-in for Minecraft's ConfirmScreen (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client.gui.screens;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/** Asks a yes/no question; Yes, No (and closing, as no) call the callback. */
public class ConfirmScreen extends Screen {
    protected final BooleanConsumer callback;

    /**
     * The message is ignored here; Minecraft's screen shows it.
     */
    public ConfirmScreen(BooleanConsumer callback, Component title, Component message) {
        super(title);
        this.callback = callback;
    }

    @Override
    protected void init() {
        addRenderableWidget(Button.builder(Component.translatable("gui.yes"), b -> this.callback.accept(true)).build());
        addRenderableWidget(Button.builder(Component.translatable("gui.no"), b -> this.callback.accept(false)).build());
    }

    @Override
    public void onClose() {
        this.callback.accept(false);
    }
}
