// Stand-in for NeoForge's NetworkRegistry (host for the mcpapi_qol mod): only what the mod and the host use.
package net.neoforged.neoforge.network.registration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/** Host: the payload channels the mods registered, and their delivery in-process. */
public final class NetworkRegistry {
    /** One registered channel. */
    public record Channel<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler, boolean toServer,
            String version, boolean optional) {

        /** Encodes the payload into a buffer, decodes it and hands the copy to the handler. */
        @SuppressWarnings("unchecked")
        void deliver(CustomPacketPayload payload, Player receiver) {
            RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
            codec.encode(buf, (T) payload);
            handler.handle(codec.decode(buf), new Context(receiver));
        }
    }

    private record Context(Player player) implements IPayloadContext {
        @Override
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            work.run();
            return CompletableFuture.completedFuture(null);
        }
    }

    private static final List<Channel<?>> CHANNELS = new ArrayList<>();

    private NetworkRegistry() {}

    static void register(Channel<?> channel) {
        // A repeated type is kept twice, the last winning in channels(); NeoForge rejects it.
        CHANNELS.add(channel);
    }

    /** The channels one side knows: every registered one when it has the mod, none otherwise. */
    public static Map<CustomPacketPayload.Type<?>, Channel<?>> channels(boolean withMod) {
        Map<CustomPacketPayload.Type<?>, Channel<?>> out = new LinkedHashMap<>();
        if (withMod)
            for (Channel<?> c : CHANNELS)
                out.put(c.type(), c);
        return out;
    }

    /**
     * Delivers the payload to the receiving side when that side has its channel in this
     * direction; otherwise the receiver ignores it.
     */
    public static void send(Map<CustomPacketPayload.Type<?>, Channel<?>> receiver, boolean toServer,
            CustomPacketPayload payload, Player player) {
        Channel<?> channel = receiver.get(payload.type());
        // No version or optional check; NeoForge refuses connections lacking a required channel.
        if (channel != null && channel.toServer() == toServer)
            channel.deliver(payload, player);
    }

    /** Each channel, e.g. "mcpapi_qol:food_sync to client (version 1, optional)". */
    public static List<String> describe() {
        return CHANNELS.stream().map(c -> c.type().id() + (c.toServer() ? " to server" : " to client")
                + " (version " + c.version() + (c.optional() ? ", optional)" : ")")).toList();
    }
}
