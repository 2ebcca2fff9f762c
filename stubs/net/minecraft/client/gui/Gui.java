// Stand-in for Minecraft's Gui (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.Toast;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.event.ToastAddEvent;
import net.neoforged.neoforge.client.gui.GuiLayer;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;

/** The screen manager, the HUD layers and the toasts. */
public class Gui {
    public final Hud hud = new Hud();
    /** Host: the GUI size screens are laid out at. */
    public int width = 427;
    public int height = 240;
    /** Host: the toasts shown, those no listener cancelled. */
    public final List<Toast> toasts = new ArrayList<>();
    private final Minecraft minecraft;
    private Screen screen;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Screen screen() {
        return this.screen;
    }

    /** Opens {@code newScreen} (null closes): Opening, the old screen's removal and Closing, then init. */
    public void setScreen(Screen newScreen) {
        if (newScreen != null) {
            // The event's outcome is ignored here; in NeoForge a listener can cancel the opening
            // or swap in another screen.
            NeoForge.EVENT_BUS.post(new ScreenEvent.Opening(this.screen, newScreen));
        }
        Screen old = this.screen;
        if (old != null) {
            old.removed();
            NeoForge.EVENT_BUS.post(new ScreenEvent.Closing(old));
        }
        this.screen = newScreen;
        if (newScreen != null) {
            newScreen.init(this.minecraft, this.width, this.height);
        }
    }

    /**
     * Host: draws the HUD: the one vanilla layer the mod names (it draws nothing here), each modded
     * layer right after the layer it was registered above.
     */
    public void render(GuiGraphicsExtractor graphics, DeltaTracker delta) {
        renderLayer(VanillaGuiLayers.FOOD_LEVEL, (g, d) -> { }, graphics, delta);
    }

    private void renderLayer(Identifier id, GuiLayer layer, GuiGraphicsExtractor graphics, DeltaTracker delta) {
        NeoForge.EVENT_BUS.post(new RenderGuiLayerEvent.Pre(id, graphics));
        layer.render(graphics, delta);
        for (RegisterGuiLayersEvent.Layer above : RegisterGuiLayersEvent.registered()) {
            if (above.other().equals(id)) {
                renderLayer(above.id(), above.layer(), graphics, delta);
            }
        }
    }

    /** Host: shows a toast unless a ToastAddEvent listener cancels it. */
    public void addToast(Toast toast) {
        if (!NeoForge.EVENT_BUS.post(new ToastAddEvent(toast)).isCanceled()) {
            this.toasts.add(toast);
        }
    }

    /** The HUD's state that layers read. */
    public static class Hud {
        /** Host: whether the HUD is hidden (F1). */
        public boolean hidden;
        public int rightHeight = 39;

        public boolean isHidden() {
            return this.hidden;
        }
    }
}
