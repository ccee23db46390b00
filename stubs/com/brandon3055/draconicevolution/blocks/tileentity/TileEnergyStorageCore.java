package com.brandon3055.draconicevolution.blocks.tileentity;

import codechicken.lib.data.MCDataInput;

import com.brandon3055.brandonscore.blocks.TileBCBase;
import com.brandon3055.brandonscore.lib.datamanager.ManagedBool;
import com.brandon3055.brandonscore.lib.datamanager.ManagedByte;
import com.brandon3055.brandonscore.lib.datamanager.ManagedLong;
import com.brandon3055.draconicevolution.DEConfig;
import com.brandon3055.draconicevolution.world.EnergyCoreStructure;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ITickable;

/** Stand-in for Draconic Evolution's energy core: tiers 1 to 8, its store, its GUI packets and its flow rate. */
public class TileEnergyStorageCore extends TileBCBase implements ITickable {
    public final ManagedBool active = register("active", new ManagedBool(false)).saveToTile().syncViaTile().finish();
    public final ManagedBool buildGuide = register("buildGuide", new ManagedBool(false)).saveToTile().syncViaTile().finish();
    public final ManagedByte tier = register("tier", new ManagedByte(1)).saveToTile().syncViaTile().finish();
    public final ManagedLong energy = register("energy", new ManagedLong(0)).saveToTile().syncViaTile().finish();
    public final ManagedLong transferRate = register("transferRate", new ManagedLong(0)).syncViaTile().finish();
    public final EnergyCoreStructure coreStructure = new EnergyCoreStructure().initialize(this);
    private long[] flowArray = new long[20];
    private int ticksElapsed;
    private boolean structureValid;

    public boolean validateStructure() {
        // Checks only the blocks of the current tier; Draconic Evolution also requires the core's
        // stabilizers before the core can be activated.
        return structureValid = coreStructure.checkTier(tier.value);
    }

    private long getCapacity() {
        return tier.value < 1 || tier.value > 8 ? 0 : (long) DEConfig.coreCapacity[tier.value - 1];
    }

    public long getExtendedCapacity() { return getCapacity(); }
    public long getExtendedStorage() { return energy.value; }

    public int receiveEnergy(int maxReceive, boolean simulate) {
        if (field_145850_b.field_72995_K) return 0;
        long received = Math.max(0, Math.min(maxReceive, getExtendedCapacity() - energy.value));
        if (!simulate) {
            energy.value += received;
            func_70296_d();
        }
        return (int) received;
    }

    public int extractEnergy(int maxExtract, boolean simulate) {
        if (field_145850_b.field_72995_K) return 0;
        long extracted = Math.min(maxExtract, energy.value);
        if (!simulate) {
            energy.value -= extracted;
            func_70296_d();
        }
        return (int) extracted;
    }

    /** 0 toggles the core on (with a valid structure) or off, 1 and 2 move an inactive core a tier up or down. */
    @Override
    public void receivePacketFromClient(MCDataInput data, EntityPlayerMP client, int id) {
        // Only ids 0 to 2 act here, so nothing toggles buildGuide; in Draconic Evolution the core
        // screen has a button that does.
        if (id == 0) active.value = !active.value && validateStructure();
        else if (id == 1 && !active.value && tier.value < 8) tier.value++;
        else if (id == 2 && !active.value && tier.value > 1) tier.value--;
        validateStructure();
    }

    @Override
    public void func_73660_a() {
        if (!field_145850_b.field_72995_K) {
            flowArray[ticksElapsed % 20] = energy.value - energy.lastTickValue;
            long total = 0;
            for (long flow : flowArray) total += flow;
            transferRate.value = total / 20;
        } else {
            // Entities within this radius are pushed away from the core; the stand-in world has none.
            double pushRadius = tier.value > 2 ? tier.value - 0.5 : tier.value + 0.5;
        }
        super.update();
        if (!field_145850_b.field_72995_K && ticksElapsed % 20 == 0) dataManager.forceSync(transferRate);
        ticksElapsed++;
    }
}
