/*
 * Hooks both ends of the leaves block's scheduled tick. The head hook may end the tick early by
 * destroying the block, and the tail hook is reached only when the tick was not cancelled, so the
 * two never both act on one tick. Both read FastLeafDecay.enabled() and the shadowed vanilla
 * methods and keep no state of their own.
 */
package io.github.torvitra.mcpapi.qol.mixin.leaves;

import io.github.torvitra.mcpapi.qol.leaves.FastLeafDecay;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Speeds up leaf decay using {@link FastLeafDecay}: leaves that are still
 * decaying when ticked are dropped and removed at once, and leaves that start
 * decaying during a tick get a scheduled tick. With the feature off both hooks
 * are inert.
 */
@Mixin(LeavesBlock.class)
public abstract class LeavesBlockMixin extends Block {

    /**
     * Exists only to satisfy the Block superclass; the mixin is never instantiated itself.
     */
    private LeavesBlockMixin(final BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Bound to LeavesBlock's own decaying check, so both hooks judge decay by vanilla's rule.
     */
    @Shadow
    protected abstract boolean decaying(BlockState state);

    /**
     * Bound to vanilla's static distance recomputation; Mixin replaces the body, so the throw is
     * never reached.
     */
    @Shadow
    private static BlockState updateDistance(BlockState state, LevelAccessor level, BlockPos pos) {
        throw new AssertionError();
    }

    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void mcpapi_qol$decayNow(BlockState state, ServerLevel level, BlockPos pos, RandomSource random,
                                     CallbackInfo ci) {
        // The cheap check comes first so healthy leaves skip the recomputation. The final check
        // recomputes distance from the current neighbours, so leaves that have reconnected to a
        // log since their state was stored are not destroyed.
        if (this.decaying(state) && FastLeafDecay.enabled() && this.decaying(updateDistance(state, level, pos))) {
            dropResources(state, level, pos);
            level.removeBlock(pos, false);
            // Cancelling skips the rest of vanilla's tick and the tail hook, because the block is
            // already gone.
            ci.cancel();
        }
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void mcpapi_qol$scheduleDecay(BlockState state, ServerLevel level, BlockPos pos, RandomSource random,
                                          CallbackInfo ci) {
        // Only states that were not decaying at the start of the tick qualify; already decaying
        // ones were left to the head hook.
        if (!this.decaying(state) && FastLeafDecay.enabled()) {
            BlockState now = level.getBlockState(pos);
            // Re-reads the position because vanilla's tick may have replaced the state; the
            // identity check skips a position that now holds another block.
            if (now.getBlock() == this && this.decaying(now)) {
                // When this tick fires, the head hook sees a decaying state and removes the
                // leaves.
                level.scheduleTick(pos, this, FastLeafDecay.delay(random));
            }
        }
    }
}
