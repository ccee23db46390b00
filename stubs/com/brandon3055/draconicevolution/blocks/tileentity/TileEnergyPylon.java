package com.brandon3055.draconicevolution.blocks.tileentity;

import cofh.redstoneflux.api.IEnergyReceiver;

import com.brandon3055.brandonscore.blocks.TileBCBase;
import com.brandon3055.brandonscore.blocks.TileEnergyBase;
import com.brandon3055.brandonscore.lib.datamanager.ManagedBool;
import com.brandon3055.brandonscore.lib.datamanager.ManagedByte;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;

/** Stand-in for Draconic Evolution's energy pylon: moves energy between its locked core and its neighbours. */
public class TileEnergyPylon extends TileBCBase implements IEnergyReceiver, ITickable {
    public final ManagedBool isOutputMode = register("isOutputMode", new ManagedBool(false)).saveToTile().syncViaTile().finish();
    public final ManagedBool structureValid = register("structureValid", new ManagedBool(false)).saveToTile().syncViaTile().finish();
    private final ManagedBool hasCoreLock = register("hasCoreLock", new ManagedBool(false)).saveToTile().syncViaTile().finish();
    /**
     * Nothing in this stub sets it or spawns particles; Draconic Evolution's pylon drives its
     * particles with this rate.
     */
    private final ManagedByte particleRate = register("particleRate", new ManagedByte(0)).syncViaTile().finish();
    /**
     * Not registered with the data manager, so it is neither saved nor synced: a loaded pylon
     * keeps hasCoreLock but finds no core until locked again, whereas Draconic Evolution saves the
     * core's offset.
     */
    private BlockPos corePos;
    private int lastCompOverride;

    /** Locks this pylon onto the core; the pylon's own search for one is not rebuilt. */
    public void lockToCore(TileEnergyStorageCore core) {
        corePos = core.func_174877_v();
        hasCoreLock.value = true;
    }

    private TileEnergyStorageCore getCore() {
        TileEntity tile = hasCoreLock.value && corePos != null ? field_145850_b.func_175625_s(corePos) : null;
        return tile instanceof TileEnergyStorageCore ? (TileEnergyStorageCore) tile : null;
    }

    @Override
    public int receiveEnergy(EnumFacing from, int maxReceive, boolean simulate) {
        TileEnergyStorageCore core = getCore();
        return core == null || isOutputMode.value || !core.active.value ? 0 : core.receiveEnergy(maxReceive, simulate);
    }

    public int extractEnergy(EnumFacing from, int maxExtract, boolean simulate) {
        TileEnergyStorageCore core = getCore();
        return core == null || !isOutputMode.value || !core.active.value ? 0 : core.extractEnergy(maxExtract, simulate);
    }

    public int getEnergyStored(EnumFacing from) {
        TileEnergyStorageCore core = getCore();
        return core == null ? 0 : (int) Math.min(core.getExtendedStorage(), Integer.MAX_VALUE);
    }

    /** The comparator signal: the core's fill in fifteenths. */
    public int getComparatorOverride() {
        TileEnergyStorageCore core = getCore();
        return core == null ? 0 : (int) ((double) core.getExtendedStorage() / core.getExtendedCapacity() * 15D);
    }

    private void updateComparators() {
        int comparator = getComparatorOverride();
        if (comparator != lastCompOverride) {
            lastCompOverride = comparator;
            field_145850_b.func_175685_c(field_174879_c, func_145838_q(), true);
        }
    }

    @Override
    public void func_73660_a() {
        super.update();
        TileEnergyStorageCore core = getCore();
        if (!structureValid.value || core == null || !core.active.value) return;
        if (field_145850_b.func_82737_E() % 10 == 0) updateComparators();
        if (isOutputMode.value && !field_145850_b.field_72995_K) {
            int sent = TileEnergyBase.sendEnergyToAll(field_145850_b, field_174879_c, getEnergyStored(null));
            core.extractEnergy(sent, false);
        }
    }
}
