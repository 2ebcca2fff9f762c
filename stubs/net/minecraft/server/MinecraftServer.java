// Stand-in for Minecraft's MinecraftServer (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/** Host: the server: one level and its players. */
public class MinecraftServer {
    public final ServerLevel level = new ServerLevel();
    public final List<ServerPlayer> players = new ArrayList<>();

    /** One game tick: the level's scheduled ticks, then each player's tick. */
    public void tick() {
        level.tick();
        for (ServerPlayer player : List.copyOf(players)) {
            player.tickCount++;
            NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        }
    }
}
