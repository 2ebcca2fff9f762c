/*
 * Common entry point loaded on both sides. It registers the server feature config as a LOCAL
 * config in its own named file. On a dedicated server it logs overlap hints once the server has
 * started, since no title screen ever opens there.
 */
package io.github.torvitra.mcpapi.qol;

import io.github.torvitra.mcpapi.qol.config.QolServerConfig;

import net.minecraft.locale.Language;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

@Mod(QolMod.MODID)
public final class QolMod {
    public static final String MODID = QolIds.MODID;

    public QolMod(ModContainer container) {
        container.registerConfig(ModConfig.Type.LOCAL, QolServerConfig.SPEC, "mcpapi_qol-server.toml");

        if (FMLLoader.getCurrent().getDist() == Dist.DEDICATED_SERVER) {
            NeoForge.EVENT_BUS.addListener((ServerStartedEvent e) ->
                    OverlappingMods.log(Language.getInstance()::getOrDefault));
        }
    }
}
