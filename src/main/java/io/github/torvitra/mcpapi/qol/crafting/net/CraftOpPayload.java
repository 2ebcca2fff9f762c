/*
 * Carries a crafting-grid request from client to server as two var-ints: the container id, then
 * the op's enum ordinal. CODEC writes and reads the fields in that order, and the op codec turns
 * an ordinal back into a constant through GridOp.values().
 */
package io.github.torvitra.mcpapi.qol.crafting.net;

import io.github.torvitra.mcpapi.qol.crafting.GridOp;
import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Client→server crafting-grid request, applied server-side by
 * {@link io.github.torvitra.mcpapi.qol.crafting.CraftingServer}. {@code containerId} is the
 * menu the client believes it has open.
 */
public record CraftOpPayload(int containerId, GridOp op) implements CustomPacketPayload {

    public static final Type<CraftOpPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("mcpapi_qol", "craft_op"));

    /**
     * Decoding throws on any ordinal outside GridOp's range instead of indexing out of bounds.
     * Because encoding sends the ordinal, client and server need the same GridOp constant order.
     */
    private static final StreamCodec<ByteBuf, GridOp> OP = ByteBufCodecs.VAR_INT.map(i -> {
        var ops = GridOp.values();
        if (i < 0 || i >= ops.length) {
            throw new IllegalArgumentException("unknown crafting grid op " + i);
        }
        return ops[i];
    }, GridOp::ordinal);

    public static final StreamCodec<ByteBuf, CraftOpPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, CraftOpPayload::containerId,
            OP, CraftOpPayload::op,
            CraftOpPayload::new);

    @Override
    public Type<CraftOpPayload> type() {
        return TYPE;
    }
}
