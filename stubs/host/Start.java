// Stand-in for NeoForge's loader (host for the mcpapi_qol mod): what both starts print after the boot.
package host;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.fml.loading.moddiscovery.ModInfo;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

final class Start {
    private Start() {}

    /** Mods, their config files, the files now under the config folder and the payload channels. */
    static void print(Loader loader) throws IOException {
        System.out.println("Game dir: " + loader.gameDir());
        System.out.println("Mods:");
        for (ModInfo mod : FMLLoader.getCurrent().getLoadingModList().getMods()) {
            System.out.println("  " + mod.getModId() + " (" + mod.getDisplayName() + ")");
        }
        System.out.println("Config files:");
        loader.configFiles().forEach(f -> System.out.println("  " + loader.gameDir().relativize(f)));
        System.out.println("Files under config:");
        try (Stream<Path> files = Files.walk(loader.gameDir().resolve("config"))) {
            files.filter(Files::isRegularFile).sorted()
                    .forEach(f -> System.out.println("  " + loader.gameDir().relativize(f)));
        }
        System.out.println("Payload channels:");
        for (String channel : NetworkRegistry.describe()) {
            System.out.println("  " + channel);
        }
    }
}
