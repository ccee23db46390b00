package com.brandon3055.brandonscore.lib.datamanager;

import codechicken.lib.packet.PacketCustom;

import com.brandon3055.brandonscore.blocks.TileBCBase;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/**
 * Stand-in for BrandonsCore's tile data manager: saves and loads the saved data, and sends synced
 * data in a packet to the tile at the same position in the client world.
 */
public class TileDataManager {
    private final TileBCBase tile;
    private final Map<String, AbstractManagedData> data = new LinkedHashMap<>();

    public TileDataManager(TileBCBase tile) {
        this.tile = tile;
    }

    public <T extends AbstractManagedData> ManagedDataOptions<T> register(String name, T managed) {
        managed.name = name;
        data.put(name, managed);
        return new ManagedDataOptions<>(managed);
    }

    public void detectAndSendChanges() {
        for (AbstractManagedData managed : data.values()) {
            if (managed.synced && managed.detectChanges()) forceSync(managed);
        }
    }

    public void forceSync() {
        for (AbstractManagedData managed : data.values()) {
            if (managed.synced) forceSync(managed);
        }
    }

    /**
     * The packet is read back at once by the client world's tile at this position, where
     * BrandonsCore sends it over the network; with no such tile, nothing is sent.
     */
    public void forceSync(AbstractManagedData managed) {
        World world = tile.func_145831_w();
        TileEntity copy = world == null || world.client == null ? null : world.client.func_175625_s(tile.func_174877_v());
        if (!(copy instanceof TileBCBase)) return;
        PacketCustom packet = new PacketCustom();
        managed.toBytes(packet);
        ((TileBCBase) copy).dataManager.data.get(managed.name).fromBytes(packet);
    }

    public void writeToNBT(NBTTagCompound compound) {
        for (AbstractManagedData managed : data.values()) {
            if (managed.saved) managed.toNBT(compound);
        }
    }

    public void readFromNBT(NBTTagCompound compound) {
        for (AbstractManagedData managed : data.values()) {
            if (managed.saved) managed.fromNBT(compound);
        }
    }
}
