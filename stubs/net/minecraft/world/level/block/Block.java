// Stand-in for Minecraft's Block (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** A kind of block. */
public class Block extends BlockBehaviour {
    public static final Block AIR = new Block(new Properties());
    public static final Block LOG = new Block(new Properties());
    public static final LeavesBlock LEAVES = new LeavesBlock(new Properties());

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /** The block's state when placed: for leaves, distance 7 and not persistent. */
    public BlockState defaultBlockState() {
        // A new state per call; Minecraft returns one shared state, so compare with equals.
        return new BlockState(this, 7, false);
    }

    /** Drops the block's items; here the drop is recorded in the level. */
    public static void dropResources(BlockState state, Level level, BlockPos pos) {
        level.drops.add(new Level.Drop(state, pos));
    }

    /** A scheduled tick. */
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    /** Host: a neighbouring block changed. */
    public void neighborChanged(BlockState state, ServerLevel level, BlockPos pos) {
    }
}
