// Stand-in for Minecraft's FormattedCharSequence (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.util;

/** One line of laid-out text. */
public interface FormattedCharSequence {

    /** Host: the line's plain text. */
    String getString();
}
