// Stand-in for NeoForge's ClientPlayerNetworkEvent (host for the mcpapi_qol mod): only what the mod and the host use.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

/** Posted on NeoForge.EVENT_BUS when the client's player connects or disconnects. */
public abstract class ClientPlayerNetworkEvent extends Event {
    /** The player is logging out. */
    public static class LoggingOut extends ClientPlayerNetworkEvent {
    }
}
