// Stand-in for Minecraft's Holder (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

import org.jspecify.annotations.Nullable;

/** A registry entry: its value and, when registered, its key. */
public record Holder<T>(@Nullable ResourceKey<T> key, T value) {
    public Optional<ResourceKey<T>> unwrapKey() {
        return Optional.ofNullable(key);
    }
}
