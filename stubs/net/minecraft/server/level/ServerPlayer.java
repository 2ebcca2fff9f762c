// Stand-in for Minecraft's ServerPlayer (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.server.level;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

import org.jspecify.annotations.Nullable;

/** A player on the server. */
public class ServerPlayer extends Player {
    /** The connection to the player's client; null until connected. */
    public @Nullable ServerGamePacketListenerImpl connection;
}
