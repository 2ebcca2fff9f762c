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

    public static final Key UNKNOWN = key("key.keyboard.unknown", Type.KEYSYM, -1);

    static {
        for (char c = 'a'; c <= 'z'; c++) {
            key("key.keyboard." + c, Type.KEYSYM, GLFW.GLFW_KEY_A + (c - 'a'));
        }
        for (char c = '0'; c <= '9'; c++) {
            key("key.keyboard." + c, Type.KEYSYM, GLFW.GLFW_KEY_0 + (c - '0'));
        }
        key("key.keyboard.space", Type.KEYSYM, GLFW.GLFW_KEY_SPACE);
        key("key.keyboard.escape", Type.KEYSYM, GLFW.GLFW_KEY_ESCAPE);
        key("key.keyboard.enter", Type.KEYSYM, GLFW.GLFW_KEY_ENTER);
        key("key.keyboard.tab", Type.KEYSYM, GLFW.GLFW_KEY_TAB);
        key("key.keyboard.backspace", Type.KEYSYM, GLFW.GLFW_KEY_BACKSPACE);
        key("key.keyboard.left.shift", Type.KEYSYM, GLFW.GLFW_KEY_LEFT_SHIFT);
        key("key.keyboard.right.shift", Type.KEYSYM, GLFW.GLFW_KEY_RIGHT_SHIFT);
        key("key.keyboard.left.control", Type.KEYSYM, GLFW.GLFW_KEY_LEFT_CONTROL);
        key("key.keyboard.right.control", Type.KEYSYM, GLFW.GLFW_KEY_RIGHT_CONTROL);
        key("key.keyboard.left.alt", Type.KEYSYM, GLFW.GLFW_KEY_LEFT_ALT);
        key("key.keyboard.right.alt", Type.KEYSYM, GLFW.GLFW_KEY_RIGHT_ALT);
        key("key.keyboard.up", Type.KEYSYM, GLFW.GLFW_KEY_UP);
        key("key.keyboard.down", Type.KEYSYM, GLFW.GLFW_KEY_DOWN);
        key("key.keyboard.left", Type.KEYSYM, GLFW.GLFW_KEY_LEFT);
        key("key.keyboard.right", Type.KEYSYM, GLFW.GLFW_KEY_RIGHT);
        key("key.mouse.left", Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_LEFT);
        key("key.mouse.right", Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_RIGHT);
        key("key.mouse.middle", Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_MIDDLE);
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

    /** Host: the keyboard key pressed in {@code event}, or {@link #UNKNOWN}. */
    public static Key getKey(KeyEvent event) {
        for (Key key : BY_NAME.values()) {
            if (key.type == Type.KEYSYM && key.value == event.key()) {
                return key;
            }
        }
        return UNKNOWN;
    }

    private static Key key(String name, Type type, int value) {
        Key key = new Key(name, type, value);
        BY_NAME.put(name, key);
        return key;
    }

    /** Host: whether a key is on the keyboard or a mouse button. */
    public enum Type { KEYSYM, MOUSE }

    /** One key: its save name, what it is, and its GLFW code. */
    public static final class Key {
        private final String name;
        private final Type type;
        private final int value;

        private Key(String name, Type type, int value) {
            this.name = name;
            this.type = type;
            this.value = value;
        }

        public String getName() {
            return this.name;
        }

        public Type getType() {
            return this.type;
        }

        public int getValue() {
            return this.value;
        }

        /** Letters and digits show as themselves; other keys through their translation. */
        public Component getDisplayName() {
            String suffix = this.name.substring(this.name.lastIndexOf('.') + 1);
            return this.type == Type.KEYSYM && suffix.length() == 1
                    ? Component.literal(suffix.toUpperCase(Locale.ROOT))
                    : Component.translatable(this.name);
        }

        @Override
        public String toString() {
            return this.name;
        }
    }
}
