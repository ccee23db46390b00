package com.brandon3055.brandonscore.lib;

import cofh.redstoneflux.api.IEnergyReceiver;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;

/** Stand-in for BrandonsCore's EnergyHelper: energy goes to Redstone Flux receivers. */
public class EnergyHelper {
    public static int insertEnergy(TileEntity tile, int energy, EnumFacing side, boolean simulate) {
        return tile instanceof IEnergyReceiver ? ((IEnergyReceiver) tile).receiveEnergy(side, energy, simulate) : 0;
    }
}
