package sonar.fluxnetworks.common.tileentity;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;

import sonar.fluxnetworks.api.energy.ITileEnergyHandler;
import sonar.fluxnetworks.api.network.ConnectionType;
import sonar.fluxnetworks.common.handler.TileEntityHandler;

/** Stand-in for Flux Networks' point: gives energy to its neighbours through their energy handlers. */
public class TileFluxPoint extends TileFluxCore {
    public TileFluxPoint() {
        super(ConnectionType.POINT);
    }

    /** As much as the neighbours would take. */
    @Override
    public long getRequest() {
        return sendToConsumers(Long.MAX_VALUE, true);
    }

    public long sendToConsumers(long energy, boolean simulate) {
        long sent = 0;
        for (EnumFacing side : EnumFacing.field_82609_l) {
            TileEntity tile = field_145850_b.func_175625_s(field_174879_c.func_177972_a(side));
            ITileEnergyHandler handler = tile == null ? null : TileEntityHandler.getEnergyHandler(tile, side.func_176734_d());
            if (handler != null && handler.canAddEnergy(tile, side.func_176734_d())) {
                sent += handler.addEnergy(energy - sent, tile, side.func_176734_d(), simulate);
            }
        }
        return sent;
    }
}
