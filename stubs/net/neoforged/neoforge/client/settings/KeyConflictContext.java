// Stand-in for NeoForge's KeyConflictContext (host for the mcpapi_qol mod): only what the mod and the host use.
package net.neoforged.neoforge.client.settings;

/** The usual contexts: everywhere, only while a screen is open, only in game. */
public enum KeyConflictContext implements IKeyConflictContext {
    UNIVERSAL,
    GUI,
    IN_GAME
}
