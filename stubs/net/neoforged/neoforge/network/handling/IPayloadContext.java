// Stand-in for NeoForge's IPayloadContext (host for the mcpapi_qol mod): only what the mod and the host use.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.world.entity.player.Player;

/** What a payload handler gets besides the payload. */
public interface IPayloadContext {
    /** The receiving side's player. */
    Player player();

    /** Runs the work on the game thread; here at once. */
    CompletableFuture<Void> enqueueWork(Runnable work);
}
