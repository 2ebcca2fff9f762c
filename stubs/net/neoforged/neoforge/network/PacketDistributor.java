// Stand-in for NeoForge's PacketDistributor (host for the mcpapi_qol mod): only what the mod and the host use.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

/** Sends payloads from the server. */
public final class PacketDistributor {
    private PacketDistributor() {}

    /** Sends the payload to the player's client; nothing when the player is not connected. */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        if (player.connection != null)
            player.connection.send(payload);
    }
}
