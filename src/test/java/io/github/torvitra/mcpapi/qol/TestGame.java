package io.github.torvitra.mcpapi.qol;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.Loader;
import host.agent.Agent;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;

/** Boots the stand-in loader once per test JVM in a fresh game folder, as the game would. */
public final class TestGame {
    /**
     * One loader per JVM, shared by client() and server(); whichever boots first decides the side.
     */
    private static Loader loader;

    private TestGame() {}

    /** The client, booted on first use; every later call returns the same game. */
    public static synchronized Loader client() {
        if (loader == null) {
            loader = Loader.client(fresh("client"));
        }
        // Checked on every call, not only after the first boot.
        assertEquals(List.of(), Agent.errors(), "Mixin errors");
        return loader;
    }

    public static Minecraft mc() {
        client();
        return Minecraft.getInstance();
    }

    /** The dedicated server, booted on first use (only in the server test JVM). */
    public static synchronized Loader server() {
        if (loader == null) {
            loader = Loader.server(fresh("server"));
        }
        assertEquals(List.of(), Agent.errors(), "Mixin errors");
        return loader;
    }

    /** An empty folder under target/test-game. */
    public static Path fresh(String name) {
        Path dir = Path.of("target", "test-game", name).toAbsolutePath();
        try {
            if (Files.exists(dir)) {
                try (Stream<Path> walk = Files.walk(dir)) {
                    // Deepest paths come first, so each folder is already empty when it is
                    // deleted; failed deletes are ignored.
                    walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
                }
            }
            return Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs a start ({@code host.ClientStart} or {@code host.ServerStart}) in a new JVM with this JVM's
     *  agent (for that start's dist) and class path, and returns what it printed. */
    public static String start(String main, Path gameDir) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>();
        command.add(Path.of(System.getProperty("java.home"), "bin", "java").toString());
        String dist = main.endsWith("ServerStart") ? "DEDICATED_SERVER" : "CLIENT";
        // Each agent argument is copied with its options replaced by the dist, so it must contain
        // '='; otherwise indexOf gives -1 and substring throws.
        ManagementFactory.getRuntimeMXBean().getInputArguments().stream()
                .filter(a -> a.startsWith("-javaagent:"))
                .forEach(a -> command.add(a.substring(0, a.indexOf('=')) + "=" + dist));
        command.addAll(List.of("-cp", System.getProperty("java.class.path"), main, gameDir.toString()));
        // Error output is merged in, so a failing start shows its stack trace in the assertion
        // message.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // All output is read before waitFor, so the child never blocks on a full pipe.
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.waitFor(), out);
        return out;
    }
}
