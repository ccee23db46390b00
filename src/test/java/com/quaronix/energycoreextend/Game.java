package com.quaronix.energycoreextend;

import codechicken.lib.packet.PacketCustom;

import com.brandon3055.draconicevolution.blocks.tileentity.TileEnergyStorageCore;
import com.quaronix.energycoreextend.api.IExtendedEnergyCore;

import java.math.BigInteger;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;

/** The game's part for the tests: the mods present, the mod loaded, a world with a core. */
final class Game {
    static final BlockPos CORE = new BlockPos(0, 64, 0);
    static final BigInteger MAX = BigInteger.valueOf(Long.MAX_VALUE);

    static {
        // Runs once, when a test first touches Game; Flux Networks is listed so its handler is
        // registered.
        Loader.setMods("draconicevolution", "brandonscore", "mixinbooter", "fluxnetworks");
        try {
            Loader.load(EnergyCoreExtend.class);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private Game() {}

    /** A tier 8 core, as a saved one loads. */
    static TileEnergyStorageCore tier8Core(World world, long energy) {
        TileEnergyStorageCore core = new TileEnergyStorageCore();
        world.setTileEntity(CORE, core);
        // Set directly, as a save would, without the screen's checks.
        core.tier.value = 8;
        core.energy.value = energy;
        return core;
    }

    /** A tier 8 core raised to tier 9 from its screen, its structure built and the core switched on. */
    static TileEnergyStorageCore tier9Core(World world, long energy) {
        TileEnergyStorageCore core = tier8Core(world, energy);
        // The tier is raised while the core is still off, since a running core refuses tier
        // changes; packet 0 then switches it on.
        packet(core, 1);
        core.coreStructure.placeTier(9);
        packet(core, 0);
        return core;
    }

    static EntityPlayerMP packet(TileEnergyStorageCore core, int id) {
        EntityPlayerMP player = new EntityPlayerMP();
        core.receivePacketFromClient(new PacketCustom(), player, id);
        return player;
    }

    static IExtendedEnergyCore api(Object tile) {
        // The cast holds only because the mixins add the interface to the host classes.
        return (IExtendedEnergyCore) tile;
    }
}
