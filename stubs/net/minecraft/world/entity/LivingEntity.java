// Stand-in for Minecraft's LivingEntity (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;

/** An entity with health and effects. */
public class LivingEntity extends Entity {
    /** Host: the maximum health. */
    public float maxHealth = 20.0F;
    /** Host: the effects the entity has. */
    public final Set<Holder<MobEffect>> effects = new HashSet<>();

    public boolean showVehicleHealth() {
        return true;
    }

    public float getMaxHealth() {
        return maxHealth;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.contains(effect);
    }
}
