// Stand-in for NeoForge's RenderGuiLayerEvent (host for the mcpapi_qol mod): only what the mod and the host use.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;

/** Posted around the rendering of each HUD layer. */
public abstract class RenderGuiLayerEvent extends Event {
    private final Identifier name;
    private final GuiGraphicsExtractor guiGraphics;

    protected RenderGuiLayerEvent(Identifier name, GuiGraphicsExtractor guiGraphics) {
        this.name = name;
        this.guiGraphics = guiGraphics;
    }

    public Identifier getName() {
        return this.name;
    }

    public GuiGraphicsExtractor getGuiGraphics() {
        return this.guiGraphics;
    }

    /** Posted before the layer renders. */
    public static class Pre extends RenderGuiLayerEvent {

        /**
         * This Pre is not cancellable; NeoForge's is.
         */
        public Pre(Identifier name, GuiGraphicsExtractor guiGraphics) {
            super(name, guiGraphics);
        }
    }
}
