// Stand-in for NeoForge's IConfigScreenFactory (host for the mcpapi_qol mod): only what the mod and the host use.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.IExtensionPoint;
import net.neoforged.fml.ModContainer;

/** A mod's extension point that builds its configuration screen. */
@FunctionalInterface
public interface IConfigScreenFactory extends IExtensionPoint {

    Screen createScreen(ModContainer container, Screen modListScreen);
}
