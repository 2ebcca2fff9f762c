// Stand-in for NeoForge's loader (host for the mcpapi_qol mod): finds the mods, constructs them and posts the start-up events.
package host;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import host.agent.Agent;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.TitleScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.fml.loading.LoadingModList;
import net.neoforged.fml.loading.moddiscovery.ModInfo;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

/**
 * Boots the game once per JVM for the dist the agent applied the mixins for: finds the mods,
 * constructs their {@code @Mod} classes, registers their {@code @EventBusSubscriber} classes,
 * loads their configs, posts the registration events, then starts the client or the server.
 */
public final class Loader {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static final String MOD = Type.getDescriptor(net.neoforged.fml.common.Mod.class);
    private static final String SUBSCRIBER = Type.getDescriptor(net.neoforged.fml.common.EventBusSubscriber.class);

    private static Loader booted;

    private final Path gameDir;
    private final Map<String, ModContainer> containers = new LinkedHashMap<>();
    private final List<Path> configFiles = new ArrayList<>();
    private List<KeyMapping> keyMappings = List.of();

    private Loader(Path gameDir) {
        this.gameDir = gameDir.toAbsolutePath();
    }

    public static Loader client(Path gameDir) {
        return boot(Dist.CLIENT, gameDir);
    }

    public static Loader server(Path gameDir) {
        return boot(Dist.DEDICATED_SERVER, gameDir);
    }

    /** The first call boots; later calls return that boot. */
    private static synchronized Loader boot(Dist dist, Path gameDir) {
        if (!dist.name().equals(Agent.dist())) throw new IllegalStateException("Start with -javaagent:<agent jar>=" + dist);
        if (booted == null) {
            Loader loader = new Loader(gameDir);
            try {
                loader.start(dist);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            booted = loader;
        }
        if (!Agent.errors().isEmpty()) throw new IllegalStateException("Mixin errors: " + Agent.errors());
        return booted;
    }

    private void start(Dist dist) throws IOException {
        Files.createDirectories(gameDir);
        FMLPaths.GAMEDIR.set(gameDir);
        Map<ModInfo, Path> roots = find();
        FMLLoader.setCurrent(new FMLLoader(dist, new LoadingModList(List.copyOf(roots.keySet()))));
        for (Map.Entry<ModInfo, Path> mod : roots.entrySet()) {
            construct(dist, mod.getKey().getModId(), mod.getValue());
        }
        for (ModContainer container : containers.values()) {
            for (ModConfig config : container.getConfigs()) {
                // Here every config, server ones too, is read from <gameDir>/config at boot.
                // NeoForge reads server configs from the world's serverconfig folder when a server
                // starts.
                Path file = gameDir.resolve("config").resolve(config.fileName());
                config.spec().load(file);
                configFiles.add(file);
            }
        }
        post(new RegisterPayloadHandlersEvent());
        // Client classes are touched only from Client, so none loads on a dedicated server.
        if (dist == Dist.CLIENT) {
            Client.start(this);
        } else {
            NeoForge.EVENT_BUS.post(new ServerStartedEvent());
        }
    }

    /** Posts {@code event} on every mod's bus. */
    private void post(Event event) {
        for (ModContainer container : containers.values()) {
            container.getEventBus().post(event);
        }
    }

    /** Every mod described on the class path or in {@code <gameDir>/mods/<folder>}, with the root
     *  its classes are under. */
    private Map<ModInfo, Path> find() throws IOException {
        List<Path> tomls = new ArrayList<>();
        for (URL url : Collections.list(Loader.class.getClassLoader().getResources(MODS_TOML))) {
            try {
                tomls.add(Path.of(url.toURI()));
            } catch (URISyntaxException e) {
                throw new IOException(e);
            }
        }
        Path modsDir = gameDir.resolve("mods");
        if (Files.isDirectory(modsDir)) {
            try (Stream<Path> dirs = Files.list(modsDir)) {
                // Only folders under mods are read here, while NeoForge loads mod jar files from
                // that folder.
                dirs.sorted().map(dir -> dir.resolve(MODS_TOML)).filter(Files::isRegularFile).forEach(tomls::add);
            }
        }
        Map<ModInfo, Path> found = new LinkedHashMap<>();
        for (Path toml : tomls) {
            List<Config> entries;
            try (Reader in = Files.newBufferedReader(toml)) {
                entries = new TomlParser().parse(in).get("mods");
            }
            for (Config entry : entries) {
                String id = entry.get("modId");
                found.put(new ModInfo(id, entry.getOrElse("displayName", id)), toml.getParent().getParent());
            }
        }
        return found;
    }

    /** Constructs the mod's {@code @Mod} classes and registers its subscribers, for this dist. The
     *  annotations are read with ASM so that no class of another dist is loaded. */
    private void construct(Dist dist, String modId, Path root) throws IOException {
        ModContainer container = new ModContainer(modId);
        containers.put(modId, container);
        List<String> entries = new ArrayList<>();
        List<String> subscribers = new ArrayList<>();
        List<Path> classFiles;
        try (Stream<Path> files = Files.walk(root)) {
            classFiles = files.filter(f -> f.toString().endsWith(".class")).sorted().toList();
        }
        for (Path file : classFiles) {
            ClassNode node = new ClassNode();
            try (InputStream in = Files.newInputStream(file)) {
                new ClassReader(in).accept(node, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
            }
            for (AnnotationNode a : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                boolean entry = a.desc.equals(MOD);
                if (!entry && !a.desc.equals(SUBSCRIBER)) continue;
                Map<String, Object> values = new HashMap<>();
                for (int i = 0; i < a.values.size(); i += 2) {
                    values.put((String) a.values.get(i), a.values.get(i + 1));
                }
                if (modId.equals(values.get(entry ? "value" : "modid")) && forDist(dist, values.get(entry ? "dist" : "value"))) {
                    (entry ? entries : subscribers).add(node.name.replace('/', '.'));
                }
            }
        }
        try {
            for (String name : entries) {
                // Only a constructor taking just the ModContainer is used here. NeoForge also
                // accepts @Mod constructors taking the mod bus, the container and the Dist in any
                // mix.
                Class.forName(name).getConstructor(ModContainer.class).newInstance(container);
            }
            for (String name : subscribers) {
                subscribe(Class.forName(name), container.getEventBus());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Mod " + modId + " failed to load", e);
        }
    }

    /** An absent dist list means every dist; ASM gives enum values as {descriptor, name}. */
    private static boolean forDist(Dist dist, Object dists) {
        if (dists == null) return true;
        for (Object value : (List<?>) dists) {
            if (((String[]) value)[1].equals(dist.name())) return true;
        }
        return false;
    }

    /** Each static {@code @SubscribeEvent} method: mod-bus events to the mod's bus, the rest to
     *  NeoForge.EVENT_BUS, with the method's priority. */
    @SuppressWarnings("unchecked")
    private static void subscribe(Class<?> type, IEventBus modBus) throws IllegalAccessException {
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null) continue;
            Class<Event> event = (Class<Event>) method.getParameterTypes()[0];
            method.setAccessible(true);
            MethodHandle handle = MethodHandles.lookup().unreflect(method);
            IEventBus bus = IModBusEvent.class.isAssignableFrom(event) ? modBus : NeoForge.EVENT_BUS;
            bus.addListener(subscribe.priority(), subscribe.receiveCanceled(), event, e -> {
                try {
                    handle.invoke(e);
                } catch (RuntimeException | Error t) {
                    throw t;
                } catch (Throwable t) {
                    throw new IllegalStateException(t);
                }
            });
        }
    }

    public Path gameDir() {
        return gameDir;
    }

    /** The container of {@code modId}, or null when no such mod was found. */
    public ModContainer container(String modId) {
        return containers.get(modId);
    }

    /** The config files loaded, in the order the mods registered them. */
    public List<Path> configFiles() {
        return configFiles;
    }

    /** The key mappings registered by the mods; empty on a dedicated server. */
    public List<KeyMapping> keyMappings() {
        return keyMappings;
    }

    /** The client's part of the boot, in its own class so the server never loads it. */
    private static final class Client {
        static void start(Loader loader) {
            RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
            loader.post(keys);
            loader.post(new RegisterGuiLayersEvent());
            loader.post(new RegisterClientTooltipComponentFactoriesEvent());
            loader.keyMappings = List.copyOf(keys.mappings());
            Options options = new Options(loader.gameDir, keys.mappings());
            new Minecraft(options);
            options.load();
            Minecraft.getInstance().gui.setScreen(new TitleScreen());
        }
    }
}
