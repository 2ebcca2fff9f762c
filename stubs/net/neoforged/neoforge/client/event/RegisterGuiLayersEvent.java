// Stand-in for NeoForge's RegisterGuiLayersEvent (host for the mcpapi_qol mod): only what the mod and the host use.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.gui.GuiLayer;

/** Lets mods add HUD layers; what they register is kept for the Gui to render. */
public class RegisterGuiLayersEvent extends Event implements IModBusEvent {
    private static final List<Layer> REGISTERED = new ArrayList<>();

    public void registerAbove(Identifier other, Identifier id, GuiLayer layer) {
        // Appends even a repeated id, which NeoForge rejects.
        REGISTERED.add(new Layer(other, id, layer));
    }

    /** Host: every registered layer, in registration order. */
    public static List<Layer> registered() {
        return REGISTERED;
    }

    /** Host: a layer drawn right after the layer {@code other}. */
    public record Layer(Identifier other, Identifier id, GuiLayer layer) {
    }
}
