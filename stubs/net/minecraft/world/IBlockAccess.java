package net.minecraft.world;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

/** Stand-in for Minecraft's IBlockAccess. */
public interface IBlockAccess {
    /**
     * Minecraft's interface declares more; only this one is here.
     */
    TileEntity func_175625_s(BlockPos pos);
}
