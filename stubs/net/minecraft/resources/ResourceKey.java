// Stand-in for Minecraft's ResourceKey (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.resources;

import java.util.Objects;

/** The id of an entry in a registry, together with that registry's id. */
public final class ResourceKey<T> {
    private final Identifier registry;
    private final Identifier identifier;

    private ResourceKey(Identifier registry, Identifier identifier) {
        this.registry = registry;
        this.identifier = identifier;
    }

    /** Host: a key for {@code identifier} in the registry named {@code registry}. */
    public static <T> ResourceKey<T> create(Identifier registry, Identifier identifier) {
        return new ResourceKey<>(registry, identifier);
    }

    public Identifier identifier() {
        return this.identifier;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceKey<?> k && this.registry.equals(k.registry)
                && this.identifier.equals(k.identifier);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.registry, this.identifier);
    }

    @Override
    public String toString() {
        return "ResourceKey[" + this.registry + " / " + this.identifier + "]";
    }
}
