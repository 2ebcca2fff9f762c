/*
 * Runs a server with a client connected over the food channel and reads what FoodSyncState holds
 * after each tick. A saturation change goes out on the next tick, while exhaustion alone waits
 * four ticks from the last send. Disconnecting clears the client state, and a client connected
 * with false as the second argument receives nothing.
 */
package io.github.torvitra.mcpapi.qol.food.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import io.github.torvitra.mcpapi.qol.TestGame;

import java.util.List;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.Test;

class FoodSyncJobTest {

    /**
     * The client's view: whether anything arrived, then saturation, then exhaustion.
     */
    private static List<Object> client() {
        return List.of(FoodSyncState.received(), FoodSyncState.saturation(), FoodSyncState.exhaustion());
    }

    @Test
    void serverTicksSendFoodStateToClientsWithTheChannel() {
        TestGame.client();
        var server = new MinecraftServer();
        var remote = new ServerPlayer();
        server.players.add(remote);
        var food = remote.getFoodData();
        var connection = ClientPacketListener.connect(new LocalPlayer(), true, remote, true);
        try {
            food.setSaturation(3.0F);
            food.addExhaustion(1.0F);
            // The first tick sends both values.
            server.tick();
            assertEquals(List.of(true, 3.0F, 1.0F), client());
            // Exhaustion alone waits until 4 ticks after the last send; saturation goes at once.
            food.addExhaustion(0.5F);
            server.tick();
            server.tick();
            server.tick();
            assertEquals(List.of(true, 3.0F, 1.0F), client());
            server.tick();
            assertEquals(List.of(true, 3.0F, 1.5F), client());
            food.setSaturation(2.0F);
            server.tick();
            assertEquals(List.of(true, 2.0F, 1.5F), client());
        } finally {
            connection.disconnect();
        }
        // Disconnecting resets the client to nothing received and zeros.
        assertEquals(List.of(false, 0.0F, 0.0F), client());

        var vanilla = new ServerPlayer();
        server.players.add(vanilla);
        connection = ClientPacketListener.connect(new LocalPlayer(), false, vanilla, true);
        try {
            server.tick();
            // No payload arrives, so received stays false.
            assertFalse(FoodSyncState.received());
        } finally {
            connection.disconnect();
        }
    }
}
