// Stand-in for Minecraft's Holder (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

/** A registry entry: its value and, when registered, its key. */
public interface Holder<T> {
    Optional<ResourceKey<T>> unwrapKey();

    T value();

    /** A holder for a registered value. */
    static <T> Holder<T> reference(ResourceKey<T> key, T value) {
        return new Simple<>(key, value);
    }

    /** A holder for an unregistered value, without key. */
    static <T> Holder<T> direct(T value) {
        return new Simple<>(null, value);
    }

    record Simple<T>(ResourceKey<T> key, T value) implements Holder<T> {
        @Override
        public Optional<ResourceKey<T>> unwrapKey() {
            return Optional.ofNullable(key);
        }
    }
}
