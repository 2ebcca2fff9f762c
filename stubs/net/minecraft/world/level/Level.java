// Stand-in for Minecraft's Level (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** A world. */
public abstract class Level implements LevelAccessor {
    /** Host: a block's drop, recorded instead of spawning items. */
    public record Drop(BlockState state, BlockPos pos) {
    }

    /** Host: every drop so far, in order. */
    public final List<Drop> drops = new ArrayList<>();
}
