// Stand-in for Minecraft's LeavesBlock (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** Leaves keep their distance to the nearest log; at 7, unless persistent, they are decaying. */
public class LeavesBlock extends Block {
    public LeavesBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /** Only refreshes the stored distance. */
    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Nothing here removes decaying leaves; Minecraft's random tick drops and removes them.
        BlockState updated = updateDistance(state, level, pos);
        if (!updated.equals(state))
            level.setBlock(pos, updated);
    }

    /** A neighbour change makes the leaves recompute their distance on the next tick. */
    @Override
    public void neighborChanged(BlockState state, ServerLevel level, BlockPos pos) {
        level.scheduleTick(pos, this, 1);
    }

    protected boolean decaying(BlockState state) {
        return !state.persistent() && state.distance() == 7;
    }

    /** The distance to the nearest log through neighbouring leaves, up to 7. */
    private static BlockState updateDistance(BlockState state, LevelAccessor level, BlockPos pos) {
        int distance = 7;
        for (BlockPos n : pos.neighbours()) {
            BlockState near = level.getBlockState(n);
            if (near.getBlock() == LOG)
                distance = 1;
            else if (near.getBlock() instanceof LeavesBlock)
                distance = Math.min(distance, near.distance() + 1);
        }
        return state.withDistance(distance);
    }
}
