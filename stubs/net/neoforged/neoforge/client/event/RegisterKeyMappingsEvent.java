// Stand-in for NeoForge's RegisterKeyMappingsEvent (host for the mcpapi_qol mod): only what the mod and the host use.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/** Lets mods add key mappings and their categories. */
public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
    private final List<KeyMapping> mappings = new ArrayList<>();

    /** Keeps nothing here: a mapping carries its own category. */
    public void registerCategory(KeyMapping.Category category) {
    }

    public void register(KeyMapping mapping) {
        this.mappings.add(mapping);
    }

    /** Host: the registered mappings, in order. */
    public List<KeyMapping> mappings() {
        return this.mappings;
    }
}
