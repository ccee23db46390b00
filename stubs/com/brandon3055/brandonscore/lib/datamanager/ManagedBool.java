/*
 * Syncs and saves the flag as 1 or 0, where BrandonsCore's ManagedBool writes a boolean.
 */
package com.brandon3055.brandonscore.lib.datamanager;

import codechicken.lib.data.MCDataInput;
import codechicken.lib.data.MCDataOutput;

import net.minecraft.nbt.NBTTagCompound;

/** Stand-in for BrandonsCore's ManagedBool. */
public class ManagedBool extends AbstractManagedData {
    public boolean value;
    private boolean lastValue;

    public ManagedBool(boolean value) {
        this.value = value;
        lastValue = value;
    }

    @Override public boolean detectChanges() {
        if (value == lastValue) return false;
        lastValue = value;
        return true;
    }

    @Override public void toBytes(MCDataOutput output) { output.writeVarInt(value ? 1 : 0); }
    @Override public void fromBytes(MCDataInput input) { value = input.readVarInt() != 0; }
    @Override public void toNBT(NBTTagCompound compound) { compound.func_74772_a(name, value ? 1 : 0); }
    @Override public void fromNBT(NBTTagCompound compound) { value = compound.func_74763_f(name) != 0; }
}
