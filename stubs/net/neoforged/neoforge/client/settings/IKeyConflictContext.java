// Stand-in for NeoForge's IKeyConflictContext (host for the mcpapi_qol mod): only what the mod and the host use.
package net.neoforged.neoforge.client.settings;

/** Where a key mapping acts (in game, in a GUI, ...). */
public interface IKeyConflictContext {
}
