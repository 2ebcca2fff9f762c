/*
 * Boots the dedicated server in this JVM through TestGame.server. It checks that only this mod's
 * server config is registered and written to disk, that a value can be read from it, and that no
 * client-side class was loaded.
 */
package io.github.torvitra.mcpapi.qol;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Loader;
import host.agent.Agent;

import io.github.torvitra.mcpapi.qol.config.QolServerConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class StartServerTest {
    @Test
    void dedicatedServerConstructsOnlyQolModAndLoadsItsConfig() {
        Loader server = TestGame.server();
        Path file = server.gameDir().resolve("config/mcpapi_qol-server.toml");
        assertEquals(List.of(file), server.configFiles());
        assertTrue(Files.exists(file));
        // Reading a value throws until the config is loaded.
        assertTrue(QolServerConfig.enabled(Feature.FAST_LEAF_DECAY).get());
        // The filter covers the game's, NeoForge's and this mod's client packages, plus any class
        // ending in QolClient. The expected result is an empty list.
        assertTrue(Agent.loadedClasses().contains(QolMod.class.getName()));
        assertEquals(List.of(), Agent.loadedClasses().stream()
                .filter(c -> c.startsWith("net.minecraft.client.") || c.startsWith("net.neoforged.neoforge.client.")
                        || c.startsWith("io.github.torvitra.mcpapi.qol.client.") || c.endsWith(".QolClient"))
                .sorted().toList());
    }
}
