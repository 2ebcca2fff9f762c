// Stand-in for Minecraft's FormattedText (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.network.chat;

/** Text that can be measured and wrapped. */
public interface FormattedText {

    /** The plain text, translated. */
    String getString();
}
