// Stand-in for Minecraft's MobEffect (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.world.effect;

/** A status effect. */
public class MobEffect {
}
