package io.github.torvitra.mcpapi.qol.mixin.food;

import net.minecraft.world.food.FoodData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the server's exhaustion accumulator so it can be sent to clients. */
@Mixin(value = FoodData.class, remap = true)
public interface FoodDataAccessor {

	/**
	 * The client does not otherwise see this value, which is why it is read here on the server.
	 */
	@Accessor("exhaustionLevel")
	float mcpapi_qol$exhaustion();
}
