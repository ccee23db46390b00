/*
 * Tests energy pylons linked to a tier 9 core: long transfers capped at Long.MAX_VALUE per tick,
 * an output pylon feeding its neighbours, comparator output, the Flux Networks handler, network
 * statistics, the chart axis, and TransferBudget with EnergyTransfer. Each test gets a new world
 * with the core at CORE, an input pylon at IN and an output pylon at OUT, both locked to that
 * core.
 */
package com.quaronix.energycoreextend;

import static com.quaronix.energycoreextend.Game.MAX;
import static com.quaronix.energycoreextend.Game.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cofh.redstoneflux.api.IEnergyReceiver;

import com.brandon3055.brandonscore.lib.datamanager.ManagedByte;
import com.brandon3055.draconicevolution.blocks.machines.EnergyPylon;
import com.brandon3055.draconicevolution.blocks.tileentity.TileEnergyPylon;
import com.brandon3055.draconicevolution.blocks.tileentity.TileEnergyStorageCore;
import com.quaronix.energycoreextend.energy.EnergyTransfer;
import com.quaronix.energycoreextend.energy.TransferBudget;
import com.quaronix.energycoreextend.integration.FluxNetworksIntegration;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.junit.Test;

import sonar.fluxnetworks.api.energy.ITileEnergyHandler;
import sonar.fluxnetworks.client.gui.LineChart;
import sonar.fluxnetworks.common.connection.FluxNetworkServer;
import sonar.fluxnetworks.common.connection.NetworkStatistics;
import sonar.fluxnetworks.common.handler.TileEntityHandler;
import sonar.fluxnetworks.common.tileentity.TileFluxPlug;
import sonar.fluxnetworks.common.tileentity.TileFluxPoint;
import sonar.fluxnetworks.common.tileentity.TileFluxStorage;

public class PylonFluxTest {
    private static final BlockPos IN = new BlockPos(10, 64, 0);
    private static final BlockPos OUT = new BlockPos(20, 64, 0);

    /** A Redstone Flux receiver that takes all it is offered. */
    public static class Receiver extends TileEntity implements IEnergyReceiver {
        long received;

        /**
         * Reports the whole offer as taken but counts it only when not simulated, so received
         * holds what was really sent.
         */
        @Override public int receiveEnergy(EnumFacing from, int maxReceive, boolean simulate) {
            if (!simulate) received += maxReceive;
            return maxReceive;
        }
    }

    private final World world = new World();
    private final TileEnergyStorageCore core = Game.tier9Core(world, 0);
    private final TileEnergyPylon input = pylon(IN, false);
    private final TileEnergyPylon output = pylon(OUT, true);

    /**
     * The structure is marked valid directly, so no pylon blocks need to be placed.
     */
    private TileEnergyPylon pylon(BlockPos pos, boolean outputMode) {
        TileEnergyPylon pylon = new TileEnergyPylon();
        world.setTileEntity(pos, pylon);
        pylon.lockToCore(core);
        pylon.structureValid.value = true;
        pylon.isOutputMode.value = outputMode;
        return pylon;
    }

    private <T extends TileEntity> T place(BlockPos pos, T tile) {
        world.setTileEntity(pos, tile);
        return tile;
    }

    /**
     * particleRate is private in TileEnergyPylon, so reflection reads it as its ManagedByte.
     */
    private static int particleRate(TileEnergyPylon pylon) throws Exception {
        Field field = TileEnergyPylon.class.getDeclaredField("particleRate");
        field.setAccessible(true);
        return ((ManagedByte) field.get(pylon)).value;
    }

    @Test
    public void pylonsMoveEnergyOneWayWithinOneLongMaxATick() throws Exception {
        assertEquals(3000, input.receiveEnergy(EnumFacing.UP, 3000, false));
        assertEquals(6, particleRate(input));
        // Within one tick the input pylon takes at most Long.MAX_VALUE in all. After 3000 through
        // the int API, an offer of Long.MAX_VALUE gets Long.MAX_VALUE − 3000, and even a simulated
        // extra 1 gets 0.
        assertEquals(Long.MAX_VALUE - 3000, api(world.func_175625_s(IN)).receiveEnergyLong(Long.MAX_VALUE, false));
        assertEquals(0, api(input).receiveEnergyLong(1, true));
        // An input pylon gives nothing out and an output pylon takes nothing in. The client copy,
        // and a pylon linked to no core, take nothing either.
        assertEquals(0, api(input).extractEnergyLong(1, false));
        assertEquals(0, api(output).receiveEnergyLong(1, false));
        assertEquals(0, api(world.client.func_175625_s(IN)).receiveEnergyLong(1, false));
        assertEquals(0, api(place(new BlockPos(30, 64, 0), new TileEnergyPylon())).receiveEnergyLong(1, false));

        world.tick();
        // A new tick brings a fresh allowance, so a full Long.MAX_VALUE is accepted again. This
        // call is simulated and leaves the store unchanged.
        assertEquals(Long.MAX_VALUE, api(input).receiveEnergyLong(Long.MAX_VALUE, true));
        assertEquals(50, api(output).extractEnergyLong(50, false));
        assertEquals(1, particleRate(output));
        assertEquals(50, output.extractEnergy(EnumFacing.UP, 50, false));
        // The core held 3000 + (Long.MAX_VALUE − 3000) = Long.MAX_VALUE. Taking 50 through the
        // long API and 50 through the int API leaves Long.MAX_VALUE − 100.
        assertEquals(MAX.subtract(BigInteger.valueOf(100)), api(core).getStoredBig());
        // Id 0 toggles the core that tier9Core left on, and the output pylon then gives nothing.
        Game.packet(core, 0);
        assertEquals(0, api(output).extractEnergyLong(50, false));
    }

    @Test
    public void outputPylonOffersTheCoreToItsNeighbours() {
        api(core).receiveEnergyLong(Long.MAX_VALUE, false);
        world.tick();
        TileFluxPlug plug = place(OUT.func_177972_a(EnumFacing.DOWN), new TileFluxPlug());
        plug.limit = 5_000_000_000L;
        Receiver receiver = place(OUT.func_177972_a(EnumFacing.EAST), new Receiver());
        // In one tick the plug fills to its 5,000,000,000 limit and the Redstone Flux receiver
        // gets Integer.MAX_VALUE, the most its int API carries. The core loses both amounts
        // together, 7,147,483,647 RF.
        world.tick();
        assertEquals(5_000_000_000L, plug.buffer);
        assertEquals(Integer.MAX_VALUE, receiver.received);
        assertEquals(MAX.subtract(BigInteger.valueOf(5_000_000_000L + Integer.MAX_VALUE)), api(core).getStoredBig());
    }

    @Test
    public void unlimitedCoreLeavesInputHeadroomAndDropsTheComparatorOnce() {
        // The core is switched off, dropped to tier 8, rebuilt and switched on again, then filled
        // to half of tier 8's Long.MAX_VALUE capacity.
        Game.packet(core, 0);
        Game.packet(core, 2);
        core.coreStructure.placeTier(8);
        Game.packet(core, 0);
        api(core).receiveEnergyLong(Long.MAX_VALUE / 2, false);
        for (int i = 0; i < 10; i++) world.tick();
        // At half full, the comparator at the input pylon reads 7, and the ten ticks notify IN
        // once.
        assertEquals(7, new EnergyPylon().func_180641_l(null, world, IN));
        assertEquals(1, Collections.frequency(world.notified, IN));

        Game.packet(core, 0);
        Game.packet(core, 1);
        core.coreStructure.placeTier(9);
        Game.packet(core, 0);
        for (int i = 0; i < 20; i++) world.tick();
        // Back at tier 9, twenty ticks notify IN exactly once more, and the comparator reads 0.
        // The pylon's int view reports Integer.MAX_VALUE / 2, which leaves room below the int
        // maximum.
        assertEquals(2, Collections.frequency(world.notified, IN));
        assertEquals(0, new EnergyPylon().func_180641_l(null, world, IN));
        assertEquals(Integer.MAX_VALUE / 2, input.getEnergyStored(null));
    }

    @Test
    public void fluxNetworksMovesLongsThroughTheModsHandler() {
        ITileEnergyHandler handler = TileEntityHandler.getEnergyHandler(input, EnumFacing.UP);
        assertTrue(handler instanceof FluxNetworksIntegration);
        TileFluxPoint point = place(IN.func_177972_a(EnumFacing.UP), new TileFluxPoint());
        // A simulated send of Long.MAX_VALUE from the flux point above the input pylon is fully
        // accepted but leaves the store at 0. The real send then adds Long.MAX_VALUE.
        assertEquals(Long.MAX_VALUE, point.sendToConsumers(Long.MAX_VALUE, true));
        assertEquals(BigInteger.ZERO, api(core).getStoredBig());
        assertEquals(Long.MAX_VALUE, point.sendToConsumers(Long.MAX_VALUE, false));
        assertEquals(MAX, api(core).getStoredBig());
        assertFalse(handler.canAddEnergy(input, EnumFacing.UP));
        assertFalse(handler.canRemoveEnergy(input, EnumFacing.UP));
        // Removal is allowed on the output pylon. Taking Long.MAX_VALUE − 1 leaves 1 in the core.
        assertTrue(handler.canRemoveEnergy(output, EnumFacing.UP));
        assertEquals(Long.MAX_VALUE - 1, handler.removeEnergy(Long.MAX_VALUE - 1, output, EnumFacing.UP));
        assertEquals(BigInteger.ONE, api(core).getStoredBig());
    }

    @Test
    public void twoPointsAskingLongMaxLeaveTheNetworkDemandAtLongMax() {
        FluxNetworkServer network = new FluxNetworkServer();
        network.addConnection(place(IN.func_177972_a(EnumFacing.UP), new TileFluxPoint()));
        network.addConnection(place(IN.func_177972_a(EnumFacing.DOWN), new TileFluxPoint()));
        network.onEndServerTick();
        // Each point asks for Long.MAX_VALUE, and the limiter must stay at Long.MAX_VALUE rather
        // than overflow the sum.
        assertEquals(Long.MAX_VALUE, network.bufferLimiter);
    }

    @Test
    public void networkStatisticsStayInTheLongRangeWithoutStorage() {
        FluxNetworkServer network = new FluxNetworkServer();
        long third = Long.MAX_VALUE / 3;
        for (int i = 0; i < 2; i++) {
            TileFluxPlug plug = new TileFluxPlug();
            plug.change = third;
            plug.buffer = Long.MAX_VALUE;
            network.addConnection(plug);
        }
        TileFluxPoint point = place(new BlockPos(40, 64, 0), new TileFluxPoint());
        point.change = -third;
        network.addConnection(point);
        TileFluxStorage storage = new TileFluxStorage();
        storage.change = Long.MAX_VALUE;
        storage.buffer = 500;
        network.addConnection(storage);
        for (int tick = 0; tick <= 200; tick++) network.onEndServerTick();
        NetworkStatistics statistics = network.statistics;
        // third is Long.MAX_VALUE / 3, so the two plugs' input of 2 · third still fits in a long.
        assertEquals(2 * third, statistics.energyInput);
        assertEquals(third, statistics.energyOutput);
        // The two plug buffers of Long.MAX_VALUE would overflow if summed, so the total is
        // expected to stop at Long.MAX_VALUE.
        assertEquals(Long.MAX_VALUE, statistics.totalBuffer);
        assertEquals(500, statistics.totalEnergy);
        // The change entry at index 5 is 2 · third. The storage's change of Long.MAX_VALUE is not
        // counted, and adding it would overflow.
        assertEquals(2 * third, statistics.energyChange.getLong(5));
    }

    @Test
    public void chartAxisStepsByMagnitudeAndSaturatesAtLongMax() {
        LineChart chart = new LineChart();
        // Each pair gives the largest value and the expected axis top: 12345 → 13,000, 12 → 15,
        // 1.5·10^18 → 1.6·10^18. Values near Long.MAX_VALUE stop at Long.MAX_VALUE, and 0 gives 1.
        // The −5 in each list does not change the result.
        long[][] maxima = {{12345, 13000}, {7, 8}, {12, 15}, {120, 150}, {1_500_000_000_000_000_000L, 1_600_000_000_000_000_000L},
                {Long.MAX_VALUE - 1, Long.MAX_VALUE}, {0, 1}};
        for (long[] max : maxima) {
            chart.updateData(Arrays.asList(-5L, max[0]));
            assertEquals(max[1], chart.maxUnitY);
        }
        chart.updateData(Collections.emptyList());
        // An empty list falls back to an axis top of 1, and a top of 13,000 is labelled 13.0k.
        assertEquals(1, chart.maxUnitY);
        chart.updateData(Collections.singletonList(12345L));
        assertEquals("13.0k", chart.displayUnitY);
    }

    @Test
    public void transferBudgetAndRoutesRefuseWhatCannotMove() {
        TransferBudget budget = new TransferBudget();
        budget.record(5, Long.MAX_VALUE - 10);
        // Tick 5 has already used Long.MAX_VALUE − 10, so only 10 of the 100 asked remain. A
        // negative request gets 0.
        assertEquals(10, budget.available(5, 100));
        assertEquals(0, budget.available(6, -1));
        budget.record(6, 1);
        // Usage recorded on tick 6 replaces tick 5's, so after 1 there, Long.MAX_VALUE − 1 is
        // left.
        assertEquals(Long.MAX_VALUE - 1, budget.available(6, Long.MAX_VALUE));

        TileFluxPlug plug = place(OUT.func_177972_a(EnumFacing.UP), new TileFluxPlug());
        plug.active = false;
        // An inactive plug above the output pylon and an empty side below it both take 0.
        assertEquals(0, EnergyTransfer.sendTo(output, EnumFacing.UP, 10));
        assertEquals(0, EnergyTransfer.sendTo(output, EnumFacing.DOWN, 10));
    }
}
