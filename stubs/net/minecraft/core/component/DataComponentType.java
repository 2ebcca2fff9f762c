// Stand-in for Minecraft's DataComponentType (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.core.component;

/** The key of one kind of item data, with the type of its value. */
public final class DataComponentType<T> {
}
