/*
 * Opens the mod's settings screen the way the mod list does, through the IConfigScreenFactory
 * extension point, with the title screen as parent. Rows are read by drawing each list entry into
 * a fresh GuiGraphicsExtractor: the first drawn text is the label and the first child is the
 * widget. The test checks headers, indentation, search, scrolled clicks, toggles and their effect
 * on toasts and the config files. In finally it sets back every value it changed and saves both
 * specs.
 */
package io.github.torvitra.mcpapi.qol.client.screen;

import static org.junit.jupiter.api.Assertions.*;

import io.github.torvitra.mcpapi.qol.Feature;
import io.github.torvitra.mcpapi.qol.TestGame;
import io.github.torvitra.mcpapi.qol.client.presets.PresetScreen;
import io.github.torvitra.mcpapi.qol.config.QolClientConfig;
import io.github.torvitra.mcpapi.qol.config.QolServerConfig;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.toasts.RecipeToast;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.Test;

class QolSettingsScreenJobTest {
    /** A row as drawn (label first) and its widget or null. */
    record Row(GuiGraphicsExtractor.Drawn label, List<GuiGraphicsExtractor.Drawn> drawn, AbstractWidget widget) {
    }

    @Test
    void settingsScreenFromTheModList() throws Exception {
        var mc = TestGame.mc();
        var mod = TestGame.client().container("mcpapi_qol");
        Screen title = mc.gui.screen();
        Screen screen = mod.getExtensionPoint(IConfigScreenFactory.class).orElseThrow().createScreen(mod, title);
        try {
            mc.gui.setScreen(screen);
            // The search box takes focus when the screen opens.
            EditBox search = assertInstanceOf(EditBox.class, screen.getFocused());
            var all = rows(screen);
            // Rows without a widget are the section headers, in this order.
            assertEquals(List.of("Inventory", "HUD and Tooltips", "Controls", "World", "Modpacks", "Pack Defaults"),
                    all.stream().filter(r -> r.widget() == null).map(r -> r.label().text()).toList());
            // Sub-options under a feature are drawn 16 pixels further right.
            assertEquals(row(screen, "Toast Filter").label().x() + 16, row(screen, "Unlocked recipes").label().x());
            assertEquals("Open", row(screen, "Manage presets").widget().getMessage().getString());

            // The search keeps the header and the whole Toast Filter feature, including
            // sub-options whose labels do not contain the query.
            search.insertText("recipes");
            assertEquals(List.of("HUD and Tooltips", "Toast Filter", "Advancements", "Unlocked recipes",
                    "Tutorial hints", "System messages", "Other toasts"), rows(screen).stream().map(r -> r.label().text()).toList());
            // insertText appends, so the query becomes recipesxyz and matches nothing.
            search.insertText("xyz");
            assertEquals(List.of(), rows(screen));
            // Clearing the query shows every row again.
            search.setValue("");
            assertEquals(all.size(), rows(screen).size());

            // A click after scrolling goes to the row under the pointer (row 8), not to row 3 drawn there before.
            screen.render(new GuiGraphicsExtractor(427, 240), 355, 144, 0);
            // Both renders, the ten downward notches and the click all use the same point,
            // 355,144.
            for (int i = 0; i < 10; i++) screen.mouseScrolled(355, 144, 0, -1);
            screen.render(new GuiGraphicsExtractor(427, 240), 355, 144, 0);
            screen.mouseClicked(new MouseButtonEvent(355, 144, new MouseButtonInfo(0, 0)));
            // The click turned crafting buttons off and left mouse shift drag as it was.
            assertTrue(QolClientConfig.MOUSE_SHIFT_DRAG.get());
            assertFalse(QolClientConfig.CRAFTING_BUTTONS.get());

            press(row(screen, "Unlocked recipes"));
            // With unlocked recipes off, a new RecipeToast is not added.
            assertFalse(QolClientConfig.TOAST_RECIPES.get());
            int shown = mc.gui.toasts.size();
            mc.gui.addToast(new RecipeToast());
            assertEquals(shown, mc.gui.toasts.size());
            press(row(screen, "Toast Filter"));
            // With the whole Toast Filter off, its sub-rows are drawn grey and their widgets are
            // inactive; turning it on again re-enables them.
            assertEquals(0xFFA0A0A0, row(screen, "Unlocked recipes").label().color());
            assertFalse(row(screen, "Unlocked recipes").widget().active);
            press(row(screen, "Toast Filter"));
            assertTrue(row(screen, "Unlocked recipes").widget().active);

            press(row(screen, "Fast Leaf Decay"));
            // Fast Leaf Decay is held in the server config.
            assertFalse(QolServerConfig.enabled(Feature.FAST_LEAF_DECAY).get());
            // Once a connection is made, the row's second drawn text reads Server.
            ClientPacketListener.connect(new LocalPlayer(), true, new ServerPlayer(), true);
            assertEquals("Server", row(screen, "Fast Leaf Decay").drawn().get(1).text());
            // Disconnecting keeps this connection from leaking into the rest of the test and later
            // tests.
            mc.connection.disconnect();

            press(row(screen, "Manage presets"));
            ((Button) assertInstanceOf(PresetScreen.class, mc.gui.screen()).children().getLast()).onPress();
            assertSame(screen, mc.gui.screen());

            ((Button) screen.children().getLast()).onPress();
            assertSame(title, mc.gui.screen());
            var config = TestGame.client().gameDir().resolve("config");
            assertTrue(Files.readString(config.resolve("mcpapi_qol-client.toml")).contains("recipes = false"));
            assertTrue(Files.readString(config.resolve("mcpapi_qol-server.toml")).contains("enabled = false"));
        } finally {
            // Every value the test changed is set back to true and both specs are saved, so the
            // toml files on disk hold true again.
            QolClientConfig.TOAST_RECIPES.set(true);
            QolClientConfig.CRAFTING_BUTTONS.set(true);
            QolClientConfig.enabled(Feature.TOASTS).set(true);
            QolServerConfig.enabled(Feature.FAST_LEAF_DECAY).set(true);
            QolClientConfig.SPEC.save();
            QolServerConfig.SPEC.save();
            mc.gui.setScreen(title);
        }
    }

    private static List<Row> rows(Screen screen) {
        // Reads the list as the screen's child at index 2; a change in child order breaks this
        // cast.
        return ((SettingsList) screen.children().get(2)).children().stream().map(r -> {
            GuiGraphicsExtractor g = new GuiGraphicsExtractor(427, 240);
            // Each row draws into its own extractor at 0,0, so that extractor's drawn list holds
            // only this row.
            r.extractContent(g, 0, 0, false, 0);
            var widgets = r.children();
            return new Row(g.drawn.get(0), g.drawn, widgets.isEmpty() ? null : (AbstractWidget) widgets.get(0));
        }).toList();
    }

    private static Row row(Screen screen, String label) {
        return rows(screen).stream().filter(r -> r.label().text().equals(label)).findFirst().orElseThrow();
    }

    private static void press(Row row) {
        // Cycle buttons and plain buttons are each pressed through their own onPress.
        if (row.widget() instanceof CycleButton<?> b) b.onPress(); else ((Button) row.widget()).onPress();
    }
}
