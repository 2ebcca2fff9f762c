// Stand-in for NeoForge's NeoForge (host for the mcpapi_qol mod): only what the mod and the host use.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public final class NeoForge {
    /** The game bus: every event the game posts that is not a mod-bus event. */
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();

    private NeoForge() {}
}
