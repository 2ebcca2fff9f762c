// Stand-in for Minecraft's Entity (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.world.entity;

import org.jspecify.annotations.Nullable;

/** Something in the world that can ride or be ridden. */
public class Entity {
    public int tickCount;
    private @Nullable Entity vehicle;

    public @Nullable Entity getVehicle() {
        return vehicle;
    }

    /** Host: mounts this entity on the vehicle, or dismounts it with null. */
    public void startRiding(@Nullable Entity vehicle) {
        this.vehicle = vehicle;
    }
}
