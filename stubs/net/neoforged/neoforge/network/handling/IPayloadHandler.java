// Stand-in for NeoForge's IPayloadHandler (host for the mcpapi_qol mod): only what the mod and the host use.
package net.neoforged.neoforge.network.handling;

/** Handles a received payload. */
@FunctionalInterface
public interface IPayloadHandler<T> {
    void handle(T payload, IPayloadContext context);
}
