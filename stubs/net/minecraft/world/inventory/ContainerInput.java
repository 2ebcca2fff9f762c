// Stand-in for Minecraft's ContainerInput (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.world.inventory;

/** The kind of a click on a menu slot. */
public enum ContainerInput {
    /** Take, place, merge or swap with the carried stack (button 0 whole, button 1 half or one). */
    PICKUP,
    /** Move the slot's stack to the other part of the menu. */
    QUICK_MOVE
}
