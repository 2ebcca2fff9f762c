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
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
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
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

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
    private static Throwable failure;

    private final Dist dist;
    private final Path gameDir;
    private final List<ModInfo> mods = new ArrayList<>();
    private final List<ModContainer> containers = new ArrayList<>();
    private final List<Path> configFiles = new ArrayList<>();
    private List<KeyMapping> keyMappings = List.of();
    private boolean configScreen;

    private Loader(Dist dist, Path gameDir) {
        this.dist = dist;
        this.gameDir = gameDir.toAbsolutePath();
    }

    public static Loader client(Path gameDir) {
        return boot(Dist.CLIENT, gameDir);
    }

    public static Loader server(Path gameDir) {
        return boot(Dist.DEDICATED_SERVER, gameDir);
    }

    /** The first call boots; later calls for the same dist return that boot. */
    private static synchronized Loader boot(Dist dist, Path gameDir) {
        if (failure != null) throw new IllegalStateException("The loader failed to boot", failure);
        if (booted == null) {
            if (Agent.dist() == null) throw new IllegalStateException("Start with -javaagent:<agent jar>=" + dist);
            if (!dist.name().equals(Agent.dist())) {
                throw new IllegalStateException("The agent applies the mixins for " + Agent.dist() + ", not " + dist);
            }
            try {
                Loader loader = new Loader(dist, gameDir);
                loader.start();
                booted = loader;
            } catch (IOException e) {
                failure = e;
                throw new UncheckedIOException(e);
            } catch (RuntimeException | Error e) {
                failure = e;
                throw e;
            }
        }
        if (booted.dist != dist) throw new IllegalStateException("Already booted as " + booted.dist);
        if (!Agent.errors().isEmpty()) throw new IllegalStateException("Mixin errors: " + Agent.errors());
        return booted;
    }

    private void start() throws IOException {
        Files.createDirectories(gameDir);
        FMLPaths.GAMEDIR.set(gameDir);
        Map<ModInfo, Path> roots = find();
        mods.addAll(roots.keySet());
        FMLLoader.setCurrent(new FMLLoader(dist, new LoadingModList(mods)));
        for (ModInfo mod : mods) {
            construct(mod, roots.get(mod));
        }
        for (ModContainer container : containers) {
            for (ModConfig config : container.getConfigs()) {
                Path file = gameDir.resolve("config").resolve(config.getFileName());
                config.getSpec().load(file);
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
        for (ModContainer container : containers) {
            container.getEventBus().post(event);
        }
    }

    /** Every mod described on the class path or in {@code <gameDir>/mods/<folder>}, with the root
     *  its classes are under. */
    private Map<ModInfo, Path> find() throws IOException {
        List<Path> tomls = new ArrayList<>();
        for (URL url : Collections.list(Loader.class.getClassLoader().getResources(MODS_TOML))) {
            tomls.add(path(url));
        }
        Path modsDir = gameDir.resolve("mods");
        if (Files.isDirectory(modsDir)) {
            try (Stream<Path> dirs = Files.list(modsDir)) {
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

    private static Path path(URL url) throws IOException {
        try {
            URI uri = url.toURI();
            if (uri.getScheme().equals("jar")) {
                try {
                    FileSystems.newFileSystem(uri, Map.of());
                } catch (FileSystemAlreadyExistsException open) {
                    // Opened for an earlier mod of the same jar.
                }
            }
            return Path.of(uri);
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }

    /** Constructs the mod's {@code @Mod} classes and registers its subscribers, for this dist. The
     *  annotations are read with ASM so that no class of another dist is loaded. */
    private void construct(ModInfo mod, Path root) throws IOException {
        ModContainer container = new ModContainer(mod.getModId());
        containers.add(container);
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
                Map<String, Object> values = values(a);
                String name = node.name.replace('/', '.');
                if (a.desc.equals(MOD) && mod.getModId().equals(values.get("value")) && forDist(values.get("dist"))) {
                    entries.add(name);
                } else if (a.desc.equals(SUBSCRIBER) && mod.getModId().equals(values.getOrDefault("modid", mod.getModId()))
                        && forDist(values.get("value"))) {
                    subscribers.add(name);
                }
            }
        }
        for (String name : entries) {
            try {
                load(name).getConstructor(ModContainer.class).newInstance(container);
            } catch (InvocationTargetException e) {
                throw new IllegalStateException("Mod class " + name + " failed to construct", e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Mod class " + name + " has no public (ModContainer) constructor", e);
            }
        }
        for (String name : subscribers) {
            subscribe(load(name), container.getEventBus());
        }
    }

    private static Map<String, Object> values(AnnotationNode a) {
        Map<String, Object> out = new HashMap<>();
        for (int i = 0; a.values != null && i < a.values.size(); i += 2) {
            out.put((String) a.values.get(i), a.values.get(i + 1));
        }
        return out;
    }

    /** An absent dist list means every dist; ASM gives enum values as {descriptor, name}. */
    private boolean forDist(Object dists) {
        if (dists == null) return true;
        for (Object value : (List<?>) dists) {
            if (((String[]) value)[1].equals(dist.name())) return true;
        }
        return false;
    }

    private static Class<?> load(String name) {
        try {
            return Class.forName(name, true, Loader.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Mod class " + name + " is not on the class path", e);
        }
    }

    /** Each static {@code @SubscribeEvent} method: mod-bus events to the mod's bus, the rest to
     *  NeoForge.EVENT_BUS, with the method's priority. */
    private static void subscribe(Class<?> type, IEventBus modBus) {
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null) continue;
            Class<?>[] params = method.getParameterTypes();
            if (!Modifier.isStatic(method.getModifiers()) || params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalStateException(method + " must be static and take one event");
            }
            Class<? extends Event> event = params[0].asSubclass(Event.class);
            method.setAccessible(true);
            MethodHandle handle;
            try {
                handle = MethodHandles.lookup().unreflect(method);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            listen(IModBusEvent.class.isAssignableFrom(event) ? modBus : NeoForge.EVENT_BUS, subscribe, event, handle);
        }
    }

    private static <T extends Event> void listen(IEventBus bus, SubscribeEvent subscribe, Class<T> event, MethodHandle handle) {
        bus.addListener(subscribe.priority(), subscribe.receiveCanceled(), event, (T e) -> {
            try {
                handle.invoke(e);
            } catch (RuntimeException | Error t) {
                throw t;
            } catch (Throwable t) {
                throw new IllegalStateException(t);
            }
        });
    }

    public Dist dist() {
        return dist;
    }

    public Path gameDir() {
        return gameDir;
    }

    /** The mods found, as FMLLoader lists them. */
    public List<ModInfo> mods() {
        return Collections.unmodifiableList(mods);
    }

    /** The container of {@code modId}, or null when no such mod was found. */
    public ModContainer container(String modId) {
        return containers.stream().filter(c -> c.getModId().equals(modId)).findFirst().orElse(null);
    }

    /** The config files loaded, in the order the mods registered them. */
    public List<Path> configFiles() {
        return Collections.unmodifiableList(configFiles);
    }

    /** The key mappings registered by the mods; empty on a dedicated server. */
    public List<KeyMapping> keyMappings() {
        return keyMappings;
    }

    /** The payload channels registered, as NetworkRegistry describes them. */
    public List<String> channels() {
        return NetworkRegistry.describe();
    }

    /** Whether a mod registered an IConfigScreenFactory; always false on a dedicated server. */
    public boolean configScreen() {
        return configScreen;
    }

    /** The client's part of the boot, in its own class so the server never loads it. */
    private static final class Client {
        static void start(Loader loader) {
            RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
            loader.post(keys);
            loader.post(new RegisterGuiLayersEvent());
            loader.post(new RegisterClientTooltipComponentFactoriesEvent());
            loader.keyMappings = List.copyOf(keys.mappings());
            loader.configScreen = loader.containers.stream()
                    .anyMatch(c -> c.getExtensionPoint(IConfigScreenFactory.class).isPresent());
            Options options = new Options(loader.gameDir, keys.mappings());
            new Minecraft(loader.gameDir, options);
            options.load();
            Minecraft.getInstance().gui.setScreen(new TitleScreen());
        }
    }
}
