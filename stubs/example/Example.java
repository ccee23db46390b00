package example;

import codechicken.lib.packet.PacketCustom;

import cofh.redstoneflux.api.IEnergyReceiver;

import com.brandon3055.draconicevolution.blocks.machines.EnergyPylon;
import com.brandon3055.draconicevolution.blocks.tileentity.TileEnergyPylon;
import com.brandon3055.draconicevolution.blocks.tileentity.TileEnergyStorageCore;
import com.brandon3055.draconicevolution.client.gui.GuiEnergyCore;
import com.brandon3055.draconicevolution.client.render.tile.RenderTileEnergyStorageCore;
import com.quaronix.energycoreextend.EnergyCoreExtend;
import com.quaronix.energycoreextend.api.IExtendedEnergyCore;

import java.math.BigInteger;
import java.util.Arrays;

import net.minecraft.client.gui.Gui;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;

import sonar.fluxnetworks.client.gui.LineChart;
import sonar.fluxnetworks.common.connection.FluxNetworkServer;
import sonar.fluxnetworks.common.connection.NetworkStatistics;
import sonar.fluxnetworks.common.handler.TileEntityHandler;
import sonar.fluxnetworks.common.tileentity.TileFluxPlug;
import sonar.fluxnetworks.common.tileentity.TileFluxPoint;

/** The example: plays the game's part once for each job of the mod and prints what came back. */
public final class Example {
    /** A Redstone Flux receiver that takes all it is offered. */
    public static class Battery extends TileEntity implements IEnergyReceiver {
        long received;

        @Override public int receiveEnergy(EnumFacing from, int maxReceive, boolean simulate) {
            if (!simulate) received += maxReceive;
            return maxReceive;
        }
    }

    private static final EntityPlayerMP PLAYER = new EntityPlayerMP();

    public static void main(String[] args) throws Exception {
        Loader.setMods("draconicevolution", "brandonscore", "mixinbooter", "fluxnetworks");
        Loader.load(EnergyCoreExtend.class);
        System.out.println("Mod loaded; Flux Networks handlers: " + TileEntityHandler.tileEnergyHandlers);

        World world = new World();
        BlockPos corePos = new BlockPos(0, 64, 0);
        TileEnergyStorageCore core = new TileEnergyStorageCore();
        world.setTileEntity(corePos, core);
        core.tier.value = 8;
        core.energy.value = 1_000_000;
        IExtendedEnergyCore api = (IExtendedEnergyCore) core;
        core.coreStructure.placeTier(9);
        System.out.printf("Tier 9 structure placed at offset %s: checkTier(9) = %s%n",
                core.coreStructure.getCoreOffset(9), core.coreStructure.checkTier(9));
        send(core, 1);
        System.out.printf("Tier up on a tier 8 core holding 1000000 RF: tier %s holding %s RF%n", core.tier, api.getStoredBig());
        send(core, 0);
        for (int i = 0; i < 3; i++) api.receiveEnergyLong(Long.MAX_VALUE, false);
        System.out.printf("Took 3 x Long.MAX_VALUE RF: holds %s RF exactly%n", api.getStoredBig());
        send(core, 0);
        send(core, 2);
        send(core, 0);
        System.out.printf("Tier down holding that: tier %s, the player is told %s%n", core.tier, PLAYER.messages);

        TileEnergyStorageCore loaded = new TileEnergyStorageCore();
        new World().setTileEntity(corePos, loaded);
        loaded.func_145839_a(core.func_189515_b(new NBTTagCompound()));
        System.out.printf("Saved and loaded into a new core: %s RF%n", ((IExtendedEnergyCore) loaded).getStoredBig());

        for (int tick = 0; tick < 21; tick++) {
            api.receiveEnergyLong(Long.MAX_VALUE, false);
            api.receiveEnergyLong(Long.MAX_VALUE, false);
            world.tick();
        }
        System.out.printf("21 ticks taking 2 x Long.MAX_VALUE RF each: rate %s RF/t, client copy %s RF/t%n",
                api.getTransferRateBig(), ((IExtendedEnergyCore) world.client.func_175625_s(corePos)).getTransferRateBig());

        BlockPos inPos = new BlockPos(10, 64, 0);
        BlockPos outPos = new BlockPos(20, 64, 0);
        TileEnergyPylon input = pylon(core, inPos, false);
        TileEnergyPylon output = pylon(core, outPos, true);
        world.tick();
        long took = input.receiveEnergy(EnumFacing.UP, 3000, false) + ((IExtendedEnergyCore) input).receiveEnergyLong(Long.MAX_VALUE, false);
        System.out.printf("Input pylon offered 3000 RF, then Long.MAX_VALUE RF in the same tick: took %d RF%n", took);

        TileFluxPlug plug = new TileFluxPlug();
        plug.limit = 5_000_000_000L;
        world.setTileEntity(outPos.func_177972_a(EnumFacing.DOWN), plug);
        Battery battery = new Battery();
        world.setTileEntity(outPos.func_177972_a(EnumFacing.EAST), battery);
        BigInteger before = api.getStoredBig();
        world.tick();
        System.out.printf("Output pylon tick: the Flux plug (limit 5000000000) took %d RF, an RF receiver %d RF, the core gave %s RF%n",
                plug.buffer, battery.received, before.subtract(api.getStoredBig()));
        System.out.printf("Input pylon reports %d RF stored; the pylon block's comparator signal is %d%n",
                input.getEnergyStored(null), new EnergyPylon().func_180641_l(null, world, inPos));

        TileFluxPoint point = new TileFluxPoint();
        world.setTileEntity(inPos.func_177972_a(EnumFacing.UP), point);
        TileFluxPoint second = new TileFluxPoint();
        world.setTileEntity(inPos.func_177972_a(EnumFacing.DOWN), second);
        world.tick();
        System.out.printf("Flux Networks' handler for the input pylon: %s; a Flux point gave it %d RF%n",
                TileEntityHandler.getEnergyHandler(input, EnumFacing.UP).getClass().getSimpleName(), point.sendToConsumers(Long.MAX_VALUE, false));
        FluxNetworkServer network = new FluxNetworkServer();
        network.addConnection(point);
        network.addConnection(second);
        world.tick();
        network.onEndServerTick();
        System.out.printf("Two Flux points each asking Long.MAX_VALUE RF: network demand %d RF%n", network.bufferLimiter);

        network.addConnection(plug);
        plug.change = Long.MAX_VALUE / 2;
        point.change = -Long.MAX_VALUE / 2;
        second.change = -Long.MAX_VALUE / 2;
        for (int tick = 0; tick <= 200; tick++) network.onEndServerTick();
        NetworkStatistics statistics = network.statistics;
        System.out.printf("Network statistics, a plug taking and two points giving Long.MAX_VALUE / 2 RF a tick: input %d, output %d, buffer %d, newest change %d%n",
                statistics.energyInput, statistics.energyOutput, statistics.totalBuffer, statistics.energyChange.getLong(5));
        LineChart chart = new LineChart();
        chart.updateData(Arrays.asList(12345L, Long.MAX_VALUE - 1));
        System.out.printf("Chart of [12345, Long.MAX_VALUE - 1]: y axis up to %d (%s)%n", chart.maxUnitY, chart.displayUnitY);

        TileEnergyStorageCore clientCore = (TileEnergyStorageCore) world.client.func_175625_s(corePos);
        GuiEnergyCore gui = new GuiEnergyCore(clientCore);
        gui.func_73866_w_();
        gui.func_73876_c();
        gui.func_73863_a(0, 0, 0);
        System.out.println("The unlimited core's screen shows (text @x,y #colour):");
        for (String text : Gui.drawn) System.out.println("    " + text);
        new RenderTileEnergyStorageCore().render(clientCore, 0, 0, 0, 0, 0, 1);
        System.out.println("Rendered the tier 9 core with tier 8's scales");
    }

    private static TileEnergyPylon pylon(TileEnergyStorageCore core, BlockPos pos, boolean outputMode) {
        TileEnergyPylon pylon = new TileEnergyPylon();
        core.func_145831_w().setTileEntity(pos, pylon);
        pylon.lockToCore(core);
        pylon.structureValid.value = true;
        pylon.isOutputMode.value = outputMode;
        return pylon;
    }

    private static void send(TileEnergyStorageCore core, int id) {
        // Calls the core's handler directly with an empty packet; in the game it runs when a
        // client's packet for that tile arrives.
        core.receivePacketFromClient(new PacketCustom(), PLAYER, id);
    }
}
