// Stand-in for NeoForge's loader (host for the mcpapi_qol mod): what both starts print after the boot.
package host;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import net.neoforged.fml.loading.moddiscovery.ModInfo;

final class Start {
    private Start() {}

    /** Mods, config files, the files now under the config folder and the payload channels. */
    static void print(Loader loader) throws IOException {
        System.out.println("Game dir: " + loader.gameDir());
        System.out.println("Mods:");
        for (ModInfo mod : loader.mods()) {
            System.out.println("  " + mod.getModId() + " (" + mod.getDisplayName() + ")");
        }
        System.out.println("Config files:");
        for (Path file : loader.configFiles()) {
            System.out.println("  " + file + (Files.exists(file) ? " (exists)" : " (missing)"));
        }
        System.out.println("Files under config:");
        Path config = loader.gameDir().resolve("config");
        if (Files.isDirectory(config)) {
            try (Stream<Path> files = Files.walk(config)) {
                files.filter(Files::isRegularFile).sorted()
                        .forEach(f -> System.out.println("  " + loader.gameDir().relativize(f)));
            }
        }
        System.out.println("Payload channels:");
        for (String channel : loader.channels()) {
            System.out.println("  " + channel);
        }
    }
}
