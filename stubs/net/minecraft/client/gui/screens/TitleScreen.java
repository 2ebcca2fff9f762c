// Stand-in for Minecraft's TitleScreen (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

/** The first screen; it holds nothing here. */
public class TitleScreen extends Screen {

    public TitleScreen() {
        super(Component.literal("Minecraft"));
    }
}
