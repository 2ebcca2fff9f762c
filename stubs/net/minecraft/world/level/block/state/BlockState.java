// Stand-in for Minecraft's BlockState (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

/** A block with its properties: for leaves, the distance to a log (1-7) and whether they were placed by a player. */
public record BlockState(Block block, int distance, boolean persistent) {
    public Block getBlock() {
        return block;
    }

    /**
     * Makes a new state; Minecraft's states are shared and compared by identity.
     */
    public BlockState withDistance(int distance) {
        return new BlockState(block, distance, persistent);
    }

    public BlockState withPersistent(boolean persistent) {
        return new BlockState(block, distance, persistent);
    }
}
