// Stand-in for Minecraft's ServerLevel (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** The server's world: block states by position (air where none is set) and scheduled block ticks. */
public class ServerLevel extends Level {
    private record Scheduled(BlockPos pos, Block block, long due) {
    }

    private final RandomSource random = RandomSource.create(0L);
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Scheduled> scheduled = new ArrayList<>();
    private long gameTime;

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : Block.AIR.defaultBlockState();
    }

    /** Sets the state and tells the six neighbours; false when nothing changed. */
    public boolean setBlock(BlockPos pos, BlockState state) {
        if (getBlockState(pos).equals(state))
            return false;
        if (state.getBlock() == Block.AIR)
            blocks.remove(pos);
        else
            blocks.put(pos, state);
        for (BlockPos n : pos.neighbours()) {
            BlockState near = getBlockState(n);
            near.getBlock().neighborChanged(near, this, n);
        }
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        // Always air, and isMoving is ignored; Minecraft leaves the block's fluid, such as water.
        return setBlock(pos, Block.AIR.defaultBlockState());
    }

    /** Ticks the block at pos after delay game ticks, unless that block already has a tick pending there. */
    public void scheduleTick(BlockPos pos, Block block, int delay) {
        if (!hasScheduledTick(pos, block))
            scheduled.add(new Scheduled(pos, block, gameTime + delay));
    }

    /** Host: whether the block has a tick pending at pos. */
    public boolean hasScheduledTick(BlockPos pos, Block block) {
        return scheduled.stream().anyMatch(s -> s.pos.equals(pos) && s.block == block);
    }

    /** Host: one game tick: runs the scheduled ticks now due, earliest first, where the block is still there. */
    public void tick() {
        gameTime++;
        List<Scheduled> due = scheduled.stream().filter(s -> s.due <= gameTime)
                .sorted(Comparator.comparingLong(Scheduled::due)).toList();
        scheduled.removeAll(due);
        for (Scheduled s : due) {
            BlockState state = getBlockState(s.pos);
            if (state.getBlock() == s.block)
                s.block.tick(state, this, s.pos, random);
        }
    }
}
