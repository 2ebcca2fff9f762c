/*
 * Checks that CraftOpPayload.CODEC throws IllegalArgumentException on a buffer holding the VarInts
 * 1 and 3, 3 being an op value the codec does not accept.
 */
package io.github.torvitra.mcpapi.qol.crafting.net;

import static org.junit.jupiter.api.Assertions.assertThrows;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.network.codec.ByteBufCodecs;

import org.junit.jupiter.api.Test;

class CraftOpPayloadTest {
    @Test
    void unknownOpFailsToDecode() {
        ByteBuf buf = Unpooled.buffer();
        ByteBufCodecs.VAR_INT.encode(buf, 1);
        ByteBufCodecs.VAR_INT.encode(buf, 3);
        assertThrows(IllegalArgumentException.class, () -> CraftOpPayload.CODEC.decode(buf));
    }
}
