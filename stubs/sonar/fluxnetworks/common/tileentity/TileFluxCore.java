package sonar.fluxnetworks.common.tileentity;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;

import sonar.fluxnetworks.api.network.ConnectionType;
import sonar.fluxnetworks.api.network.ITransferHandler;
import sonar.fluxnetworks.api.tiles.IFluxConnector;

/**
 * Stand-in for Flux Networks' connection tiles, their own transfer handler: active while on a
 * network, a buffer up to the transfer limit, and the change the statistics read.
 */
public class TileFluxCore extends TileEntity implements IFluxConnector, ITransferHandler {
    public boolean active = true;
    public long limit = Long.MAX_VALUE;
    public long buffer;
    public long change;
    private final ConnectionType type;

    protected TileFluxCore(ConnectionType type) {
        this.type = type;
    }

    @Override public ConnectionType getConnectionType() { return type; }
    @Override public long getTransferChange() { return change; }
    @Override public long getTransferBuffer() { return buffer; }
    @Override public ITransferHandler getTransferHandler() { return this; }
    @Override public boolean isActive() { return active; }
    @Override public long receiveFromSupplier(long amount, EnumFacing side, boolean simulate) { return 0; }
    @Override public long getRequest() { return 0; }
}
