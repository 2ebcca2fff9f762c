package io.github.torvitra.mcpapi.qol.client.keybinds;

/** Hook on the key-binds list for refreshing after a binding changes. */
public interface KeybindSearchHost {
	/**
	 * Called after the underlying {@link net.minecraft.client.KeyMapping}
	 * has been rebound.
	 */
	void mcpapi_qol$afterRebind();
}
