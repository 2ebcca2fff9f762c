/*
 * Carries saturation and exhaustion as two floats under the single type id mcpapi_qol:food_sync.
 * FoodSyncNet registers it for server-to-client play and checks each player's connection for this
 * same type before sending.
 */
package io.github.torvitra.mcpapi.qol.food.net;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * The player's true saturation and exhaustion, sent server-to-client. A client without the mod
 * simply ignores it.
 */
public record FoodSyncPayload(float saturation, float exhaustion) implements CustomPacketPayload {

	public static final Type<FoodSyncPayload> TYPE =
			new Type<>(Identifier.fromNamespaceAndPath("mcpapi_qol", "food_sync"));

	/**
	 * Writes saturation, then exhaustion, and reads them back in that order into a new record.
	 */
	public static final StreamCodec<ByteBuf, FoodSyncPayload> CODEC = StreamCodec.composite(
			ByteBufCodecs.FLOAT, FoodSyncPayload::saturation,
			ByteBufCodecs.FLOAT, FoodSyncPayload::exhaustion,
			FoodSyncPayload::new);

	@Override
	public Type<FoodSyncPayload> type() {
		return TYPE;
	}
}
