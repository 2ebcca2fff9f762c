// Stand-in for FML's IExtensionPoint (host for the mcpapi_qol mod): only what the mod and the host use.
package net.neoforged.fml;

/** Something a mod offers the loader or the game, registered on its ModContainer by type. */
public interface IExtensionPoint {
}
