/*
 * Renders a whole client frame on a 427 by 240 screen and compares the food row's draw calls.
 * Saturation and exhaustion are set on the server player and reach the client through
 * server.tick(), while the food level is set directly on the local player. Holding bread adds a
 * faded preview of the food and saturation it would give. A hidden HUD, creative mode and a camera
 * entity other than the player each leave the frame empty, and the finally block resets them and
 * disconnects.
 */
package io.github.torvitra.mcpapi.qol.food;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.github.torvitra.mcpapi.qol.TestGame;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiGraphicsExtractor.Drawn;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;

import org.junit.jupiter.api.Test;

class FoodHudJobTest {

    private static List<Drawn> frame() {
        var g = new GuiGraphicsExtractor(427, 240);
        TestGame.mc().render(g);
        return g.drawn;
    }

    private static Drawn icon(String namespace, String path, int x, int color) {
        return new Drawn("sprite", x, 201, 9, 9, color, Identifier.fromNamespaceAndPath(namespace, path), null);
    }

    @Test
    void drawsExhaustionSaturationAndHeldFoodOnTheFoodRow() {
        var mc = TestGame.mc();
        var server = new MinecraftServer();
        var remote = new ServerPlayer();
        server.players.add(remote);
        var player = new LocalPlayer();
        // Links the local player to remote so that server ticks reach this client.
        var connection = ClientPacketListener.connect(player, true, remote, true);
        try {
            player.getFoodData().setFoodLevel(14);
            remote.getFoodData().setSaturation(5.0F);
            remote.getFoodData().addExhaustion(2.0F);
            server.tick();
            // Centre 213 + 91 = 304 is the row's right edge; the row is 240 - 39 = 201.
            List<Drawn> bar = List.of(new Drawn("fill", 264, 201, 40, 9, 0x60FFFFFF, null, null),
                    icon("mcpapi_qol", "hud/food/saturation_full", 295, -1),
                    icon("mcpapi_qol", "hud/food/saturation_full", 287, -1),
                    icon("mcpapi_qol", "hud/food/saturation_half", 279, -1));
            // The fill for exhaustion 2 is 40 pixels wide, half of the row's ten 8-pixel steps,
            // and ends at 304. Saturation 5 gives two full icons and a half, drawn right to left
            // from 295 = 304 - 9.
            assertEquals(bar, frame());

            player.inventory.setItem(0, new ItemStack(Item.BREAD, 1));
            List<Drawn> held = frame();
            // The preview is drawn after the unchanged bar, so the first four calls still match
            // it. Food 14 already fills seven icons, so the preview starts at the eighth, 295 - 7
            // * 8 = 239.
            assertEquals(bar, held.subList(0, 4));
            // Bread brings food 14 to 19 at half alpha (the pulse at tick 0), then saturation 11.
            assertEquals(List.of(icon("minecraft", "hud/food_full", 239, 0x80FFFFFF),
                    icon("minecraft", "hud/food_full", 231, 0x80FFFFFF),
                    icon("minecraft", "hud/food_half", 223, 0x80FFFFFF)), held.subList(4, 7));
            // The six remaining calls are saturation 11 redrawn at half alpha: five full icons and
            // a half.
            assertEquals(Collections.nCopies(6, 0x80FFFFFF), held.subList(7, held.size()).stream().map(Drawn::color).toList());

            mc.gui.hud.hidden = true;
            assertEquals(List.of(), frame());
            mc.gui.hud.hidden = false;
            mc.gameMode.setLocalMode(GameType.CREATIVE);
            assertEquals(List.of(), frame());
            mc.gameMode.setLocalMode(GameType.SURVIVAL);
            // A camera entity that is not the player hides the row as well.
            mc.cameraEntity = new Entity();
            assertEquals(List.of(), frame());
        } finally {
            mc.gui.hud.hidden = false;
            mc.cameraEntity = null;
            connection.disconnect();
        }
    }
}
