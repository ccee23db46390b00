/*
 * Lets Flux Networks move energy into and out of energy pylons by registering a tile energy
 * handler that accepts any TileEnergyPylon. The handler's add and remove calls go to the tile as
 * an IExtendedEnergyCore, using long amounts. The casts in the capacity and transfer methods
 * assume every tile that passes hasCapability implements IExtendedEnergyCore. isPlug and receive
 * are static helpers for pushing energy into a Flux plug.
 */
package com.quaronix.energycoreextend.integration;

import com.brandon3055.draconicevolution.blocks.tileentity.TileEnergyPylon;
import com.quaronix.energycoreextend.api.IExtendedEnergyCore;

import javax.annotation.Nonnull;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;

import sonar.fluxnetworks.api.energy.ITileEnergyHandler;
import sonar.fluxnetworks.api.network.ConnectionType;
import sonar.fluxnetworks.api.tiles.IFluxPlug;
import sonar.fluxnetworks.common.handler.TileEntityHandler;

public final class FluxNetworksIntegration implements ITileEnergyHandler {
    private FluxNetworksIntegration() {
    }

    public static void register() {
        //Inserted first so it is consulted before the existing handlers
        TileEntityHandler.tileEnergyHandlers.add(0, new FluxNetworksIntegration());
    }

    public static boolean isPlug(TileEntity tile) {
        // Only the PLUG connection type counts, so a flux tile of any other connection type
        // returns false here.
        return tile instanceof IFluxPlug && ((IFluxPlug) tile).getConnectionType() == ConnectionType.PLUG;
    }

    /**
     * Precondition: the tile must be an IFluxPlug (check with isPlug first), or the cast throws
     * ClassCastException.
     */
    public static long receive(TileEntity tile, EnumFacing side, long amount) {
        IFluxPlug plug = (IFluxPlug) tile;
        // An inactive plug accepts 0; otherwise the plug's transfer handler takes the energy for
        // real (simulate false) and returns the amount actually accepted.
        return plug.isActive() ? plug.getTransferHandler().receiveFromSupplier(amount, side, false) : 0L;
    }

    @Override
    public boolean hasCapability(@Nonnull TileEntity tile, EnumFacing side) {
        return tile instanceof TileEnergyPylon;
    }

    @Override
    public boolean canAddEnergy(@Nonnull TileEntity tile, EnumFacing side) {
        // Probes with a simulated transfer of 1, so this is true only if the core would accept at
        // least one unit right now.
        return ((IExtendedEnergyCore) tile).receiveEnergyLong(1, true) > 0;
    }

    @Override
    public boolean canRemoveEnergy(@Nonnull TileEntity tile, EnumFacing side) {
        // Same one-unit simulated probe as canAddEnergy, in the extract direction.
        return ((IExtendedEnergyCore) tile).extractEnergyLong(1, true) > 0;
    }

    @Override
    public long addEnergy(long amount, @Nonnull TileEntity tile, EnumFacing side, boolean simulate) {
        return ((IExtendedEnergyCore) tile).receiveEnergyLong(amount, simulate);
    }

    @Override
    public long removeEnergy(long amount, @Nonnull TileEntity tile, EnumFacing side) {
        // The interface gives no simulate flag for removal, so this always extracts for real.
        return ((IExtendedEnergyCore) tile).extractEnergyLong(amount, false);
    }
}
