// Stand-in for NeoForge's loader (host for the mcpapi_qol mod): the Java agent that applies the mod's mixins.
package host.agent;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/** Premain: starts Mixin for the dist given as the agent argument (CLIENT or DEDICATED_SERVER),
 *  adds the mixin configs of every mod on the class path and mixes each class as it loads. */
public final class Agent {
    /** Classes the transformer never hands to Mixin. */
    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/",
            "org/spongepowered/", "com/llamalad7/mixinextras/", "org/objectweb/asm/", "host/agent/"};
    private static final List<String> ERRORS = new CopyOnWriteArrayList<>();
    private static final Set<String> LOADED = ConcurrentHashMap.newKeySet();
    private static String dist;

    private Agent() {}

    public static void premain(String arg, Instrumentation inst) throws IOException {
        dist = arg;
        MixinBootstrap.init();
        HostMixinService service = (HostMixinService) MixinService.getService();
        IMixinTransformer transformer = service.createTransformer();
        // Only after the transformer exists: MixinExtras needs it.
        MixinExtrasBootstrap.init();
        MixinEnvironment env = MixinEnvironment.getDefaultEnvironment();
        env.setOption(MixinEnvironment.Option.DISABLE_REFMAP, true);
        env.setSide(arg.equals("CLIENT") ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
        for (String config : mixinConfigs()) {
            Mixins.addConfiguration(config);
        }
        service.gotoPhase(MixinEnvironment.Phase.DEFAULT);
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined,
                                    ProtectionDomain domain, byte[] bytes) {
                return mix(transformer, loader, name, bytes);
            }
        });
    }

    private static byte[] mix(IMixinTransformer transformer, ClassLoader loader, String name, byte[] bytes) {
        if (name == null) return null;
        String dotted = name.replace('/', '.');
        LOADED.add(dotted);
        if (loader == null) return null;
        for (String prefix : SKIPPED) {
            if (name.startsWith(prefix)) return null;
        }
        // The JVM would drop an exception thrown from here and load the class unmixed.
        try {
            byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
            return out == bytes ? null : out;
        } catch (Throwable t) {
            record("Could not mix " + dotted + ": " + t);
            t.printStackTrace();
            return null;
        }
    }

    /** The {@code [[mixins]] config} entries of every META-INF/neoforge.mods.toml on the class path. */
    private static List<String> mixinConfigs() throws IOException {
        List<String> out = new ArrayList<>();
        for (URL url : Collections.list(Agent.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
            try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                List<Config> mixins = new TomlParser().parse(in).get("mixins");
                if (mixins == null) continue;
                for (Config mixin : mixins) {
                    out.add(mixin.get("config"));
                }
            }
        }
        return out;
    }

    static void record(String error) {
        ERRORS.add(error);
    }

    /** Every Mixin error seen so far: failed transforms and errors Mixin logged. */
    public static List<String> errors() {
        return Collections.unmodifiableList(ERRORS);
    }

    /** Names of the classes seen loaded since the agent started. */
    public static Set<String> loadedClasses() {
        return Collections.unmodifiableSet(LOADED);
    }

    /** The agent argument, CLIENT or DEDICATED_SERVER; null when the agent was not attached. */
    public static String dist() {
        return dist;
    }
}
