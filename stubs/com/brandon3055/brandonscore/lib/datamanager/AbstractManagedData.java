package com.brandon3055.brandonscore.lib.datamanager;

import codechicken.lib.data.MCDataInput;
import codechicken.lib.data.MCDataOutput;

import net.minecraft.nbt.NBTTagCompound;

/** Stand-in for BrandonsCore's managed data: a named value that a tile saves and syncs. */
public abstract class AbstractManagedData {
    protected String name;
    boolean saved;
    boolean synced;

    public abstract boolean detectChanges();
    public abstract void toBytes(MCDataOutput output);
    public abstract void fromBytes(MCDataInput input);
    public abstract void toNBT(NBTTagCompound compound);
    public abstract void fromNBT(NBTTagCompound compound);
}
