package sonar.fluxnetworks.common.connection;

import it.unimi.dsi.fastutil.longs.LongArrayList;
import it.unimi.dsi.fastutil.longs.LongList;

import sonar.fluxnetworks.api.network.FluxLogicType;
import sonar.fluxnetworks.api.network.IFluxNetwork;
import sonar.fluxnetworks.api.tiles.IFluxConnector;

/**
 * Stand-in for Flux Networks' network statistics, in plain long sums: samples every 5 ticks, averages
 * every 20, and moves the chart on every 100 by the mean of those averages.
 */
public class NetworkStatistics {
    private final IFluxNetwork network;
    public long energyInput;
    public long energyOutput;
    public long totalBuffer;
    public long totalEnergy;
    public final LongList energyChange = new LongArrayList(new long[6]);
    private long inputSum;
    private long outputSum;
    private long averageSum;
    private int timer;

    public NetworkStatistics(IFluxNetwork network) {
        this.network = network;
    }

    public void onEndServerTick() {
        if (timer == 0) weakestTick();
        if (timer % 5 == 0) weakTick();
        if (timer % 20 == 0) weakerTick();
        timer = (timer + 1) % 100;
    }

    private void weakestTick() {
        energyChange.removeLong(0);
        energyChange.add(averageSum / 5);
        averageSum = 0;
    }

    private void weakTick() {
        for (IFluxConnector plug : network.getConnections(FluxLogicType.PLUG)) inputSum += plug.getTransferChange();
        for (IFluxConnector point : network.getConnections(FluxLogicType.POINT)) outputSum -= point.getTransferChange();
    }

    private void weakerTick() {
        energyInput = inputSum / 4;
        energyOutput = outputSum / 4;
        averageSum += Math.max(energyInput, energyOutput);
        inputSum = 0;
        outputSum = 0;
        totalBuffer = 0;
        totalEnergy = 0;
        for (IFluxConnector connection : network.getConnections(FluxLogicType.ANY)) totalBuffer += connection.getTransferBuffer();
        for (IFluxConnector storage : network.getConnections(FluxLogicType.STORAGE)) totalEnergy += storage.getTransferBuffer();
    }
}
