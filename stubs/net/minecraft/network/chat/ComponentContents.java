// Stand-in for Minecraft's ComponentContents (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.network.chat;

/** What a component says by itself, before its siblings. */
public interface ComponentContents {

    /** The plain text of these contents. */
    String text();
}
