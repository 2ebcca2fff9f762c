/*
 * Drives the crafting grid key and buttons through a real CraftingScreen: the rotate key, then the
 * balance and clear buttons. Results are checked on both the client and server menus, once with
 * the server mod present and once without. It also checks that a focused text box, a focused
 * container holding that box, or a carried stack keeps the key from rotating. Other container
 * screens ignore the key, and turning CRAFTING_BUTTONS off removes the buttons. finally restores
 * the setting, key binding, screen and connection.
 */
package io.github.torvitra.mcpapi.qol.crafting;

import static io.github.torvitra.mcpapi.qol.config.QolClientConfig.CRAFTING_BUTTONS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;

import io.github.torvitra.mcpapi.qol.TestGame;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractCraftingMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.settings.KeyModifier;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class CraftingKeysJobTest {
    /**
     * A press of R with no modifiers.
     */
    private static final KeyEvent R = new KeyEvent(GLFW.GLFW_KEY_R, 0, 0);

    /** The counts in the players' open grids, row by row. */
    private static String grids(Player... players) {
        // Here every count is one digit, so each player adds nine digits and two players give
        // eighteen.
        StringBuilder out = new StringBuilder();
        for (Player p : players)
            ((AbstractCraftingMenu) p.containerMenu).getInputGridSlots().forEach(s -> out.append(s.getItem().getCount()));
        return out.toString();
    }

    @Test
    void keysAndButtonsRearrangeTheGridWithOrWithoutTheServerChannel() {
        Minecraft mc = TestGame.mc();
        // Rotate is bound to R, and the key lookup is rebuilt so the screen sees the new key.
        CraftingClient.ROTATE.setKeyModifierAndCode(KeyModifier.NONE, InputConstants.getKey("key.keyboard.r"));
        KeyMapping.resetMapping();
        try {
            // Both grids must change in both passes, so each result has to reach the server menu
            // with or without the server mod.
            for (boolean serverMod : new boolean[] {true, false}) {
                LocalPlayer lp = new LocalPlayer();
                ServerPlayer sp = new ServerPlayer();
                ClientPacketListener.connect(lp, true, sp, serverMod);
                for (Player p : List.of(lp, sp)) {
                    // Both sides open a crafting menu with the same id, and slots 1 and 2 get 3
                    // sticks and 1 stick.
                    p.openMenu(new CraftingMenu(1, p.inventory));
                    p.containerMenu.getSlot(1).set(new ItemStack(Item.STICK, 3));
                    p.containerMenu.getSlot(2).set(new ItemStack(Item.STICK, 1));
                }
                CraftingScreen screen = new CraftingScreen((CraftingMenu) lp.containerMenu);
                mc.gui.setScreen(screen);
                // Turned clockwise, the top row's 3 and 1 go down the right column: 003, 001, 000.
                assertTrue(screen.keyPressed(R));
                assertEquals("003001000".repeat(2), grids(lp, sp), "rotated, craft_op " + serverMod);
                EditBox box = new EditBox(mc.font, 50, 10, Component.empty());
                screen.setFocused(box);
                // Each of these three presses must leave the grid as it was: a focused edit box, a
                // focused container whose focus is that box, and a carried stack.
                screen.keyPressed(R);
                screen.setFocused((ContainerEventHandler) () -> box); // a recipe book typing into its search box
                screen.keyPressed(R);
                screen.setFocused(null);
                lp.containerMenu.setCarried(new ItemStack(Item.APPLE, 1));
                screen.keyPressed(R);
                lp.containerMenu.setCarried(ItemStack.EMPTY);
                assertEquals("003001000".repeat(2), grids(lp, sp), "focused box, carried stack");
                ((Button) screen.children().get(1)).onPress();
                assertEquals("002002000".repeat(2), grids(lp, sp), "balanced");
                ((Button) screen.children().get(2)).onPress();
                assertEquals("000000000".repeat(2), grids(lp, sp), "cleared");
            }
            LocalPlayer lp = mc.player;
            lp.openMenu(new ChestMenu(2, lp.inventory, 1));
            mc.gui.setScreen(new ContainerScreen((ChestMenu) lp.containerMenu));
            // A chest screen does not handle R, so keyPressed returns false.
            assertFalse(mc.gui.screen().keyPressed(R));
            CRAFTING_BUTTONS.set(false);
            lp.openMenu(new CraftingMenu(3, lp.inventory));
            mc.gui.setScreen(new CraftingScreen((CraftingMenu) lp.containerMenu));
            // With CRAFTING_BUTTONS off, the crafting screen has no children at all.
            assertEquals(List.of(), mc.gui.screen().children(), "buttons off");
        } finally {
            // Puts back the setting and the key binding, rebuilds the lookup, closes the screen
            // and disconnects.
            CRAFTING_BUTTONS.set(true);
            CraftingClient.ROTATE.setToDefault();
            KeyMapping.resetMapping();
            mc.gui.setScreen(null);
            mc.connection.disconnect();
        }
    }
}
