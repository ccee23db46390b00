package sonar.fluxnetworks.common.connection;

import java.util.ArrayList;
import java.util.List;

import sonar.fluxnetworks.api.network.FluxLogicType;
import sonar.fluxnetworks.api.network.IFluxNetwork;
import sonar.fluxnetworks.api.tiles.IFluxConnector;

/** Stand-in for Flux Networks' server network: its connections, the demand of its points, its statistics. */
public class FluxNetworkServer implements IFluxNetwork {
    public long bufferLimiter;
    public final NetworkStatistics statistics = new NetworkStatistics(this);
    private final List<IFluxConnector> connections = new ArrayList<>();

    public void addConnection(IFluxConnector connection) { connections.add(connection); }

    @Override
    public List<IFluxConnector> getConnections(FluxLogicType type) {
        List<IFluxConnector> matching = new ArrayList<>();
        for (IFluxConnector connection : connections) {
            if (type.matches(connection.getConnectionType())) matching.add(connection);
        }
        return matching;
    }

    /**
     * No energy moves from plugs to points here, unlike the real network tick, which transfers it.
     */
    public void onEndServerTick() {
        bufferLimiter = 0;
        for (IFluxConnector connection : getConnections(FluxLogicType.POINT)) {
            bufferLimiter += connection.getTransferHandler().getRequest();
        }
        statistics.onEndServerTick();
    }
}
