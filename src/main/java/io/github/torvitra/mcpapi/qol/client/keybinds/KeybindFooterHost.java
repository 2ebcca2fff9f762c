package io.github.torvitra.mcpapi.qol.client.keybinds;

import net.minecraft.client.gui.components.Button;

/** Lets extra buttons be added to the key-binds screen's footer. */
public interface KeybindFooterHost {
	/** Appends a widget. */
	void mcpapi_qol$addFooterButton(Button button);
}
