package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

/** Stand-in for Minecraft's BlockPos: an immutable x, y, z. */
public class BlockPos {
    public static final BlockPos field_177992_a = new BlockPos(0, 0, 0);
    private final int x;
    private final int y;
    private final int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int func_177958_n() { return x; }
    public int func_177956_o() { return y; }
    public int func_177952_p() { return z; }

    public BlockPos func_177971_a(BlockPos other) { return new BlockPos(x + other.x, y + other.y, z + other.z); }

    public BlockPos func_177972_a(EnumFacing side) {
        return new BlockPos(x + side.func_82601_c(), y + side.func_96559_d(), z + side.func_82599_e());
    }

    @Override public boolean equals(Object other) {
        return other instanceof BlockPos && ((BlockPos) other).x == x && ((BlockPos) other).y == y && ((BlockPos) other).z == z;
    }

    @Override public int hashCode() { return (y + z * 31) * 31 + x; }
    /**
     * Prints as (x, y, z), where Minecraft's prints BlockPos{x=…, y=…, z=…}.
     */
    @Override public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
