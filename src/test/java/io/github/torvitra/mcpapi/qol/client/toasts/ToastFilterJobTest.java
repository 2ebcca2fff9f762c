/*
 * Checks that the toast filter behind Gui.addToast drops toasts whose kind is switched off in
 * QolClientConfig, and lets every toast through once the whole Toasts feature is off. kindOf maps
 * a toast to a Kind by its class, so subclasses take their parent's kind and toasts of unknown
 * classes become OTHER.
 */
package io.github.torvitra.mcpapi.qol.client.toasts;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.github.torvitra.mcpapi.qol.Feature;
import io.github.torvitra.mcpapi.qol.TestGame;
import io.github.torvitra.mcpapi.qol.client.toasts.ToastFilter.Kind;
import io.github.torvitra.mcpapi.qol.config.QolClientConfig;

import java.util.List;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.components.toasts.AdvancementToast;
import net.minecraft.client.gui.components.toasts.RecipeToast;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.client.gui.components.toasts.Toast;
import net.minecraft.client.gui.components.toasts.TutorialToast;

import org.junit.jupiter.api.Test;

class ToastFilterJobTest {

    @Test
    void dropsTheToastsWhoseKindIsOff() {
        Gui gui = TestGame.mc().gui;
        Toast tutorial = new TutorialToast();
        Toast advancement = new AdvancementToast();
        Toast laterAdvancement = new AdvancementToast();
        try {
            gui.addToast(tutorial);
            gui.addToast(advancement);
            // With default settings the tutorial toast is dropped and the advancement toast kept.
            assertEquals(List.of(advancement), gui.toasts);
            QolClientConfig.TOAST_ADVANCEMENTS.set(false);
            gui.addToast(laterAdvancement);
            // Switching advancements off drops the next advancement toast.
            assertEquals(List.of(advancement), gui.toasts);
            QolClientConfig.enabled(Feature.TOASTS).set(false);
            gui.addToast(tutorial);
            gui.addToast(laterAdvancement);
            // With the feature off nothing is filtered, so both the tutorial toast and the later
            // advancement arrive.
            assertEquals(List.of(advancement, tutorial, laterAdvancement), gui.toasts);
        } finally {
            // Both settings are turned back on and the toast list emptied, so later tests start
            // clean.
            QolClientConfig.TOAST_ADVANCEMENTS.set(true);
            QolClientConfig.enabled(Feature.TOASTS).set(true);
            gui.toasts.clear();
        }
    }

    @Test
    void kindOfFollowsTheToastClassAndItsParents() {
        assertEquals(Kind.RECIPE, ToastFilter.kindOf(new RecipeToast()));
        assertEquals(Kind.SYSTEM, ToastFilter.kindOf(new SystemToast()));
        // An anonymous subclass still counts as an advancement.
        assertEquals(Kind.ADVANCEMENT, ToastFilter.kindOf(new AdvancementToast() { }));
        // A toast of no known class is OTHER.
        assertEquals(Kind.OTHER, ToastFilter.kindOf(new Toast() { }));
    }
}
