// Stand-in for NeoForge's KeyModifier (host for the mcpapi_qol mod): only what the mod and the host use.
package net.neoforged.neoforge.client.settings;

/** The modifier key a mapping needs held, written by name in options.txt. */
public enum KeyModifier {
    CONTROL,
    SHIFT,
    ALT,
    NONE;

    /** The modifier with this name; IllegalArgumentException for any other text. */
    public static KeyModifier valueFromString(String name) {
        // NeoForge returns NONE instead.
        return valueOf(name);
    }
}
