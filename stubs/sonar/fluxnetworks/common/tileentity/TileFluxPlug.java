package sonar.fluxnetworks.common.tileentity;

import net.minecraft.util.EnumFacing;

import sonar.fluxnetworks.api.network.ConnectionType;
import sonar.fluxnetworks.api.tiles.IFluxPlug;

/** Stand-in for Flux Networks' plug: takes energy into its buffer, up to its limit. */
public class TileFluxPlug extends TileFluxCore implements IFluxPlug {
    public TileFluxPlug() {
        super(ConnectionType.PLUG);
    }

    @Override
    public long receiveFromSupplier(long amount, EnumFacing side, boolean simulate) {
        long accepted = Math.min(amount, limit - buffer);
        if (!simulate) buffer += accepted;
        return accepted;
    }
}
