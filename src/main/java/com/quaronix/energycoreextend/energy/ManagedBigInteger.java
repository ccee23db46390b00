/*
 * Wraps a BigInteger so BrandonsCore's data manager can detect when it changes and send it over
 * the network as a var-int length followed by its two's-complement bytes.
 */
package com.quaronix.energycoreextend.energy;

import codechicken.lib.data.MCDataInput;
import codechicken.lib.data.MCDataOutput;

import com.brandon3055.brandonscore.lib.datamanager.AbstractManagedData;

import java.math.BigInteger;

import net.minecraft.nbt.NBTTagCompound;

/**
 * BrandonsCore managed value synchronizing a BigInteger as a length-prefixed byte[].
 * It is not saved to NBT.
 */
public final class ManagedBigInteger extends AbstractManagedData {
    /**
     * This is a public field that can be set to null directly, which is why detectChanges and
     * toBytes reset it to zero.
     */
    public BigInteger value = BigInteger.ZERO;
    private BigInteger lastValue = BigInteger.ZERO;
    public ManagedBigInteger() {}
    /**
     * A null initial value becomes zero, and lastValue is matched to it so that the first
     * detectChanges reports no change.
     */
    public ManagedBigInteger(BigInteger initial) { value = initial == null ? BigInteger.ZERO : initial; lastValue = value; }
    public void setValue(BigInteger val) { value = val == null ? BigInteger.ZERO : val; }

    @Override public boolean detectChanges() {
        if (value == null) value = BigInteger.ZERO;
        // Uses equals, so assigning a numerically equal instance does not trigger a resend. Each
        // new value is reported once and then remembered.
        if (lastValue != null && lastValue.equals(value)) return false;
        lastValue = value;
        return true;
    }

    @Override public void toBytes(MCDataOutput output) {
        if (value == null) value = BigInteger.ZERO;
        byte[] bytes = value.toByteArray();
        output.writeVarInt(bytes.length);
        output.writeArray(bytes);
    }

    @Override public void fromBytes(MCDataInput input) {
        int length = input.readVarInt();
        byte[] bytes = input.readArray(length);
        // Setting lastValue as well keeps a received value from being reported back as a local
        // change.
        value = new BigInteger(bytes);
        lastValue = value;
    }

    @Override public void toNBT(NBTTagCompound compound) {}
    @Override public void fromNBT(NBTTagCompound compound) {}
}
