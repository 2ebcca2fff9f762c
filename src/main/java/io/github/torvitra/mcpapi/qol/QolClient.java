/*
 * Client-only entry point. At construction it copies pack default files into the game directory,
 * registers the client config and its settings screen, and installs the toast filter and a screen
 * listener. The listener logs overlap hints once, when the first title screen opens; on a
 * dedicated server QolMod logs them at server start instead.
 */
package io.github.torvitra.mcpapi.qol;

import com.mojang.logging.LogUtils;

import io.github.torvitra.mcpapi.qol.client.defaults.DefaultFiles;
import io.github.torvitra.mcpapi.qol.client.screen.QolSettingsScreen;
import io.github.torvitra.mcpapi.qol.client.toasts.ToastFilter;
import io.github.torvitra.mcpapi.qol.config.QolClientConfig;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.locale.Language;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

@Mod(value = QolIds.MODID, dist = Dist.CLIENT)
public final class QolClient {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Static, so the hints are logged at most once per run even though the title screen opens
     * again many times.
     */
    private static boolean overlapLogged;

    public QolClient(ModContainer container) {
        // Runs first, so copied files are in place before anything later in the constructor
        // registers configs or listeners.
        copyPackDefaults(FMLPaths.GAMEDIR.get());
        container.registerConfig(ModConfig.Type.CLIENT, QolClientConfig.SPEC);
        container.registerExtensionPoint(IConfigScreenFactory.class,
                (mod, parent) -> new QolSettingsScreen(parent));
        NeoForge.EVENT_BUS.addListener(ToastFilter::onToast);
        NeoForge.EVENT_BUS.addListener((ScreenEvent.Opening e) -> {
            // logged once, on the first title screen, through the current language.
            if (e.getNewScreen() instanceof TitleScreen && !overlapLogged) {
                overlapLogged = true;
                OverlappingMods.log(Language.getInstance()::getOrDefault);
            }
        });
    }

    /**
     * Failures are logged rather than thrown, so a broken defaults folder never stops the mod from
     * loading. Files copied before the failure stay in place but are not listed in the log.
     */
    private static void copyPackDefaults(Path gameDir) {
        try {
            List<Path> copied = DefaultFiles.copyMissing(gameDir);
            if (!copied.isEmpty()) {
                LOGGER.info("Copied {} pack default file(s) from {}: {}", copied.size(), DefaultFiles.DEFAULTS_DIR, copied);
            }
        } catch (IOException e) {
            LOGGER.warn("Could not copy pack defaults from {}", DefaultFiles.DEFAULTS_DIR, e);
        }
    }
}
