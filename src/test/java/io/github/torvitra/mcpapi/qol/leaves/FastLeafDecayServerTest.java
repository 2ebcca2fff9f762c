/*
 * Runs fast leaf decay in a server level after rewriting the server config on disk and reloading
 * it. The first test fells a one-log tree, ticks 20 times, and records when each leaf first
 * reaches distance 7 and when it turns to air. The second test draws delays and checks their
 * range. restoreDefaults puts the file back to on, 2 and 20 after each test, so later tests read
 * those values.
 */
package io.github.torvitra.mcpapi.qol.leaves;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.github.torvitra.mcpapi.qol.TestGame;
import io.github.torvitra.mcpapi.qol.config.QolServerConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FastLeafDecayServerTest {

    @AfterEach
    void restoreDefaults() throws IOException {
        configure(true, 2, 20);
    }

    @Test
    void leavesOfAFelledTreeDropAfterTheConfiguredDelayOnlyWhenOn() throws IOException {
        for (boolean on : new boolean[] {true, false}) {
            // Min and max both 5 fix the delay, so the low leaves must vanish exactly 5 ticks
            // after they start decaying.
            configure(on, 5, 5);
            MinecraftServer server = new MinecraftServer();
            ServerLevel level = server.level;
            BlockPos log = new BlockPos(0, 0, 0);
            BlockPos low = log.offset(0, 1, 0), top = log.offset(0, 2, 0);
            BlockPos placed = log.offset(0, 1, 1);
            level.setBlock(log, Block.LOG.defaultBlockState());
            level.setBlock(low, leaves(1));
            level.setBlock(top, leaves(2));
            // The persistent leaves at distance 2 must stay leaves in both runs.
            level.setBlock(placed, leaves(2).withPersistent(true));
            // Removing the only log leaves the two leaves above it with no log in reach, so their
            // distance climbs to 7.
            level.removeBlock(log, false);

            Map<BlockPos, Integer> decayingAt = new HashMap<>(), goneAt = new HashMap<>();
            for (int tick = 1; tick <= 20; tick++) {
                server.tick();
                for (BlockPos pos : List.of(low, top)) {
                    BlockState state = level.getBlockState(pos);
                    // Nothing else has a tick pending for these leaves the moment they start decaying.
                    if (state.equals(leaves(7)) && decayingAt.putIfAbsent(pos, tick) == null) {
                        assertEquals(on, level.hasScheduledTick(pos, Block.LEAVES), "decay tick for " + pos);
                        // A log placed beside the top leaves before their decay tick keeps them.
                        if (pos == top) level.setBlock(top.offset(0, 1, 0), Block.LOG.defaultBlockState());
                    }
                    if (state.getBlock() == Block.AIR) goneAt.putIfAbsent(pos, tick);
                }
            }
            // When on, only low is gone, 5 ticks after it started decaying, because the new log
            // saves top. When off, nothing turns to air within 20 ticks.
            assertEquals(on ? Map.of(low, decayingAt.get(low) + 5) : Map.of(), goneAt);
            // Only the removal of low drops anything.
            assertEquals(on ? List.of(low) : List.of(), level.drops.stream().map(d -> d.pos()).toList());
            // The log placed above top brings it back to distance 1.
            assertEquals(leaves(1), level.getBlockState(top));
            assertEquals(Block.LEAVES, level.getBlockState(placed).getBlock());
        }
    }

    @Test
    void delayRunsFromTheSmallerToTheLargerBoundBothIncluded() throws IOException {
        // {min, max} and the delays seen: minimum below, equal to and above the maximum.
        int[][] bounds = {{3, 5}, {4, 4}, {5, 3}};
        // Swapped bounds give the same 3 to 5 range as ordered ones, and equal bounds give only
        // that one value.
        String[] expected = {"[3, 4, 5]", "[4]", "[3, 4, 5]"};
        for (int i = 0; i < bounds.length; i++) {
            configure(true, bounds[i][0], bounds[i][1]);
            // A fixed seed keeps the 100 draws the same on every run.
            RandomSource random = RandomSource.create(1L);
            TreeSet<Integer> seen = new TreeSet<>();
            for (int n = 0; n < 100; n++) seen.add(FastLeafDecay.delay(random));
            assertEquals(expected[i], seen.toString(), "min " + bounds[i][0] + ", max " + bounds[i][1]);
        }
    }

    private static BlockState leaves(int distance) {
        return Block.LEAVES.defaultBlockState().withDistance(distance);
    }

    /** Edits the server config file as a server owner does, then has the game reread it. */
    private static void configure(boolean on, int min, int max) throws IOException {
        Path file = TestGame.server().gameDir().resolve("config/mcpapi_qol-server.toml");
        // Each replaceAll rewrites every match in the file, so any other setting whose text
        // matches enabled = <word> is changed too.
        Files.writeString(file, Files.readString(file).replaceAll("enabled = \\w+", "enabled = " + on)
                .replaceAll("min_ticks = \\d+", "min_ticks = " + min)
                .replaceAll("max_ticks = \\d+", "max_ticks = " + max));
        // Loading the spec from the edited file makes the new values take effect on the running
        // server without a restart.
        QolServerConfig.SPEC.load(file);
    }
}
