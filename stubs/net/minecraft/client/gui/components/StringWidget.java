// Stand-in for Minecraft's StringWidget (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

/** A line of text as a widget. */
public class StringWidget extends AbstractWidget {

    public StringWidget(Component message, Font font) {
        this(font.width(message), font.lineHeight, message, font);
    }

    public StringWidget(int width, int height, Component message, Font font) {
        // Draws nothing here; Minecraft's draws the message.
        super(0, 0, width, height, message);
    }
}
