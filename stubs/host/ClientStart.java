// Stand-in for NeoForge's loader (host for the mcpapi_qol mod): starts the client and prints what the mod did.
package host;

import java.io.IOException;
import java.nio.file.Path;

import net.minecraft.client.KeyMapping;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/** {@code ClientStart <gameDir>}: boots the client in that folder. */
public final class ClientStart {
    private ClientStart() {}

    public static void main(String[] args) throws IOException {
        Loader loader = Loader.client(Path.of(args[0]));
        Start.print(loader);
        System.out.println("Key mappings registered by mods:");
        for (KeyMapping mapping : loader.keyMappings()) {
            System.out.println("  [" + mapping.getCategory().label().getString() + "] " + mapping.getName());
        }
        boolean factory = loader.container("mcpapi_qol").getExtensionPoint(IConfigScreenFactory.class).isPresent();
        System.out.println("Config screen factory registered: " + (factory ? "yes" : "no"));
    }
}
