// Stand-in for Minecraft's MobEffects (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
    public static final Holder<MobEffect> HUNGER = new Holder<>(null, new MobEffect());

    private MobEffects() {}
}
