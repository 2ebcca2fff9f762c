// Stand-in for Minecraft's TooltipComponent (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.world.inventory.tooltip;

/** Data for a tooltip element that is not text; the client turns it into a ClientTooltipComponent. */
public interface TooltipComponent {
}
