// Stand-in for Minecraft's ByteBufCodecs (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

/** Codecs of plain values. */
public interface ByteBufCodecs {
    /** An int in 1 to 5 bytes, 7 bits per byte, low bits first; the high bit says more follow. */
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((buf, value) -> {
        int v = value;
        while ((v & ~0x7F) != 0) {
            buf.writeByte(v & 0x7F | 0x80);
            v >>>= 7;
        }
        buf.writeByte(v);
    }, buf -> {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0)
                return value;
        }
        throw new IllegalArgumentException("VarInt too big");
    });

    StreamCodec<ByteBuf, Float> FLOAT = StreamCodec.of(ByteBuf::writeFloat, ByteBuf::readFloat);
}
