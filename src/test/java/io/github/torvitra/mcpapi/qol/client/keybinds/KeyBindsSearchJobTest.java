/*
 * Drives the key binds screen in the shared test client through search, the filter modes,
 * rebinding, the Clear All confirmation, the footer at two widths, and the screen with the feature
 * off. The helpers find widgets by class and label and read list rows through a mixin accessor.
 * restore puts back everything the test changes, because later calls reuse the same client.
 */
package io.github.torvitra.mcpapi.qol.client.keybinds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.github.torvitra.mcpapi.qol.Feature;
import io.github.torvitra.mcpapi.qol.TestGame;
import io.github.torvitra.mcpapi.qol.config.QolClientConfig;
import io.github.torvitra.mcpapi.qol.mixin.keybinds.KeyEntryAccessor;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.controls.KeyBindsList;
import net.minecraft.client.gui.screens.options.controls.KeyBindsScreen;
import net.minecraft.client.input.KeyEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class KeyBindsSearchJobTest {
    /**
     * TestGame.mc boots the client on first use and fails on mixin errors.
     */
    private final Minecraft mc = TestGame.mc();

    @AfterEach
    void restore() {
        QolClientConfig.enabled(Feature.KEYBIND_SEARCH).set(true);
        mc.gui.width = 427;
        Arrays.stream(mc.options.keyMappings).forEach(KeyMapping::setToDefault);
        // This rebuilds the key lookup after every mapping is reset to its default.
        KeyMapping.resetMapping();
        mc.gui.setScreen(null);
    }

    @Test
    void searchModesRebindClearAllFooterAndFeatureOff() {
        KeyBindsScreen screen = open();
        EditBox search = assertInstanceOf(EditBox.class, screen.getFocused());
        search.insertText("jump");
        assertEquals(List.of("#", "jump"), rows(screen));
        search.setValue("key:space");
        // The key: prefix searches bound key names, so space finds jump.
        assertEquals(List.of("#", "jump"), rows(screen));
        search.setValue("");
        // Drop's row waits for a key; in Conflicts mode nothing shows until Space makes it collide.
        ((Button) list(screen).children().get(rows(screen).indexOf("drop")).children().get(0)).onPress();
        CycleButton<?> mode = widget(screen, CycleButton.class, "Show: All");
        mode.onPress();
        assertEquals(List.of(), rows(screen));
        screen.keyPressed(new KeyEvent(GLFW.GLFW_KEY_SPACE, 0, 0));
        // Jump and drop each come under their own category header.
        assertEquals(List.of("#", "jump", "#", "drop"), rows(screen));
        mode.onPress(); // Unbound
        // Unbound mode shows only this mod's four mappings, which start with no key.
        assertEquals(List.of("#", "preset_cycle", "#", "rotate", "balance", "clear"), rows(screen));
        mode.onPress(); // Changed
        // Changed mode shows only drop, the one mapping moved off its default.
        assertEquals(List.of("#", "drop"), rows(screen));

        press("Clear All");
        press("No");
        assertEquals(List.of("#", "drop"), rows(screen));
        press("Clear All");
        press("Yes");
        // After Yes the same screen instance is shown again.
        assertSame(screen, mc.gui.screen());
        assertTrue(Arrays.stream(mc.options.keyMappings).allMatch(KeyMapping::isUnbound));

        // Too narrow for Clear All and Presets beside Reset Keys and Done: a second row above them.
        assertTrue(widget(screen, Button.class, "Clear All").getY() < widget(screen, Button.class, "Done").getY());
        // At the default width the list loses 57 pixels at the bottom for two footer rows, against
        // 33 for one row, so the second row costs 24.
        assertEquals(240 - 58 - 57, list(screen).getHeight());
        mc.gui.width = 700;
        screen = open();
        assertEquals(widget(screen, Button.class, "Done").getY(), widget(screen, Button.class, "Clear All").getY());
        assertEquals(240 - 58 - 33, list(screen).getHeight());

        QolClientConfig.enabled(Feature.KEYBIND_SEARCH).set(false);
        // With the feature off, the search box, mode button and Clear All are gone, while Presets
        // stays beside the vanilla widgets.
        assertEquals(List.of("Key Binds", "", "Reset Keys", "Presets", "Done"),
                open().children().stream().map(c -> ((AbstractWidget) c).getMessage().getString()).toList());
    }

    private KeyBindsScreen open() {
        mc.gui.setScreen(new KeyBindsScreen(null, mc.options));
        return (KeyBindsScreen) mc.gui.screen();
    }

    private void press(String label) {
        widget(mc.gui.screen(), Button.class, label).onPress();
    }

    private static KeyBindsList list(Screen screen) {
        return widget(screen, KeyBindsList.class, "");
    }

    /** The shown rows: the end of a key entry's mapping name, "#" for a category header. */
    private static List<String> rows(Screen screen) {
        // A key entry becomes the last dot-separated part of its mapping name, so key.jump gives
        // jump.
        return list(screen).children().stream().map(e -> e instanceof KeyBindsList.KeyEntry
                ? ((KeyEntryAccessor) e).mcpapi_qol$key().getName().replaceAll(".*\\.", "") : "#").toList();
    }

    private static <T> T widget(Screen screen, Class<T> type, String label) {
        // This throws if no child of that class has exactly this label. The list's label is empty,
        // which is how list() finds it.
        return screen.children().stream().filter(c -> type.isInstance(c)
                && ((AbstractWidget) c).getMessage().getString().equals(label)).map(type::cast).findFirst().orElseThrow();
    }
}
