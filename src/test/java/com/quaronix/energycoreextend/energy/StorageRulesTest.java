/*
 * Tests the energy classes directly. OverflowEnergyStorage keeps a store as a long base plus a
 * BigInteger count of whole Long.MAX_VALUE units. Also covered are EnergyFlowTracker's 20-tick
 * average, ManagedEnergyStorage's save, load and packet reads, and ManagedBigInteger's change
 * detection.
 */
package com.quaronix.energycoreextend.energy;

import static java.math.BigInteger.ONE;
import static java.math.BigInteger.ZERO;
import static java.math.BigInteger.valueOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import codechicken.lib.packet.PacketCustom;

import com.brandon3055.brandonscore.blocks.TileBCBase;

import java.math.BigInteger;

import net.minecraft.nbt.NBTTagCompound;

import org.junit.Test;

public class StorageRulesTest {
    @Test
    public void overflowStorageCapsSplitsCarriesAndRefusesNegatives() {
        OverflowEnergyStorage storage = new OverflowEnergyStorage();
        storage.receive(10, false);
        assertEquals(10, storage.extract(25, false));
        assertEquals(0, storage.extract(1, true));

        // 2 · Long.MAX_VALUE + 7 splits into base 7 and overflow 2. Taking 8 borrows a unit,
        // giving base Long.MAX_VALUE − 1 with overflow 1. Adding Long.MAX_VALUE carries back to
        // overflow 2.
        storage.setStoredBig(valueOf(Long.MAX_VALUE).multiply(valueOf(2)).add(valueOf(7)));
        assertEquals(7, storage.getBase());
        assertEquals(valueOf(2), storage.getOverflow());
        assertEquals(8, storage.extract(8, false));
        assertEquals(Long.MAX_VALUE - 1, storage.getBase());
        assertEquals(ONE, storage.getOverflow());
        assertEquals(Long.MAX_VALUE, storage.receive(Long.MAX_VALUE, false));
        assertEquals(Long.MAX_VALUE - 1, storage.getBase());
        assertEquals(valueOf(2), storage.getOverflow());

        // A negative base, overflow or total throws.
        assertThrows(IllegalArgumentException.class, () -> storage.restore(-1, ZERO));
        assertThrows(IllegalArgumentException.class, () -> storage.restore(0, ONE.negate()));
        assertThrows(IllegalArgumentException.class, () -> storage.setStoredBig(ONE.negate()));
    }

    @Test
    public void flowTrackerSeedsOnItsFirstSampleAndAveragesTwentyTicks() {
        EnergyFlowTracker tracker = new EnergyFlowTracker();
        // The first sample only seeds the tracker. A gain of 20 averages to 1 over 20 ticks and
        // stays 1 while that tick is in the window. On the 21st sample it drops out and the rate
        // is 0.
        assertEquals(ZERO, tracker.sampleBig(valueOf(1000)));
        assertEquals(ONE, tracker.sampleBig(valueOf(1020)));
        for (int i = 0; i < 19; i++) assertEquals(ONE, tracker.sampleBig(valueOf(1020)));
        assertEquals(ZERO, tracker.sampleBig(valueOf(1020)));
    }

    @Test
    public void managedStorageDropsItsTagWhenEmptyAndRefusesNegativeData() {
        ManagedEnergyStorage managed = new TileBCBase().register("energy", new ManagedEnergyStorage()).finish();
        NBTTagCompound tag = new NBTTagCompound();
        managed.storage.receive(5, false);
        managed.toNBT(tag);
        assertTrue(tag.func_150297_b("energy", 10));
        managed.storage.extract(5, false);
        // Once the store is empty, the compound is removed. Loading a tag without it sets the
        // store back to 0.
        managed.toNBT(tag);
        assertFalse(tag.func_150297_b("energy", 10));
        managed.storage.receive(5, false);
        managed.fromNBT(tag);
        assertEquals(ZERO, managed.storage.getStoredBig());

        PacketCustom negative = new PacketCustom().writeLong(-1).writeVarInt(1).writeArray(new byte[] {0});
        assertThrows(IllegalArgumentException.class, () -> managed.fromBytes(negative));
    }

    @Test
    public void managedBigIntegerDoesNotResendAnEqualValue() {
        ManagedBigInteger rate = new ManagedBigInteger();
        // An equal value in a new object is not reported as a change.
        rate.setValue(new BigInteger("123456789012345678901234"));
        assertTrue(rate.detectChanges());
        rate.setValue(new BigInteger("123456789012345678901234"));
        assertFalse(rate.detectChanges());
    }
}
