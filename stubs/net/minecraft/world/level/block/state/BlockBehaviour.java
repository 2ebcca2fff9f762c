// Stand-in for Minecraft's BlockBehaviour (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.world.level.block.state;

/** The base of every block. */
public abstract class BlockBehaviour {
    /**
     * Ignores the properties, which Minecraft's blocks keep.
     */
    protected BlockBehaviour(Properties properties) {
    }

    /** A block's settings; none are needed here. */
    public static class Properties {
    }
}
