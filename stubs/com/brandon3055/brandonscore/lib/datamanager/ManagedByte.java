/*
 * Syncs the value as a var-int, where BrandonsCore's ManagedByte writes a single byte.
 */
package com.brandon3055.brandonscore.lib.datamanager;

import codechicken.lib.data.MCDataInput;
import codechicken.lib.data.MCDataOutput;

import net.minecraft.nbt.NBTTagCompound;

/** Stand-in for BrandonsCore's ManagedByte. */
public class ManagedByte extends AbstractManagedData {
    public byte value;
    private byte lastValue;

    public ManagedByte(int value) {
        this.value = (byte) value;
        lastValue = this.value;
    }

    @Override public boolean detectChanges() {
        if (value == lastValue) return false;
        lastValue = value;
        return true;
    }

    @Override public void toBytes(MCDataOutput output) { output.writeVarInt(value); }
    @Override public void fromBytes(MCDataInput input) { value = (byte) input.readVarInt(); }
    @Override public void toNBT(NBTTagCompound compound) { compound.func_74772_a(name, value); }
    @Override public void fromNBT(NBTTagCompound compound) { value = (byte) compound.func_74763_f(name); }
    @Override public String toString() { return String.valueOf(value); }
}
