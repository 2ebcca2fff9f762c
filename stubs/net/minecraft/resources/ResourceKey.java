// Stand-in for Minecraft's ResourceKey (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.resources;

/** The id of an entry in a registry, together with that registry's id. */
public record ResourceKey<T>(Identifier registry, Identifier identifier) {

    /** Host: a key for {@code identifier} in the registry named {@code registry}. */
    public static <T> ResourceKey<T> create(Identifier registry, Identifier identifier) {
        // A new record each call, while Minecraft interns keys so == holds.
        return new ResourceKey<>(registry, identifier);
    }
}
