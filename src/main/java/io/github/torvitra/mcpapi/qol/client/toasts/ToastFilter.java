package io.github.torvitra.mcpapi.qol.client.toasts;

import io.github.torvitra.mcpapi.qol.Feature;
import io.github.torvitra.mcpapi.qol.Features;
import io.github.torvitra.mcpapi.qol.config.QolClientConfig;

import net.minecraft.client.gui.components.toasts.AdvancementToast;
import net.minecraft.client.gui.components.toasts.RecipeToast;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.client.gui.components.toasts.Toast;
import net.minecraft.client.gui.components.toasts.TutorialToast;
import net.neoforged.neoforge.client.event.ToastAddEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Suppresses the chosen classes of vanilla toast popup ({@link AdvancementToast advancement},
 * {@link RecipeToast recipe}, {@link TutorialToast tutorial}, {@link SystemToast system}, anything
 * else) by cancelling {@link ToastAddEvent}.
 */
public final class ToastFilter {

    /** The toast classes the per-class toggles cover; every other toast maps to {@link #OTHER}. */
    public enum Kind { ADVANCEMENT, RECIPE, TUTORIAL, SYSTEM, OTHER }

    /**
     * Only static handlers; never instantiated.
     */
    private ToastFilter() {}

    /** Cancels the toast when {@link Feature#TOASTS} is on and its class's toggle is off. */
    public static void onToast(ToastAddEvent event) {
        // A toggle that is true means that class of toast is shown, so a toast is cancelled only
        // when the feature is on and its toggle is off. Before the config loads, the spec defaults
        // apply.
        if (Features.on(Feature.TOASTS) && !QolClientConfig.get(setting(kindOf(event.getToast())))) {
            event.setCanceled(true);
        }
    }

    /** The per-class setting that gates a toast of {@code kind}. */
    static ModConfigSpec.BooleanValue setting(Kind kind) {
        // The exhaustive switch over Kind means a new Kind will not compile until it is given a
        // setting.
        return switch (kind) {
            case ADVANCEMENT -> QolClientConfig.TOAST_ADVANCEMENTS;
            case RECIPE -> QolClientConfig.TOAST_RECIPES;
            case TUTORIAL -> QolClientConfig.TOAST_TUTORIAL;
            case SYSTEM -> QolClientConfig.TOAST_SYSTEM;
            case OTHER -> QolClientConfig.TOAST_OTHER;
        };
    }

    /** The one instanceof mapping; the rest of the class works in {@link Kind}. */
    static Kind kindOf(Toast toast) {
        // The first matching case wins, so a subclass of one of these toasts falls under its
        // parent's kind; every unlisted toast type counts as OTHER.
        return switch (toast) {
            case AdvancementToast t -> Kind.ADVANCEMENT;
            case RecipeToast t -> Kind.RECIPE;
            case TutorialToast t -> Kind.TUTORIAL;
            case SystemToast t -> Kind.SYSTEM;
            default -> Kind.OTHER;
        };
    }
}
