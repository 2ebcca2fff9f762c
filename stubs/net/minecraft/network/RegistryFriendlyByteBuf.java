// Stand-in for Minecraft's RegistryFriendlyByteBuf (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.network;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

/** The unpooled buffer a payload is written into and read back from. */
public class RegistryFriendlyByteBuf extends UnpooledHeapByteBuf {
    /**
     * No registry access here, unlike Minecraft's, which wraps a buffer with one.
     */
    public RegistryFriendlyByteBuf() {
        super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
    }
}
