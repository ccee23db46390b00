package net.minecraft.tileentity;

import net.minecraft.block.Block;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Stand-in for Minecraft's TileEntity: a world and a position. */
public class TileEntity {
    protected World field_145850_b;
    protected BlockPos field_174879_c = BlockPos.field_177992_a;

    public World func_145831_w() { return field_145850_b; }
    public void func_145834_a(World world) { field_145850_b = world; }
    public BlockPos func_174877_v() { return field_174879_c; }
    public void func_174878_a(BlockPos pos) { field_174879_c = pos; }
    /**
     * A new Block each call here; the game returns the shared one.
     */
    public Block func_145838_q() { return new Block(field_145850_b.getBlock(field_174879_c)); }

    /** Marks the chunk for saving; the stand-in saves through writeToNBT only, so nothing follows. */
    public void func_70296_d() {}
}
