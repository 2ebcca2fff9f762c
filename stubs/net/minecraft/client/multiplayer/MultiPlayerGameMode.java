// Stand-in for Minecraft's MultiPlayerGameMode (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.level.GameType;

/** The client's game mode, which also sends menu clicks to the server. */
public class MultiPlayerGameMode {
    private final ClientPacketListener connection;
    private GameType mode = GameType.SURVIVAL;

    public MultiPlayerGameMode(ClientPacketListener connection) {
        this.connection = connection;
    }

    /** Host: sets the game mode. */
    public void setLocalMode(GameType mode) {
        this.mode = mode;
    }

    public boolean canHurtPlayer() {
        return mode == GameType.SURVIVAL || mode == GameType.ADVENTURE;
    }

    /** Applies the click to the player's open menu, then to the server player's menu with that id. */
    public void handleContainerInput(int containerId, int slot, int button, ContainerInput input, Player player) {
        if (player.containerMenu.containerId != containerId)
            return;
        player.containerMenu.clicked(slot, button, input, player);
        ServerPlayer remote = connection.server.player;
        if (remote.containerMenu.containerId == containerId)
            remote.containerMenu.clicked(slot, button, input, remote);
    }
}
