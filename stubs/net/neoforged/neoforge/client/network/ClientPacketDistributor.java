// Stand-in for NeoForge's ClientPacketDistributor (host for the mcpapi_qol mod): only what the mod and the host use.
package net.neoforged.neoforge.client.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Sends payloads from the client. */
public final class ClientPacketDistributor {
    private ClientPacketDistributor() {}

    /** Sends the payloads to the server; nothing when not connected. */
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        ClientPacketListener connection = Minecraft.getInstance().getConnection();
        if (connection == null)
            return;
        connection.send(payload);
        for (CustomPacketPayload p : payloads)
            connection.send(p);
    }
}
