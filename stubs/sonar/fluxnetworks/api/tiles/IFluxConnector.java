package sonar.fluxnetworks.api.tiles;

import sonar.fluxnetworks.api.network.ConnectionType;
import sonar.fluxnetworks.api.network.ITransferHandler;

/** Stand-in for Flux Networks' connection. */
public interface IFluxConnector {
    ConnectionType getConnectionType();
    long getTransferChange();
    long getTransferBuffer();
    ITransferHandler getTransferHandler();
    boolean isActive();
}
