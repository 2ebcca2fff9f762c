// Stand-in for Minecraft's literal text contents (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

/** Literal text, shown as it is. */
public record PlainTextContents(String text) implements ComponentContents {
}
