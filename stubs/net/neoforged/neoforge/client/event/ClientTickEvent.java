// Stand-in for NeoForge's ClientTickEvent (host for the mcpapi_qol mod): only what the mod and the host use.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;

/** Posted around each client tick. */
public abstract class ClientTickEvent extends Event {

    /** Posted after the client tick. */
    public static class Post extends ClientTickEvent {
    }
}
