// Stand-in for Minecraft's BlockPos (host for the mcpapi_qol mod): only what the mod and the host use.
package net.minecraft.core;

import java.util.List;

/** A block position. */
public record BlockPos(int x, int y, int z) {
    public BlockPos offset(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    /** The six positions sharing a face with this one. */
    public List<BlockPos> neighbours() {
        return List.of(offset(0, -1, 0), offset(0, 1, 0), offset(0, 0, -1), offset(0, 0, 1),
                offset(-1, 0, 0), offset(1, 0, 0));
    }
}
