// Stand-in for Minecraft's I18n (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client.resources.language;

import net.minecraft.network.chat.Component;

/** Translates a key with the current language. */
public final class I18n {
    private I18n() {
    }

    public static String get(String key, Object... args) {
        return Component.translatable(key, args).getString();
    }
}
