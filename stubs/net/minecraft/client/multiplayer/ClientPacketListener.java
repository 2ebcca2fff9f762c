// Stand-in for Minecraft's ClientPacketListener (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client.multiplayer;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

/** The client's end of an in-process connection to a server player. */
public class ClientPacketListener {
    public final LocalPlayer player;
    /** Host: the channels this side registered. */
    public final Map<CustomPacketPayload.Type<?>, NetworkRegistry.Channel<?>> channels;
    /** Host: the server's end. */
    public final ServerGamePacketListenerImpl server;

    private ClientPacketListener(LocalPlayer player, boolean withMod, ServerPlayer remote, boolean serverWithMod) {
        this.player = player;
        this.channels = NetworkRegistry.channels(withMod);
        this.server = new ServerGamePacketListenerImpl(remote, NetworkRegistry.channels(serverWithMod), this);
    }

    /**
     * Host: connects the local player to the server player; a side without the mod registers no
     * channels. Sets the client's player, connection and game mode.
     */
    public static ClientPacketListener connect(LocalPlayer player, boolean withMod, ServerPlayer remote,
            boolean serverWithMod) {
        ClientPacketListener listener = new ClientPacketListener(player, withMod, remote, serverWithMod);
        remote.connection = listener.server;
        Minecraft mc = Minecraft.getInstance();
        mc.player = player;
        mc.connection = listener;
        mc.gameMode = new MultiPlayerGameMode(listener);
        return listener;
    }

    /** Host: logs out: posts LoggingOut, then drops the connection on both sides. */
    public void disconnect() {
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        server.player.connection = null;
        Minecraft mc = Minecraft.getInstance();
        mc.connection = null;
        mc.gameMode = null;
        mc.player = null;
    }

    /** Whether the server registered the channel. */
    public boolean hasChannel(CustomPacketPayload.Type<?> type) {
        return server.channels.containsKey(type);
    }

    /** Host: sends the payload to the server. */
    public void send(CustomPacketPayload payload) {
        NetworkRegistry.send(server.channels, true, payload, server.player);
    }
}
