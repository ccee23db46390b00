package sonar.fluxnetworks.common.tileentity;

import sonar.fluxnetworks.api.network.ConnectionType;

/** Stand-in for Flux Networks' storage: its buffer is the energy it holds. */
public class TileFluxStorage extends TileFluxCore {
    public TileFluxStorage() {
        super(ConnectionType.STORAGE);
    }
}
