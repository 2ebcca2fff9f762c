// Stand-in for Minecraft's ServerGamePacketListenerImpl (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.server.network;

import java.util.Map;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

/** The server's end of an in-process connection; made by ClientPacketListener.connect. */
public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;
    /** Host: the channels this side registered. */
    public final Map<CustomPacketPayload.Type<?>, NetworkRegistry.Channel<?>> channels;
    /** Host: the client's end. */
    public final ClientPacketListener client;

    public ServerGamePacketListenerImpl(ServerPlayer player,
            Map<CustomPacketPayload.Type<?>, NetworkRegistry.Channel<?>> channels, ClientPacketListener client) {
        this.player = player;
        this.channels = channels;
        this.client = client;
    }

    /** Whether the client registered the channel. */
    public boolean hasChannel(CustomPacketPayload.Type<?> type) {
        return client.channels.containsKey(type);
    }

    /** Host: sends the payload to the client. */
    public void send(CustomPacketPayload payload) {
        NetworkRegistry.send(client.channels, false, payload, client.player);
    }

    /** Host: copies the menu's slots and carried stack to the client's menu with the same id. */
    public void sendMenu(AbstractContainerMenu menu) {
        AbstractContainerMenu mirror = client.player.containerMenu;
        if (mirror.containerId != menu.containerId)
            return;
        for (int i = 0; i < menu.slots.size(); i++)
            mirror.slots.get(i).set(menu.slots.get(i).getItem().copy());
        mirror.setCarried(menu.getCarried().copy());
    }
}
