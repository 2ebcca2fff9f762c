// Stand-in for Minecraft's KeyBindsScreen (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.client.gui.screens.options.controls;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.settings.KeyModifier;
import net.neoforged.neoforge.common.NeoForge;

import org.lwjgl.glfw.GLFW;

/**
 * The key binds page: the list of mappings, and Reset Keys / Done below. A mapping is rebound by
 * pressing its button in the list and then the new key (Escape unbinds it).
 */
public class KeyBindsScreen extends OptionsSubScreen {
    /** The mapping waiting for a key, set by its button in the list. */
    public KeyMapping selectedKey;
    private KeyBindsList keyBindsList;

    public KeyBindsScreen(Screen lastScreen, Options options) {
        super(lastScreen, options, Component.translatable("controls.keybinds.title"));
    }

    @Override
    protected void addContents() {
        this.keyBindsList = this.layout.addToContents(new KeyBindsList(this, this.minecraft));
    }

    @Override
    protected void addFooter() {
        LinearLayout bottomButtons = LinearLayout.horizontal().spacing(8);
        bottomButtons = this.layout.addToFooter(bottomButtons);
        bottomButtons.addChild(Button.builder(Component.translatable("controls.resetAll"), button -> {
            for (KeyMapping key : this.options.keyMappings) {
                key.setToDefault();
            }
            this.keyBindsList.resetMappingAndUpdateButtons();
        }).width(150).build());
        bottomButtons.addChild(Button.builder(CommonComponents.GUI_DONE, button -> onClose()).width(150).build());
    }

    @Override
    protected void repositionElements() {
        this.layout.arrangeElements();
        this.keyBindsList.updateSize(this.width, this.layout);
    }

    /** While a mapping waits for a key, the pressed key becomes its binding. */
    @Override
    public boolean keyPressed(KeyEvent event) {
        if (this.selectedKey == null) {
            return super.keyPressed(event);
        }
        if (NeoForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Pre(this, event)).isCanceled()) {
            return true;
        }
        InputConstants.Key key = event.key() == GLFW.GLFW_KEY_ESCAPE
                ? InputConstants.UNKNOWN : InputConstants.getKey(event);
        // A held modifier is dropped here; NeoForge binds the active modifier, such as Ctrl, with
        // the key.
        this.selectedKey.setKeyModifierAndCode(KeyModifier.NONE, key);
        this.selectedKey = null;
        this.keyBindsList.resetMappingAndUpdateButtons();
        return true;
    }
}
