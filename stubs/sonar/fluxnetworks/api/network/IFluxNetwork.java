package sonar.fluxnetworks.api.network;

import java.util.List;

import sonar.fluxnetworks.api.tiles.IFluxConnector;

/** Stand-in for Flux Networks' network. */
public interface IFluxNetwork {
    List<IFluxConnector> getConnections(FluxLogicType type);
}
