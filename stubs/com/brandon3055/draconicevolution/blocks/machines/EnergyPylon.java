package com.brandon3055.draconicevolution.blocks.machines;

import com.brandon3055.draconicevolution.blocks.tileentity.TileEnergyPylon;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Stand-in for Draconic Evolution's pylon block: its comparator signal. */
public class EnergyPylon extends Block {
    public EnergyPylon() {
        // Minecraft's Block constructors take a Material, not the registry name passed here.
        super("draconicevolution:energy_pylon");
    }

    public int func_180641_l(IBlockState state, World world, BlockPos pos) {
        TileEntity tile = world.func_175625_s(pos);
        return tile instanceof TileEnergyPylon ? ((TileEnergyPylon) tile).getComparatorOverride() : 0;
    }
}
