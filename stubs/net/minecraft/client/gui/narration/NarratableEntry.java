// Stand-in for Minecraft's NarratableEntry (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client.gui.narration;

/** Something the narrator could read; there is no narration here. */
public interface NarratableEntry {
}
