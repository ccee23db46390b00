/*
 * Tests the tier 9 energy core through the Game helpers, which place a core at CORE, send screen
 * requests by packet id and cast tiles to IExtendedEnergyCore. The cases cover the tier 9
 * structure, moving between tiers 8 and 9, stores beyond Long.MAX_VALUE, saving, loading and
 * client sync, and the 20-tick transfer rate. Each test builds its own World, so the tests share
 * no state.
 */
package com.quaronix.energycoreextend;

import static com.quaronix.energycoreextend.Game.CORE;
import static com.quaronix.energycoreextend.Game.MAX;
import static com.quaronix.energycoreextend.Game.api;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brandon3055.draconicevolution.blocks.tileentity.TileEnergyStorageCore;
import com.quaronix.energycoreextend.api.IExtendedEnergyCore;

import java.math.BigInteger;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.junit.Test;

public class CoreTest {
    @Test
    public void tier9StructureIsTier8InDraconicBlocks() {
        World world = new World();
        TileEnergyStorageCore core = Game.tier8Core(world, 0);
        // The offset of (-6, -6, -6) from the core at y 64 puts the structure's corner at (-6, 58,
        // -6), which the next check expects to be a draconic block.
        core.coreStructure.placeTier(9);
        assertEquals(new BlockPos(-6, -6, -6), core.coreStructure.getCoreOffset(9));
        assertEquals("draconicevolution:draconic_block", world.getBlock(new BlockPos(-6, 58, -6)));
        assertTrue(core.coreStructure.checkTier(9));
        // Tier 8's inner draconium has become draconic.
        assertFalse(core.coreStructure.checkTier(8));
        // Clearing one structure block beside the core is enough to fail the tier 9 check.
        world.setBlock(new BlockPos(1, 64, 0), "minecraft:air");
        assertFalse(core.coreStructure.checkTier(9));
    }

    @Test
    public void tierPacketsMoveBetween8And9KeepingTheEnergy() {
        World world = new World();
        TileEnergyStorageCore core = Game.tier9Core(world, 1000);
        // Id 2 asks for a tier down. tier9Core ended with id 0, which its helper says switches the
        // core on, and here the tier stays at 9.
        Game.packet(core, 2);
        assertEquals(9, core.tier.value);

        // Filling from 1000 leaves Long.MAX_VALUE + 1000, more than tier 8 holds, so after id 0
        // the tier-down request is refused with the discharge_first message.
        api(core).receiveEnergyLong(Long.MAX_VALUE, false);
        world.tick();
        Game.packet(core, 0);
        EntityPlayerMP player = Game.packet(core, 2);
        assertEquals(9, core.tier.value);
        assertEquals(MAX.add(BigInteger.valueOf(1000)), api(core).getStoredBig());
        assertEquals("RED message.energycoreextend.discharge_first", player.messages.get(0).toString());

        // Taking Long.MAX_VALUE back out leaves 1000, which fits tier 8, so the same request now
        // succeeds with the store unchanged.
        api(core).extractEnergyLong(Long.MAX_VALUE, false);
        Game.packet(core, 2);
        assertEquals(8, core.tier.value);
        assertEquals(1000, core.energy.value);
        // The store fell by Long.MAX_VALUE since the last tick, yet the rate must read 0, so the
        // tier change is expected not to count as transfer.
        world.tick();
        assertEquals(0, core.transferRate.value);

        Game.packet(core, 1);
        assertEquals(9, core.tier.value);
        assertEquals(BigInteger.valueOf(1000), api(core).getStoredBig());
        assertEquals(BigInteger.ZERO, api(core).getTransferRateBig());
    }

    @Test
    public void tier9StoresPastLongMaxExactly() {
        World world = new World();
        TileEnergyStorageCore core = Game.tier9Core(world, 0);
        IExtendedEnergyCore tile = api(world.func_175625_s(CORE));
        // Each call is expected to be taken whole, so three calls hold 3 · Long.MAX_VALUE, and the
        // int API then adds 5.
        for (int i = 0; i < 3; i++) assertEquals(Long.MAX_VALUE, tile.receiveEnergyLong(Long.MAX_VALUE, false));
        assertEquals(5, core.receiveEnergy(5, false));
        BigInteger stored = MAX.multiply(BigInteger.valueOf(3)).add(BigInteger.valueOf(5));
        assertEquals(stored, tile.getStoredBig());
        // The long views do not show the true store: capacity reads Long.MAX_VALUE, storage
        // Long.MAX_VALUE / 2 and the energy field Long.MAX_VALUE.
        assertEquals(Long.MAX_VALUE, core.getExtendedCapacity());
        assertEquals(Long.MAX_VALUE / 2, core.getExtendedStorage());
        assertEquals(Long.MAX_VALUE, core.energy.value);

        // Taking out 10 and then Long.MAX_VALUE turns 3 · Long.MAX_VALUE + 5 into 2 ·
        // Long.MAX_VALUE − 5.
        assertEquals(10, core.extractEnergy(10, false));
        assertEquals(Long.MAX_VALUE, tile.extractEnergyLong(Long.MAX_VALUE, false));
        assertEquals(stored.subtract(MAX).subtract(BigInteger.TEN), tile.getStoredBig());
        assertEquals(0, api(world.client.func_175625_s(CORE)).receiveEnergyLong(1, false));
    }

    @Test
    public void tier8CoreStillStopsAtItsCapacity() {
        TileEnergyStorageCore core = Game.tier8Core(new World(), Long.MAX_VALUE - 10);
        // Starting 10 below Long.MAX_VALUE, only 10 of the 100 offered fit.
        assertEquals(10, api(core).receiveEnergyLong(100, false));
        assertEquals(Long.MAX_VALUE, core.energy.value);
    }

    @Test
    public void tier9StoreIsSavedLoadedAndSynced() {
        World world = new World();
        TileEnergyStorageCore core = Game.tier9Core(world, 7);
        api(core).receiveEnergyLong(Long.MAX_VALUE, false);
        api(core).receiveEnergyLong(Long.MAX_VALUE, false);
        world.tick();
        TileEnergyStorageCore client = (TileEnergyStorageCore) world.client.func_175625_s(CORE);
        assertEquals(api(core).getStoredBig(), api(client).getStoredBig());
        // One tick's gain of 2 · Long.MAX_VALUE, averaged over the 20-tick window, gives a rate of
        // 2 · Long.MAX_VALUE / 20.
        assertEquals(MAX.multiply(BigInteger.valueOf(2)).divide(BigInteger.valueOf(20)), api(client).getTransferRateBig());

        World other = new World();
        TileEnergyStorageCore loaded = new TileEnergyStorageCore();
        other.setTileEntity(CORE, loaded);
        // A tier 9 core that holds nothing saves no compound (NBT type 10) under
        // energycoreextend:energy.
        NBTTagCompound empty = Game.tier9Core(new World(), 0).func_189515_b(new NBTTagCompound());
        assertFalse(empty.func_150297_b("energycoreextend:energy", 10));
        // Loading the empty save and ticking gives the core a zero sample before the full save is
        // read over it. The next assertion then expects that jump not to show as transfer.
        loaded.func_145839_a(empty);
        other.tick();
        loaded.func_145839_a(core.func_189515_b(new NBTTagCompound()));
        assertEquals(api(core).getStoredBig(), api(loaded).getStoredBig());
        other.tick();
        assertEquals(0, loaded.transferRate.value);
    }

    @Test
    public void tier9RateFollowsAFlowPastLongMax() {
        World world = new World();
        TileEnergyStorageCore core = Game.tier9Core(world, 0);
        BigInteger perTick = MAX.multiply(BigInteger.valueOf(2));
        // Each tick adds 2 · Long.MAX_VALUE. After the first tick the window holds one such tick,
        // so the rate is a twentieth of it.
        for (int tick = 1; tick <= 21; tick++) {
            api(core).receiveEnergyLong(Long.MAX_VALUE, false);
            api(core).receiveEnergyLong(Long.MAX_VALUE, false);
            world.tick();
            if (tick == 1) assertEquals(perTick.divide(BigInteger.valueOf(20)), api(core).getTransferRateBig());
        }
        // By tick 21 the window is full of equal ticks, so the big rate equals the per-tick flow.
        // The long field stops at Long.MAX_VALUE, and the client copy gets the exact value.
        assertEquals(perTick, api(core).getTransferRateBig());
        assertEquals(Long.MAX_VALUE, core.transferRate.value);
        assertEquals(perTick, api(world.client.func_175625_s(CORE)).getTransferRateBig());
    }
}
