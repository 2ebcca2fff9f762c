/*
 * Writes a pack key-binding file and an options.txt into a fresh game folder and boots the client
 * in a child JVM through main. From the printed bindings it checks that pack lines become the
 * defaults while options.txt still overrides them.
 */
package io.github.torvitra.mcpapi.qol.client.defaults;

import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Loader;

import io.github.torvitra.mcpapi.qol.TestGame;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

import org.junit.jupiter.api.Test;

/** The pack file is read once per process, so the client boots in a JVM of its own. */
class PackKeyDefaultsJobTest {

    /** Boots the client in args[0] and prints every binding. */
    public static void main(String[] args) {
        Loader.client(Path.of(args[0]));
        for (KeyMapping k : Minecraft.getInstance().options.keyMappings) {
            // " (default)" marks a mapping whose current key equals its default, which separates
            // pack defaults from options.txt choices.
            System.out.println("binding " + k + (k.isDefault() ? " (default)" : ""));
        }
    }

    @Test
    void packLinesBecomeDefaultsBeforeOptionsTxtWhichStillWins() throws Exception {
        Path game = TestGame.fresh("pack-defaults");
        Files.createDirectories(game.resolve("config/mcpapi_qol"));
        Files.write(game.resolve(DefaultFiles.KEYBINDS_FILE), List.of("# pack defaults",
                "key_key.drop:key.keyboard.g", "key_key.chat:key.keyboard.y:CONTROL", "key_key.jump:key.keyboard.j",
                "key_nothing:key.keyboard.k", "key_key.use:key.keyboard.nope", "not a binding"));
        // This rebinds jump to x after the pack made j its default.
        Files.write(game.resolve("options.txt"), List.of("key_key.jump:key.keyboard.x"));
        String out = TestGame.start(PackKeyDefaultsJobTest.class.getName(), game);
        // The newline after key.jump's entry shows that it carries no (default) suffix. key.use
        // keeps right mouse because its pack key is bad, so the count of 3 covers only drop, chat
        // and jump.
        for (String line : new String[] {"binding key.drop=key.keyboard.g (default)",
                "binding key.chat=key.keyboard.y+CONTROL (default)", "binding key.jump=key.keyboard.x\n",
                "binding key.use=key.mouse.right (default)",
                "Ignoring bad line in config/mcpapi_qol/keybinds.txt: not a binding",
                "config/mcpapi_qol/keybinds.txt: no key mapping named nothing",
                "config/mcpapi_qol/keybinds.txt: bad key for key.use",
                "Applied 3 pack key binding defaults"}) {
            assertTrue(out.contains(line), line + " in:\n" + out);
        }
    }
}
