// Stand-in for Minecraft's LevelAccessor (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** Reads block states of a world. */
public interface LevelAccessor {
    BlockState getBlockState(BlockPos pos);
}
