// Stand-in for Minecraft's KeyMapping with NeoForge's additions (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.settings.IKeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;

/**
 * A named action bound to a key. Every mapping is kept by name; presses reach mappings through a
 * key lookup that {@link #resetMapping()} rebuilds after bindings change.
 */
public class KeyMapping {
    private static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();
    private static final Map<InputConstants.Key, List<KeyMapping>> MAP = new HashMap<>();

    private final String name;
    private final Category category;
    private final InputConstants.Key defaultKey;
    private KeyModifier keyModifierDefault = KeyModifier.NONE;
    private InputConstants.Key key;
    private KeyModifier keyModifier = KeyModifier.NONE;
    private int clickCount;

    /**
     * The conflict context is dropped in this stub, unlike NeoForge, which keeps it on the
     * mapping.
     */
    public KeyMapping(String name, IKeyConflictContext keyConflictContext, InputConstants.Key key, Category category) {
        this.name = name;
        this.defaultKey = key;
        this.key = key;
        this.category = category;
        ALL.put(name, this);
    }

    /** Rebuilds the key lookup from every mapping's current key. */
    public static void resetMapping() {
        MAP.clear();
        for (KeyMapping mapping : ALL.values()) {
            if (!mapping.isUnbound()) {
                MAP.computeIfAbsent(mapping.key, k -> new ArrayList<>()).add(mapping);
            }
        }
    }

    /** Host: a press of {@code key}, counted for every mapping the lookup has for it. */
    public static void click(InputConstants.Key key) {
        for (KeyMapping mapping : MAP.getOrDefault(key, List.of())) {
            mapping.clickCount++;
        }
    }

    /** True once per press counted since the last call. */
    public boolean consumeClick() {
        if (this.clickCount == 0) {
            return false;
        }
        this.clickCount--;
        return true;
    }

    /**
     * This compares only the key's value, while NeoForge's mapping also checks that its modifier
     * and conflict context are active.
     */
    public boolean matches(KeyEvent event) {
        return !isUnbound() && this.key.getValue() == event.key();
    }

    public String getName() {
        return this.name;
    }

    public Category getCategory() {
        return this.category;
    }

    public KeyModifier getKeyModifier() {
        return this.keyModifier;
    }

    public void setKeyModifierAndCode(KeyModifier keyModifier, InputConstants.Key key) {
        this.keyModifier = keyModifier;
        this.key = key;
    }

    /** Host: binds the default key and modifier again. */
    public void setToDefault() {
        setKeyModifierAndCode(this.keyModifierDefault, this.defaultKey);
    }

    public boolean isUnbound() {
        return this.key.equals(InputConstants.UNKNOWN);
    }

    public boolean isDefault() {
        return this.key.equals(this.defaultKey) && this.keyModifier == this.keyModifierDefault;
    }

    /** The key's name as written in options.txt. */
    public String saveString() {
        return this.key.getName();
    }

    public Component getDisplayName() {
        return Component.translatable(this.name);
    }

    public Component getTranslatedKeyMessage() {
        return this.key.getDisplayName();
    }

    @Override
    public String toString() {
        return this.name + "=" + this.key + (this.keyModifier == KeyModifier.NONE ? "" : "+" + this.keyModifier);
    }

    /** A group of mappings on the controls screen, labelled {@code key.category.<namespace>.<path>}. */
    public record Category(Identifier id) {

        public Component label() {
            return Component.translatable("key.category." + this.id.getNamespace() + "." + this.id.getPath());
        }
    }
}
