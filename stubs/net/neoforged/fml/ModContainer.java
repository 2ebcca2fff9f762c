// Stand-in for FML's ModContainer (host for the mcpapi_qol mod): only what the mod and the host use.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;

/** One loaded mod: its bus, and the configs and extension points it registered. */
public class ModContainer {
    private final String modId;
    private final IEventBus eventBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
    private final List<ModConfig> configs = new ArrayList<>();
    private final Map<Class<?>, Object> extensionPoints = new HashMap<>();

    public ModContainer(String modId) {
        this.modId = modId;
    }

    /** The mod's own bus, where the mod-bus events go. */
    public IEventBus getEventBus() {
        return eventBus;
    }

    public void registerConfig(ModConfig.Type type, IConfigSpec spec) {
        registerConfig(type, spec, modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
    }

    public void registerConfig(ModConfig.Type type, IConfigSpec spec, String fileName) {
        // Only recorded, never loaded; NeoForge also tracks the config and loads its file.
        configs.add(new ModConfig(spec, fileName));
    }

    public <T extends IExtensionPoint> void registerExtensionPoint(Class<T> type, T point) {
        extensionPoints.put(type, point);
    }

    /** Host: the configs registered so far, in order. */
    public List<ModConfig> getConfigs() {
        return configs;
    }

    /** Host: the extension point registered for {@code type}. */
    public <T> Optional<T> getExtensionPoint(Class<T> type) {
        return Optional.ofNullable(type.cast(extensionPoints.get(type)));
    }
}
