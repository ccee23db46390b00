package sonar.fluxnetworks.api.energy;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;

/** Stand-in for Flux Networks' energy handler: how the network moves energy into and out of a kind of tile. */
public interface ITileEnergyHandler {
    boolean hasCapability(TileEntity tile, EnumFacing side);
    boolean canAddEnergy(TileEntity tile, EnumFacing side);
    boolean canRemoveEnergy(TileEntity tile, EnumFacing side);
    long addEnergy(long amount, TileEntity tile, EnumFacing side, boolean simulate);
    long removeEnergy(long amount, TileEntity tile, EnumFacing side);
}
