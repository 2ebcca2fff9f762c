// Stand-in for Mojang's InputConstants (host for the mcpapi_qol mod): only what the mod and the host use.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

/** The keys and mouse buttons a mapping can be bound to, by name ({@code key.keyboard.j}) and GLFW code. */
public final class InputConstants {
    private static final Map<String, Key> BY_NAME = new HashMap<>();

    public static final Key UNKNOWN = key("key.keyboard.unknown", -1);

    static {
        // This stub knows only the letters, space, left shift and the left and right mouse
        // buttons, while Minecraft's InputConstants knows every key.
        for (char c = 'a'; c <= 'z'; c++) {
            key("key.keyboard." + c, GLFW.GLFW_KEY_A + (c - 'a'));
        }
        key("key.keyboard.space", GLFW.GLFW_KEY_SPACE);
        key("key.keyboard.left.shift", GLFW.GLFW_KEY_LEFT_SHIFT);
        key("key.mouse.left", GLFW.GLFW_MOUSE_BUTTON_LEFT);
        key("key.mouse.right", GLFW.GLFW_MOUSE_BUTTON_RIGHT);
    }

    private InputConstants() {
    }

    /** The key with this save name; IllegalArgumentException for a name no key has. */
    public static Key getKey(String name) {
        Key key = BY_NAME.get(name);
        if (key == null) {
            throw new IllegalArgumentException("Unknown key name: " + name);
        }
        return key;
    }

    /** Host: the key pressed in {@code event}, or {@link #UNKNOWN}. */
    public static Key getKey(KeyEvent event) {
        for (Key key : BY_NAME.values()) {
            if (key.value == event.key()) {
                return key;
            }
        }
        return UNKNOWN;
    }

    private static Key key(String name, int value) {
        Key key = new Key(name, value);
        BY_NAME.put(name, key);
        return key;
    }

    /** One key: its save name and its GLFW code. */
    public record Key(String name, int value) {

        public String getName() {
            return this.name;
        }

        public int getValue() {
            return this.value;
        }

        /** Letters show as themselves; other keys through their translation. */
        public Component getDisplayName() {
            String suffix = this.name.substring(this.name.lastIndexOf('.') + 1);
            return suffix.length() == 1
                    ? Component.literal(suffix.toUpperCase(Locale.ROOT))
                    : Component.translatable(this.name);
        }

        @Override
        public String toString() {
            return this.name;
        }
    }
}
