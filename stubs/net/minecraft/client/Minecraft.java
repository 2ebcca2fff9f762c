// Stand-in for Minecraft's Minecraft (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

/** The client: its options, GUI and font, and the player state the host sets. */
public class Minecraft {
    private static Minecraft instance;

    public final Options options;
    public final Gui gui;
    public final Font font = new Font();
    public LocalPlayer player;
    public MultiPlayerGameMode gameMode;
    /** Host: the connection to a server, null when not connected. */
    public ClientPacketListener connection;
    /** Host: whether the server is the integrated one. */
    public boolean localServer;
    /** Host: the entity the camera follows, when it is not the player. */
    public Entity cameraEntity;
    /** Host: whether shift is held. */
    public boolean shiftDown;
    /**
     * The partial tick here is always 0, while in the game it moves from 0 towards 1 between
     * ticks.
     */
    private final DeltaTracker deltaTracker = runsNormally -> 0.0F;

    /** Host: the client with {@code options}; it becomes the instance. */
    public Minecraft(Options options) {
        this.options = options;
        this.gui = new Gui(this);
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public ClientPacketListener getConnection() {
        return this.connection;
    }

    public boolean isLocalServer() {
        return this.localServer;
    }

    public Entity getCameraEntity() {
        return this.cameraEntity != null ? this.cameraEntity : this.player;
    }

    public boolean hasShiftDown() {
        return this.shiftDown;
    }

    /** Host: one client tick. */
    public void tick() {
        // Only Post is posted here, while the game also posts ClientTickEvent.Pre before running a
        // whole tick.
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /** Host: one frame of the HUD. */
    public void render(GuiGraphicsExtractor graphics) {
        this.gui.render(graphics, this.deltaTracker);
    }
}
