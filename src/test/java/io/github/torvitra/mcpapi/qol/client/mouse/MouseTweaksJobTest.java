/*
 * Plays each mouse gesture through the screen's real input handlers on a chest whose first ten
 * slots hold sticks, then compares the slot counts with each option on and off. run connects a
 * client and a server player, fills both sides' menus the same way, opens the chosen screen, and
 * sends one event per path slot at that slot's centre. The test turns off one option at a time and
 * expects only that option's case to change. The finally block restores all five options, the
 * screen and the connection.
 */
package io.github.torvitra.mcpapi.qol.client.mouse;

import static io.github.torvitra.mcpapi.qol.config.QolClientConfig.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import io.github.torvitra.mcpapi.qol.TestGame;
import io.github.torvitra.mcpapi.qol.mixin.crafting.AbstractContainerScreenAccessor;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.ModConfigSpec.BooleanValue;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import yalter.mousetweaks.api.MouseTweaksIgnore;

class MouseTweaksJobTest {
    @MouseTweaksIgnore
    static class Ignored extends ContainerScreen {
        Ignored(ChestMenu menu) {
            super(menu);
        }
    }

    /** A gesture along slots (button -1: wheel, mods its dy); sticks in slots 0-9|on the cursor. */
    record Case(BooleanValue option, String start, int button, int mods, String path, String on, String off) {}

    /**
     * Each state is ten slot digits, then the cursor count after the bar. In the right-drag case,
     * 2 carried over slots 5, 6 and 7 leave 1 in slots 5 and 6 and an empty cursor; with the
     * option off, only slot 5 gets one and 1 stays carried.
     */
    private static final List<Case> CASES = List.of(
            new Case(MOUSE_RMB_DRAG, "0000000000|2", 1, 0, "567", "0000011000|0", "0000010000|1"),
            new Case(MOUSE_SHIFT_DRAG, "0000012300|0", 0, GLFW.GLFW_MOD_SHIFT, "5676", "0000000006|0", "0000002301|0"),
            new Case(MOUSE_LMB_DRAG, "0000032000|0", 0, 0, "56", "0000000000|5", "0000002000|3"),
            new Case(MOUSE_WHEEL, "0000040000|0", -1, -1, "5", "0000030001|0", "0000040000|0"),
            new Case(MOUSE_WHEEL_SPATIAL, "0000040001|0", -1, 1, "9", "0000050000|0", "0000030002|0"));

    /** Kind 0: a chest screen, 1: one marked with MouseTweaksIgnore, 2: the creative inventory. */
    private static String run(int kind, Case c) {
        LocalPlayer lp = new LocalPlayer();
        ServerPlayer sp = new ServerPlayer();
        ClientPacketListener.connect(lp, true, sp, true);
        for (Player p : List.of(sp, lp)) {
            // The creative kind opens no chest, so its player keeps the menu it already has.
            if (kind < 2)
                p.openMenu(new ChestMenu(1, p.inventory, 1));
            for (int i = 0; i < 10; i++)
                p.containerMenu.getSlot(i).set(new ItemStack(Item.STICK, c.start.charAt(i) - '0'));
            p.containerMenu.setCarried(new ItemStack(Item.STICK, c.start.charAt(11) - '0'));
        }
        AbstractContainerScreen<?> s = kind == 2 ? new CreativeModeInventoryScreen(lp)
                : kind == 1 ? new Ignored((ChestMenu) lp.containerMenu) : new ContainerScreen((ChestMenu) lp.containerMenu);
        TestGame.mc().gui.setScreen(s);
        var pos = (AbstractContainerScreenAccessor) s;
        for (int i = 0; i < c.path.length(); i++) {
            Slot slot = s.getMenu().getSlot(c.path.charAt(i) - '0');
            // The +8 aims at the middle of the 16-pixel slot.
            var e = new MouseButtonEvent(pos.mcpapi_qol$leftPos() + slot.x + 8, pos.mcpapi_qol$topPos() + slot.y + 8,
                    new MouseButtonInfo(c.button, c.mods));
            // For wheel cases the mods field is the scroll amount, and each path slot gets one
            // scroll with no click or release.
            if (c.button < 0)
                s.mouseScrolled(e.x(), e.y(), 0, c.mods);
            else if (i == 0)
                s.mouseClicked(e);
            else
                s.mouseDragged(e, 18, 0);
            if (i == c.path.length() - 1 && c.button >= 0)
                s.mouseReleased(e);
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 10; i++)
            out.append(s.getMenu().getSlot(i).getItem().getCount());
        return out + "|" + s.getMenu().getCarried().getCount();
    }

    @Test
    void gesturesMoveItemsAndEachOptionTurnsOffJustItsOwn() {
        List<BooleanValue> offs = Arrays.asList(null, MOUSE_RMB_DRAG, MOUSE_SHIFT_DRAG, MOUSE_LMB_DRAG, MOUSE_WHEEL,
                MOUSE_WHEEL_SPATIAL);
        TestGame.mc();
        try {
            for (BooleanValue off : offs) {
                if (off != null)
                    off.set(false);
                for (Case c : CASES)
                    // The wheel only where its options matter: its steps are rate-limited.
                    if (c.button >= 0 || off == null || off == c.option)
                        assertEquals(off == c.option ? c.off : c.on, run(0, c), CASES.indexOf(c) + " off " + offs.indexOf(off));
                if (off != null)
                    off.set(true);
            }
            // The ignored screen and the creative inventory both give the result of right-drag
            // with its option off.
            assertEquals(CASES.get(0).off, run(1, CASES.get(0)), "ignored screen");
            assertEquals(CASES.get(0).off, run(2, CASES.get(0)), "creative");
        } finally {
            CASES.forEach(c -> c.option.set(true));
            TestGame.mc().gui.setScreen(null);
            TestGame.mc().connection.disconnect();
        }
    }
}
