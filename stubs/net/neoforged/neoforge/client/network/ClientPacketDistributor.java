// Stand-in for NeoForge's ClientPacketDistributor (host for the mcpapi_qol mod): only what the mod and the host use.
package net.neoforged.neoforge.client.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Sends payloads from the client. */
public final class ClientPacketDistributor {
    private ClientPacketDistributor() {}

    /** Sends the payload to the server the client is connected to. */
    public static void sendToServer(CustomPacketPayload payload) {
        Minecraft.getInstance().getConnection().send(payload);
    }
}
