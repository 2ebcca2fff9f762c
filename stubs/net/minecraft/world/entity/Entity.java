// Stand-in for Minecraft's Entity (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.world.entity;

import org.jspecify.annotations.Nullable;

/** Something in the world that can ride or be ridden. */
public class Entity {
    public int tickCount;
    /** Host: what this entity rides, or null. */
    public @Nullable Entity vehicle;

    public @Nullable Entity getVehicle() {
        return vehicle;
    }
}
