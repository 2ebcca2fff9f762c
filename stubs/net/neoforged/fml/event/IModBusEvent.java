// Stand-in for FML's IModBusEvent (host for the mcpapi_qol mod): only what the mod and the host use.
package net.neoforged.fml.event;

/** Marks an event that is posted on each mod's own bus, not on NeoForge.EVENT_BUS. */
public interface IModBusEvent {
}
