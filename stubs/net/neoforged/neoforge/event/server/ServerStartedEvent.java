// Stand-in for NeoForge's ServerStartedEvent (host for the mcpapi_qol mod): only what the mod and the host use.
package net.neoforged.neoforge.event.server;

import net.neoforged.bus.api.Event;

/** Posted on NeoForge.EVENT_BUS once the server has started. */
public class ServerStartedEvent extends Event {
}
