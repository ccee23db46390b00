package example;

import codechicken.lib.packet.PacketCustom;

import com.brandon3055.draconicevolution.blocks.tileentity.TileEnergyStorageCore;
import com.quaronix.energycoreextend.EnergyCoreExtend;
import com.quaronix.energycoreextend.api.IExtendedEnergyCore;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;

import sonar.fluxnetworks.common.handler.TileEntityHandler;

/** The example: plays the game's part once for each job of the mod and prints what came back. */
public final class Example {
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
    }

    private static void send(TileEnergyStorageCore core, int id) {
        core.receivePacketFromClient(new PacketCustom(), PLAYER, id);
    }
}
