// Stand-in for Mojang's RenderPipeline (host for the mcpapi_qol mod): only what the mod and the host use.
package com.mojang.blaze3d.pipeline;

/** A named way of drawing; nothing is drawn here, the name is all it holds. */
public record RenderPipeline(String name) {
}
