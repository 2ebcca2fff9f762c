// Stand-in for NeoForge's VanillaGuiLayers (host for the mcpapi_qol mod): only what the mod and the host use.
package net.neoforged.neoforge.client.gui;

import net.minecraft.resources.Identifier;

/** The ids of the vanilla HUD layers. */
public final class VanillaGuiLayers {
    public static final Identifier FOOD_LEVEL = Identifier.withDefaultNamespace("food_level");

    private VanillaGuiLayers() {
    }
}
