// Stand-in for Minecraft's CustomPacketPayload (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.network.protocol.common.custom;

import net.minecraft.resources.Identifier;

/** A modded packet's content. */
public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();

    /** The channel a payload travels on. */
    record Type<T extends CustomPacketPayload>(Identifier id) {
    }
}
