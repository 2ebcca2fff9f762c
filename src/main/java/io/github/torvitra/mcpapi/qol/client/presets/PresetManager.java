/*
 * Connects the preset files to the live Options: capture reads every KeyMapping into a
 * name-to-binding map, save writes that map, and load applies a file back onto mappings with
 * matching names, then persists options.txt. A ".current" file in the preset directory holds the
 * name last saved or loaded; cycle uses it to choose the next listed preset and delete removes it
 * when that preset goes.
 */
package io.github.torvitra.mcpapi.qol.client.presets;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.logging.LogUtils;

import io.github.torvitra.mcpapi.qol.client.defaults.KeybindDefaults;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.settings.KeyModifier;

import org.slf4j.Logger;

/** Captures, saves, loads and cycles key binding presets against the live options. */
public final class PresetManager {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Its leading '.' fails validName and it has no .txt ending, so list never treats it as a
     * preset.
     */
    static final String CURRENT_FILE = ".current";

    public record Result(String name, int applied, List<String> missing, int badKeys) {}

    private PresetManager() {}

    public static Path gameDir() {
        return FMLPaths.GAMEDIR.get();
    }

    /** Every live binding: its save string plus modifier. */
    public static Map<String, KeybindDefaults.Binding> capture(Options options) {
        Map<String, KeybindDefaults.Binding> out = new LinkedHashMap<>();
        for (KeyMapping k : options.keyMappings) {
            // The modifier is stored by enum name, so a "NONE" modifier is left off when
            // serialized.
            out.put(k.getName(), new KeybindDefaults.Binding(k.saveString(), k.getKeyModifier().name()));
        }
        return out;
    }

    public static void save(Options options, String name) throws IOException {
        KeybindPresets.save(gameDir(), name, capture(options));
        // Runs only after the file was written; a failed save leaves the current name unchanged.
        setCurrent(name);
        LOGGER.info("Saved key binding preset {} ({} bindings)", name, options.keyMappings.length);
    }

    /** Applies the file live, persists to options.txt, remembers the current preset. */
    public static Result load(Options options, String name) throws IOException {
        Map<String, KeybindDefaults.Binding> preset = KeybindPresets.load(gameDir(), name, LOGGER::warn);

        Map<String, KeyMapping> byName = new HashMap<>();
        // Lookup by name, whose key set also decides which preset entries count as missing.
        for (KeyMapping k : options.keyMappings) byName.put(k.getName(), k);
        KeybindPresets.Plan plan = KeybindPresets.plan(preset, byName.keySet());

        int applied = 0;
        int bad = 0;
        for (Map.Entry<String, KeybindDefaults.Binding> e : plan.apply().entrySet()) {
            // A key or modifier string that throws IllegalArgumentException is counted as bad and
            // that mapping is left as it was; the remaining entries are still applied.
            try {
                InputConstants.Key key = InputConstants.getKey(e.getValue().key());
                KeyModifier modifier = KeyModifier.valueFromString(e.getValue().modifier());
                byName.get(e.getKey()).setKeyModifierAndCode(modifier, key);
                applied++;
            } catch (IllegalArgumentException badKey) {
                bad++;
                LOGGER.warn("Key binding preset {}: bad key for {}: {}", name, e.getKey(), e.getValue());
            }
        }
        for (String missing : plan.missing()) {
            LOGGER.warn("Key binding preset {}: no key binding named {} (skipped)", name, missing);
        }

        // Rebuilds the key-to-mapping lookup so the new keys take effect before options are saved.
        KeyMapping.resetMapping();
        options.save(); // persist to options.txt
        // Recorded even when some entries were missing or bad, so cycling moves on from this
        // preset.
        setCurrent(name);
        LOGGER.info("Loaded key binding preset {}: {} applied, {} missing, {} bad",
                name, applied, plan.missing().size(), bad);
        return new Result(name, applied, plan.missing(), bad);
    }

    /** Loads the next preset in alphabetical order (wrapping); empty when there are no presets. */
    public static Optional<Result> cycle(Options options) throws IOException {
        Optional<String> next =
                KeybindPresets.next(KeybindPresets.list(gameDir()), current().orElse(null));
        return next.isEmpty() ? Optional.empty() : Optional.of(load(options, next.get()));
    }

    public static boolean delete(String name) throws IOException {
        boolean deleted = KeybindPresets.delete(gameDir(), name);
        // Compared ignoring case, matching how next finds the current name.
        if (deleted && current().map(name::equalsIgnoreCase).orElse(false)) {
            Files.deleteIfExists(KeybindPresets.dir(gameDir()).resolve(CURRENT_FILE));
        }
        return deleted;
    }

    public static Optional<String> current() {
        Path file = KeybindPresets.dir(gameDir()).resolve(CURRENT_FILE);
        try {
            // The content passes through validName, which strips a trailing newline; invalid or
            // unreadable content counts as no current preset, so the next cycle starts at the
            // first.
            return Files.isRegularFile(file)
                    ? KeybindPresets.validName(Files.readString(file, StandardCharsets.UTF_8))
                    : Optional.empty();
        } catch (IOException e) {
            return Optional.empty();
        }
    }

    /**
     * Failures are only logged, so a save or load that already succeeded is not turned into an
     * error.
     */
    private static void setCurrent(String name) {
        try {
            Path dir = KeybindPresets.dir(gameDir());
            Files.createDirectories(dir);
            Files.writeString(dir.resolve(CURRENT_FILE), name, StandardCharsets.UTF_8);
        } catch (IOException e) {
            LOGGER.warn("Could not remember the current key binding preset", e);
        }
    }
}
