/*
 * Keeps only the static neighbour send, while BrandonsCore's class also holds an energy storage.
 */
package com.brandon3055.brandonscore.blocks;

import com.brandon3055.brandonscore.lib.EnergyHelper;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/** Stand-in for BrandonsCore's energy tile: hands energy to the six neighbours. */
public class TileEnergyBase extends TileBCBase {
    public static int sendEnergyToAll(IBlockAccess world, BlockPos pos, int energy) {
        int sent = 0;
        for (EnumFacing side : EnumFacing.field_82609_l) {
            sent += EnergyHelper.insertEnergy(world.func_175625_s(pos.func_177972_a(side)), energy - sent, side.func_176734_d(), false);
        }
        return sent;
    }
}
