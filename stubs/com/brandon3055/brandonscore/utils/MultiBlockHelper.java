package com.brandon3055.brandonscore.utils;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Stand-in for BrandonsCore's multiblock helper: matches and places blocks by name. */
public class MultiBlockHelper {
    public boolean checkBlock(String name, World world, BlockPos pos) {
        return name.isEmpty() || name.equals(world.getBlock(pos));
    }

    public void setBlock(String name, World world, BlockPos pos) { world.setBlock(pos, name); }
}
