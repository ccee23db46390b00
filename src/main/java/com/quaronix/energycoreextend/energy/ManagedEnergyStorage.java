/*
 * Exposes an OverflowEnergyStorage as BrandonsCore managed data. A change to either the base or
 * the overflow count marks it for sync. The network form is a long base followed by a
 * length-prefixed overflow byte array, and saving stores both in a compound under this data's
 * name.
 */
package com.quaronix.energycoreextend.energy;

import codechicken.lib.data.MCDataInput;
import codechicken.lib.data.MCDataOutput;

import com.brandon3055.brandonscore.lib.datamanager.AbstractManagedData;

import java.math.BigInteger;

import net.minecraft.nbt.NBTTagCompound;

/** BrandonsCore managed state for the overflowable energy store. */
public final class ManagedEnergyStorage extends AbstractManagedData {
    public final OverflowEnergyStorage storage = new OverflowEnergyStorage();
    private long lastBase;
    private BigInteger lastOverflow = BigInteger.ZERO;

    @Override public boolean detectChanges() {
        // Both parts are compared, and the new pair is recorded only when one of them differs.
        if (lastBase == storage.getBase() && lastOverflow.equals(storage.getOverflow())) return false;
        lastBase = storage.getBase();
        lastOverflow = storage.getOverflow();
        return true;
    }

    @Override public void toBytes(MCDataOutput output) {
        // The overflow is converted first so its byte length can be written as the var-int prefix.
        byte[] overflow = storage.getOverflow().toByteArray();
        output.writeLong(storage.getBase());
        output.writeVarInt(overflow.length);
        output.writeArray(overflow);
    }

    @Override public void fromBytes(MCDataInput input) {
        long base = input.readLong();
        // Reads the length prefix and then that many bytes, in the same order toBytes writes them.
        BigInteger overflow = new BigInteger(input.readArray(input.readVarInt()));
        storage.restore(base, overflow);
    }

    @Override public void toNBT(NBTTagCompound compound) {
        // An empty store removes its tag instead of writing zeros.
        if (storage.getBase() == 0L && storage.getOverflow().signum() == 0) {
            compound.func_82580_o(name);
            return;
        }
        NBTTagCompound value = new NBTTagCompound();
        value.func_74772_a("base", storage.getBase());
        value.func_74773_a("overflow", storage.getOverflow().toByteArray());
        compound.func_74782_a(name, value);
    }

    @Override public void fromNBT(NBTTagCompound compound) {
        // An empty store is saved without a tag, so a missing tag means zero energy.
        if (!compound.func_150297_b(name, 10)) {
            storage.restore(0L, BigInteger.ZERO);
            return;
        }
        NBTTagCompound value = compound.func_74775_l(name);
        // restore throws IllegalArgumentException on a negative base or overflow, so a tag holding
        // such values fails to load.
        storage.restore(value.func_74763_f("base"), new BigInteger(value.func_74770_j("overflow")));
    }
}
