/*
 * Injects at the start of KeyBindsScreen's footer construction and hands a 100-wide button to the
 * KeybindFooterHost view of the same screen object. The cast only succeeds if that interface is
 * also mixed into KeyBindsScreen. The button's action opens PresetScreen with this screen as its
 * parent.
 */
package io.github.torvitra.mcpapi.qol.mixin.presets;

import io.github.torvitra.mcpapi.qol.Feature;
import io.github.torvitra.mcpapi.qol.Features;
import io.github.torvitra.mcpapi.qol.client.keybinds.KeybindFooterHost;
import io.github.torvitra.mcpapi.qol.client.presets.PresetScreen;

import net.minecraft.client.Options;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.client.gui.screens.options.controls.KeyBindsScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds a button opening the {@link PresetScreen} to vanilla's Key Binds footer
 * when keybind presets are enabled.
 */
@Mixin(KeyBindsScreen.class)
abstract class KeyBindsScreenPresetsMixin extends OptionsSubScreen {

    /**
     * Exists only to satisfy the OptionsSubScreen superclass; the mixin is never constructed
     * itself.
     */
    private KeyBindsScreenPresetsMixin(final Screen lastScreen, final Options options, final Component title) {
        super(lastScreen, options, title);
    }

    /**
     * Not cancellable, so vanilla's own footer is still built after this hook runs.
     */
    @Inject(method = "addFooter", at = @At("HEAD"))
    private void mcpapi_qol$presetsButton(final CallbackInfo ci) {
        // The flag is checked each time the footer is built, so a change to it only takes effect
        // when the screen is next initialised.
        if (!Features.on(Feature.KEYBIND_PRESETS)) {
            return;
        }
        ((KeybindFooterHost) this).mcpapi_qol$addFooterButton(Button
                .builder(Component.translatable("mcpapi_qol.presets.open"),
                        button -> this.minecraft.gui.setScreen(new PresetScreen(this)))
                .width(100)
                .build());
    }
}
