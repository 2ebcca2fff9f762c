// Stand-in for Minecraft's LocalPlayer (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/** The client's own player. */
public class LocalPlayer extends Player {
    /** Host: the last action-bar message. */
    public Component overlayMessage;

    public void sendOverlayMessage(Component message) {
        this.overlayMessage = message;
    }
}
