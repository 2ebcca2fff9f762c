// Stand-in for Minecraft's Options (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.client.settings.KeyModifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The game options; here only the key mappings, kept in {@code <gameDir>/options.txt} as
 * {@code key_<name>:<key>[:<modifier>]} lines.
 */
public class Options {
    private static final Logger LOGGER = LoggerFactory.getLogger(Options.class);
    private static final KeyMapping.Category MOVEMENT = category("movement");
    private static final KeyMapping.Category GAMEPLAY = category("gameplay");
    private static final KeyMapping.Category INVENTORY = category("inventory");
    private static final KeyMapping.Category MULTIPLAYER = category("multiplayer");

    public final KeyMapping[] keyMappings;
    private final Path optionsFile;

    /** Host: the vanilla mappings followed by {@code modded}. */
    public Options(Path gameDir, List<KeyMapping> modded) {
        this.optionsFile = gameDir.resolve("options.txt");
        // Only eleven vanilla mappings are made here; Minecraft also has sprint, the hotbar slots,
        // screenshot and many more.
        List<KeyMapping> all = new ArrayList<>(List.of(
                vanilla("key.forward", "key.keyboard.w", MOVEMENT),
                vanilla("key.left", "key.keyboard.a", MOVEMENT),
                vanilla("key.back", "key.keyboard.s", MOVEMENT),
                vanilla("key.right", "key.keyboard.d", MOVEMENT),
                vanilla("key.jump", "key.keyboard.space", MOVEMENT),
                vanilla("key.sneak", "key.keyboard.left.shift", MOVEMENT),
                vanilla("key.attack", "key.mouse.left", GAMEPLAY),
                vanilla("key.use", "key.mouse.right", GAMEPLAY),
                vanilla("key.inventory", "key.keyboard.e", INVENTORY),
                vanilla("key.drop", "key.keyboard.q", INVENTORY),
                vanilla("key.chat", "key.keyboard.t", MULTIPLAYER)));
        all.addAll(modded);
        this.keyMappings = all.toArray(KeyMapping[]::new);
    }

    /** Reads options.txt when it exists, then rebuilds the key lookup. */
    public void load() {
        if (Files.isRegularFile(this.optionsFile)) {
            try {
                for (String line : Files.readAllLines(this.optionsFile, StandardCharsets.UTF_8)) {
                    String[] parts = line.split(":");
                    for (KeyMapping mapping : this.keyMappings) {
                        if (parts.length > 1 && parts[0].equals("key_" + mapping.getName())) {
                            try {
                                mapping.setKeyModifierAndCode(
                                        parts.length > 2 ? KeyModifier.valueFromString(parts[2]) : KeyModifier.NONE,
                                        InputConstants.getKey(parts[1]));
                            } catch (IllegalArgumentException e) {
                                LOGGER.warn("Skipping bad option: {}", line);
                            }
                        }
                    }
                }
            } catch (IOException e) {
                LOGGER.error("Failed to load options", e);
            }
        }
        KeyMapping.resetMapping();
    }

    /** Writes options.txt: one line per key mapping (a NONE modifier left out). */
    public void save() {
        // Minecraft's save also writes a data version line and every non-key option; this stub
        // writes only the key lines.
        List<String> lines = new ArrayList<>();
        for (KeyMapping mapping : this.keyMappings) {
            lines.add("key_" + mapping.getName() + ":" + mapping.saveString()
                    + (mapping.getKeyModifier() == KeyModifier.NONE ? "" : ":" + mapping.getKeyModifier().name()));
        }
        try {
            Files.write(this.optionsFile, lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            LOGGER.error("Failed to save options", e);
        }
    }

    private static KeyMapping vanilla(String name, String key, KeyMapping.Category category) {
        return new KeyMapping(name, KeyConflictContext.UNIVERSAL, InputConstants.getKey(key), category);
    }

    private static KeyMapping.Category category(String path) {
        return new KeyMapping.Category(Identifier.withDefaultNamespace(path));
    }
}
