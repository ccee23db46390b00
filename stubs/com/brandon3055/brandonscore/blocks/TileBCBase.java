package com.brandon3055.brandonscore.blocks;

import codechicken.lib.data.MCDataInput;

import com.brandon3055.brandonscore.lib.datamanager.AbstractManagedData;
import com.brandon3055.brandonscore.lib.datamanager.ManagedDataOptions;
import com.brandon3055.brandonscore.lib.datamanager.TileDataManager;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

/** Stand-in for BrandonsCore's base tile: managed data, its save and load, and its sync on update. */
public class TileBCBase extends TileEntity {
    public final TileDataManager dataManager = new TileDataManager(this);

    public <T extends AbstractManagedData> ManagedDataOptions<T> register(String name, T data) {
        return dataManager.register(name, data);
    }

    /** Sends the synced data that changed since the last update. */
    public void update() {
        if (!field_145850_b.field_72995_K) dataManager.detectAndSendChanges();
    }

    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        dataManager.writeToNBT(compound);
        return compound;
    }

    public void func_145839_a(NBTTagCompound compound) {
        dataManager.readFromNBT(compound);
        readExtraNBT(compound);
    }

    public void readExtraNBT(NBTTagCompound compound) {}

    public void receivePacketFromClient(MCDataInput data, EntityPlayerMP client, int id) {}
}
