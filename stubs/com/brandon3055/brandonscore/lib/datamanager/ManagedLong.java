package com.brandon3055.brandonscore.lib.datamanager;

import codechicken.lib.data.MCDataInput;
import codechicken.lib.data.MCDataOutput;

import net.minecraft.nbt.NBTTagCompound;

/** Stand-in for BrandonsCore's ManagedLong. */
public class ManagedLong extends AbstractManagedData {
    public long value;
    public long lastTickValue;

    public ManagedLong(long value) {
        this.value = value;
        lastTickValue = value;
    }

    @Override public boolean detectChanges() {
        if (value == lastTickValue) return false;
        lastTickValue = value;
        return true;
    }

    @Override public void toBytes(MCDataOutput output) { output.writeLong(value); }
    @Override public void fromBytes(MCDataInput input) { value = input.readLong(); }
    @Override public void toNBT(NBTTagCompound compound) { compound.func_74772_a(name, value); }
    @Override public void fromNBT(NBTTagCompound compound) { value = compound.func_74763_f(name); }
}
