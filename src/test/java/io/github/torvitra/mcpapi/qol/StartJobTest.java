/*
 * Runs the start entry points in child JVMs through TestGame.start, then checks what they print
 * and the files they leave in the game folder. For client runs the child's entry point is main: it
 * starts the client, goes back to the title screen and adds a tutorial toast, so the printed toast
 * count shows which toast setting took effect. The first test starts twice in one folder, so the
 * second start sees the files the first one wrote.
 */
package io.github.torvitra.mcpapi.qol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.ClientStart;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.TutorialToast;
import net.minecraft.client.gui.screens.TitleScreen;

import org.junit.jupiter.api.Test;

/** The client and dedicated server starts, each in a new JVM as the game is started. */
class StartJobTest {
    /** The client start, then the player goes back to the title screen and gets a tutorial toast. */
    public static void main(String[] args) throws IOException {
        ClientStart.main(args);
        Minecraft mc = Minecraft.getInstance();
        mc.gui.setScreen(new TitleScreen());
        mc.gui.addToast(new TutorialToast());
        // With the default client config this prints 0. Once the edit below turns the toasts
        // section off, the second start prints 1.
        System.out.println("Toasts shown: " + mc.gui.toasts.size());
    }

    @Test
    void clientStartWritesConfigsCopiesDefaultsOnceAndTakesAnEditAtTheNextStart() throws Exception {
        Path dir = TestGame.fresh("start-client");
        Path defaults = Files.createDirectories(dir.resolve("config/mcpapi_qol/defaults/config"));
        Files.writeString(defaults.resolve("a.txt"), "pack");
        Files.writeString(defaults.resolve("b.txt"), "pack");
        // The user's own config/b.txt already exists, so only a.txt is copied from the pack
        // defaults and b.txt keeps "mine".
        Files.writeString(dir.resolve("config/b.txt"), "mine");
        String out = TestGame.start(StartJobTest.class.getName(), dir);
        for (String line : List.of("Copied 1 pack default file(s) from config/mcpapi_qol/defaults: [config/a.txt]",
                "[Key Binding Presets] key.mcpapi_qol.preset_cycle", "[Crafting Grid] key.mcpapi_qol.crafting.rotate",
                "[Crafting Grid] key.mcpapi_qol.crafting.balance", "[Crafting Grid] key.mcpapi_qol.crafting.clear",
                "mcpapi_qol:food_sync to client", "mcpapi_qol:craft_op to server",
                "Config screen factory registered: yes", "Toasts shown: 0")) {
            assertTrue(out.contains(line), line + " in:\n" + out);
        }
        assertEquals("pack", Files.readString(dir.resolve("config/a.txt")));
        assertEquals("mine", Files.readString(dir.resolve("config/b.txt")));
        // A client start also writes the server config with its default values, including
        // min_ticks = 2.
        assertTrue(Files.readString(dir.resolve("config/mcpapi_qol-server.toml")).contains("min_ticks = 2"));
        Path client = dir.resolve("config/mcpapi_qol-client.toml");
        // This changes only the enabled line directly under the [hud.toasts] header. The check
        // below fails if the pattern did not match, so a changed file layout shows up here and not
        // as a wrong toast count.
        String edited = Files.readString(client).replaceFirst("(\\[hud\\.toasts]\\s*enabled = )true", "$1false");
        assertTrue(edited.contains("enabled = false"), edited);
        Files.writeString(client, edited);

        out = TestGame.start(StartJobTest.class.getName(), dir);
        // The second start prints no copy line, and its toast count shows that it read the edited
        // client config.
        assertFalse(out.contains("Copied"), out);
        assertTrue(out.contains("Toasts shown: 1"), out);
    }

    @Test
    void overlappingModsGetOneTranslatedHintEachOnClientAndServer() throws Exception {
        // TestGame.start picks the DEDICATED_SERVER agent dist for any name ending in ServerStart,
        // and CLIENT otherwise.
        for (String start : List.of(StartJobTest.class.getName(), "host.ServerStart")) {
            Path dir = TestGame.fresh("start-hints");
            for (String id : List.of("appleskin", "controlling", "jei")) {
                Path toml = Files.createDirectories(dir.resolve("mods/" + id + "/META-INF")).resolve("neoforge.mods.toml");
                Files.writeString(toml, "[[mods]]\nmodId = \"" + id + "\"\ndisplayName = \"Mod " + id + "\"\n");
            }
            String out = TestGame.start(start, dir);
            // Only two hints are expected from three mods, and in this order. Each matching line
            // is cut from "Mod " to just before " › ", which drops any log prefix and the rest of
            // the hint.
            assertEquals(List.of("Mod controlling detected: if Key Binding Search appears twice, turn off Usus",
                            "Mod appleskin detected: if Food Info appears twice, turn off Usus"),
                    out.lines().filter(l -> l.contains(" detected: "))
                            .map(l -> l.substring(l.indexOf("Mod "), l.indexOf(" › "))).toList(), start);
        }
    }
}
