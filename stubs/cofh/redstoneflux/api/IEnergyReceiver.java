package cofh.redstoneflux.api;

import net.minecraft.util.EnumFacing;

/** Stand-in for the Redstone Flux API's energy receiver. */
public interface IEnergyReceiver {
    int receiveEnergy(EnumFacing from, int maxReceive, boolean simulate);
}
