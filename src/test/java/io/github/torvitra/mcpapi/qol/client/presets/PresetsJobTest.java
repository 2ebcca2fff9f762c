/*
 * Runs the preset screen end to end in TestGame: open it from the key binds screen, save, reject a
 * bad name, confirm an overwrite, load a hand-written file with bad lines, cycle presets with a
 * key while in game, and delete with confirmation. The helpers find widgets by their label text
 * and read list rows by drawing them into a GuiGraphicsExtractor that records the text. restore
 * puts the keys, player and screen back and empties the presets directory, so the next test starts
 * from default keys and no presets.
 */
package io.github.torvitra.mcpapi.qol.client.presets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;

import io.github.torvitra.mcpapi.qol.TestGame;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.controls.KeyBindsScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.MutableComponent;
import net.neoforged.neoforge.client.settings.KeyModifier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PresetsJobTest {
    private final Minecraft mc = TestGame.mc();
    private final Path game = TestGame.client().gameDir();
    /**
     * Preset files live here under the test game directory, and restore empties this directory
     * after each test.
     */
    private final Path dir = KeybindPresets.dir(game);

    @AfterEach
    void restore() throws IOException {
        // Resetting each key is followed by resetMapping, which rebuilds the lookup from keys to
        // mappings so later presses reach the restored bindings.
        Arrays.stream(mc.options.keyMappings).forEach(KeyMapping::setToDefault);
        KeyMapping.resetMapping();
        mc.player = null;
        mc.gui.setScreen(null);
        try (Stream<Path> files = Files.list(dir)) {
            for (Path file : files.toList()) Files.delete(file);
        }
    }

    @Test
    void saveBadNameOverwriteLoadCycleAndDelete() throws IOException {
        mc.gui.setScreen(new KeyBindsScreen(null, mc.options));
        press("Presets");
        // Pressing Presets replaces the screen, and the name box has focus first.
        PresetScreen screen = assertInstanceOf(PresetScreen.class, mc.gui.screen());
        EditBox name = assertInstanceOf(EditBox.class, screen.getFocused());
        name.setValue("pvp");
        press("Save Current Keys");
        // This first save writes jump with its default space key.
        assertTrue(lines("pvp").contains("key_key.jump:key.keyboard.space"));
        // The new preset is listed and marked as current.
        assertEquals(List.of("pvp (current)"), rows(screen));
        name.setValue("a/b");
        press("Save Current Keys");
        // A name with a slash is refused, and the hint text turns red.
        assertEquals(List.of(ChatFormatting.RED), ((MutableComponent) widget(screen, StringWidget.class,
                "Use up to 32 letters, digits, spaces, - _ or . (not first)").getMessage()).getStyle());

        // Index 4 is jump, as the key_key.jump line checked below confirms.
        KeyMapping jump = mc.options.keyMappings[4];
        jump.setKeyModifierAndCode(KeyModifier.CONTROL, key("j"));
        name.setValue("pvp");
        // Saving under an existing name asks first, so the file keeps the old key until Yes is
        // pressed.
        press("Save Current Keys");
        assertTrue(lines("pvp").contains("key_key.jump:key.keyboard.space"));
        press("Yes");
        assertTrue(lines("pvp").contains("key_key.jump:key.keyboard.j:CONTROL"));

        // build.txt has one good line, one unknown binding name and one unknown key, so two of the
        // three cannot be applied.
        Files.write(dir.resolve("build.txt"),
                List.of("key_key.drop:key.keyboard.g", "key_gone:key.keyboard.k", "key_key.chat:key.keyboard.nope"));
        mc.gui.setScreen(screen);
        // Row 0 is build, which sorts before pvp.
        row(screen, 0, "Load").onPress();
        widget(screen, StringWidget.class, "Loaded preset \"build\", but 2 bindings could not be applied");
        // Clicking G now counts as a drop press, and options.txt holds the new key, so loading
        // also saved the game options.
        KeyMapping.click(key("g"));
        assertTrue(mc.options.keyMappings[9].consumeClick()); // drop
        assertTrue(Files.readAllLines(game.resolve("options.txt")).contains("key_key.drop:key.keyboard.g"));

        // The cycle key is bound to P and the lookup rebuilt; with a player present and no screen
        // open, the press is handled on the next tick.
        PresetKeys.CYCLE.setKeyModifierAndCode(KeyModifier.NONE, key("p"));
        KeyMapping.resetMapping();
        mc.gui.setScreen(null);
        mc.player = new LocalPlayer();
        KeyMapping.click(key("p"));
        mc.tick();
        // Cycling from build reaches pvp, reported as an overlay message.
        assertEquals("Loaded preset \"pvp\"", mc.player.overlayMessage.getString());
        // jump is back on J; saveString holds only the key, without the Ctrl modifier.
        assertEquals("key.keyboard.j", jump.saveString());

        mc.gui.setScreen(screen);
        // Delete asks first, so build.txt is still there until Yes is pressed.
        row(screen, 0, "Delete").onPress();
        assertTrue(Files.exists(dir.resolve("build.txt")));
        press("Yes");
        // Only pvp remains, still marked current.
        assertEquals(List.of("pvp (current)"), rows(screen));
    }

    private static InputConstants.Key key(String name) {
        return InputConstants.getKey("key.keyboard." + name);
    }

    private List<String> lines(String preset) throws IOException {
        return Files.readAllLines(dir.resolve(preset + ".txt"));
    }

    private void press(String label) {
        // Throws if the current screen has no Button with exactly this label.
        widget(mc.gui.screen(), Button.class, label).onPress();
    }

    private static ContainerObjectSelectionList<?> list(Screen screen) {
        // The preset list is found as the list widget whose message is empty.
        return widget(screen, ContainerObjectSelectionList.class, "");
    }

    /** Each row's label, as drawn. */
    private static List<String> rows(Screen screen) {
        // Drawing into a recording extractor yields the rows' text in draw order, as it appears on
        // screen.
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(screen.width, screen.height);
        list(screen).extractRenderState(graphics, 0, 0, 0);
        return graphics.drawn.stream().map(GuiGraphicsExtractor.Drawn::text).toList();
    }

    private static Button row(Screen screen, int index, String label) {
        // Every child of the row is cast to Button, so a row holding another widget type would
        // throw here.
        return list(screen).children().get(index).children().stream().map(Button.class::cast)
                .filter(b -> b.getMessage().getString().equals(label)).findFirst().orElseThrow();
    }

    private static <T> T widget(Screen screen, Class<T> type, String label) {
        // Takes the first child of the requested type with this exact label, and throws
        // NoSuchElementException when there is none.
        return screen.children().stream().filter(c -> type.isInstance(c)
                && ((AbstractWidget) c).getMessage().getString().equals(label)).map(type::cast).findFirst().orElseThrow();
    }
}
