/*
 * Gives a Draconic Evolution storage core an extra tier, EnergyCoreExtend.EXTENDED_TIER, whose
 * energy lives in a BigInteger-backed ManagedEnergyStorage rather than in the core's long field.
 * The managed storage and a BigInteger flow rate are registered in the constructor so they save
 * and sync with the tile. Int calls and calls on the IExtendedEnergyCore long interface all meet
 * in receiveEnergyLong and extractEnergyLong. These pick the big store or the finite one and keep
 * the legacy energy field in step. Client packets switch between tier 8 and the extended tier
 * while the core is inactive, and update samples real flow and runs the original logic as if at
 * tier 8.
 */
package com.quaronix.energycoreextend.mixin;

import codechicken.lib.data.MCDataInput;

import com.brandon3055.brandonscore.blocks.TileBCBase;
import com.brandon3055.brandonscore.lib.datamanager.ManagedBool;
import com.brandon3055.brandonscore.lib.datamanager.ManagedByte;
import com.brandon3055.brandonscore.lib.datamanager.ManagedLong;
import com.brandon3055.draconicevolution.DEConfig;
import com.brandon3055.draconicevolution.blocks.tileentity.TileEnergyStorageCore;
import com.quaronix.energycoreextend.EnergyCoreExtend;
import com.quaronix.energycoreextend.api.IExtendedEnergyCore;
import com.quaronix.energycoreextend.energy.EnergyFlowTracker;
import com.quaronix.energycoreextend.energy.ManagedBigInteger;
import com.quaronix.energycoreextend.energy.ManagedEnergyStorage;

import java.math.BigInteger;
import java.util.Arrays;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.TextFormatting;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = TileEnergyStorageCore.class, remap = false)
public abstract class MixinTileEnergyStorageCore extends TileBCBase implements IExtendedEnergyCore {
    @Shadow @Final public ManagedBool active;
    @Shadow @Final public ManagedByte tier;
    @Shadow @Final public ManagedLong energy;
    @Shadow @Final public ManagedLong transferRate;
    @Shadow private long[] flowArray;
    @Shadow private int ticksElapsed;

    @Shadow public abstract boolean validateStructure();
    @Shadow public abstract long getExtendedCapacity();

    /**
     * Read as the stored amount only while isUnlimited; a downgrade restores it to zero.
     */
    @Unique private ManagedEnergyStorage ece$energy;
    /**
     * Synced but not saved; ece$trackActualFlow refreshes it every 20 ticks, and it is zeroed on
     * load and on tier change.
     */
    @Unique private ManagedBigInteger ece$transferRate;
    /**
     * Reset with the current stored amount on load and on upgrade, and sampled once per update
     * against the stored amount.
     */
    @Unique private final EnergyFlowTracker ece$flow = new EnergyFlowTracker();

    /**
     * Registration runs at the end of every constructor, so the managed fields exist before NBT is
     * read or any sync happens.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void ece$registerEnergy(CallbackInfo ci) {
        ece$energy = (ManagedEnergyStorage) register("energycoreextend:energy", new ManagedEnergyStorage()).saveToTile().syncViaTile().finish();
        ece$transferRate = (ManagedBigInteger) register("energycoreextend:flow", new ManagedBigInteger()).syncViaTile().finish();
    }

    @Override public boolean isUnlimited() { return tier.value == EnergyCoreExtend.EXTENDED_TIER; }
    @Override public BigInteger getStoredBig() { return isUnlimited() ? ece$energy.storage.getStoredBig() : BigInteger.valueOf(energy.value); }
    @Override public BigInteger getTransferRateBig() { return isUnlimited() && ece$transferRate != null ? ece$transferRate.value : BigInteger.valueOf(transferRate.value); }
    /**
     * After loading, an unlimited core restarts flow tracking from the loaded amount and clears
     * the synced rate.
     */
    @Override public void readExtraNBT(NBTTagCompound compound) { super.readExtraNBT(compound); if (isUnlimited()) { ece$flow.reset(getStoredBig()); if (ece$transferRate != null) ece$transferRate.setValue(BigInteger.ZERO); } }

    @Inject(method = "getCapacity", at = @At("HEAD"), cancellable = true)
    private void ece$legacyCapacity(CallbackInfoReturnable<Long> cir) { if (isUnlimited()) cir.setReturnValue(Long.MAX_VALUE); }
    /**
     * Legacy callers see an unlimited core as holding at most Long.MAX_VALUE / 2 against a
     * capacity of Long.MAX_VALUE.
     */
    @Inject(method = "getExtendedStorage", at = @At("HEAD"), cancellable = true)
    private void ece$legacyStored(CallbackInfoReturnable<Long> cir) { if (isUnlimited()) cir.setReturnValue(ece$energy.storage.getStoredLimited(Long.MAX_VALUE / 2)); }

    /**
     * Cancelled at the head so every int transfer goes through the long methods below.
     */
    @Inject(method = "receiveEnergy(IZ)I", at = @At("HEAD"), cancellable = true)
    private void ece$receive(int amount, boolean simulate, CallbackInfoReturnable<Integer> cir) { cir.setReturnValue((int)receiveEnergyLong(amount, simulate)); }
    @Inject(method = "extractEnergy(IZ)I", at = @At("HEAD"), cancellable = true)
    private void ece$extract(int amount, boolean simulate, CallbackInfoReturnable<Integer> cir) { cir.setReturnValue((int)extractEnergyLong(amount, simulate)); }

    @Override public long receiveEnergyLong(long amount, boolean simulate) {
        if (field_145850_b.field_72995_K || amount <= 0) return 0;
        // The finite branch only computes the amount; the field itself changes in
        // ece$energyChanged. Example: with capacity 1000 and 900 stored, a request of 500 gives
        // 100 and stored becomes 1000. The max(0) guard returns 0 if stored is above capacity.
        long received = isUnlimited() ? ece$energy.storage.receive(amount, simulate) : Math.min(amount, Math.max(0, getExtendedCapacity() - energy.value));
        if (!simulate && received > 0) ece$energyChanged(received);
        return received;
    }

    @Override public long extractEnergyLong(long amount, boolean simulate) {
        if (field_145850_b.field_72995_K || amount <= 0) return 0;
        // Finite extraction is limited by the stored amount: with 300 stored, a request of 500
        // gives 300.
        long extracted = isUnlimited() ? ece$energy.storage.extract(amount, simulate) : Math.min(amount, energy.value);
        if (!simulate && extracted > 0) ece$energyChanged(-extracted);
        return extracted;
    }

    /**
     * For an unlimited core the long energy field mirrors the big store, clamped to
     * Long.MAX_VALUE; a finite core just applies the signed change. Either way the tile is marked
     * dirty.
     */
    @Unique private void ece$energyChanged(long finiteChange) { energy.value = isUnlimited() ? ece$energy.storage.getStoredLimited(Long.MAX_VALUE) : energy.value + finiteChange; func_70296_d(); }

    @Inject(method = "receivePacketFromClient", at = @At("HEAD"), cancellable = true)
    private void ece$changeTier(MCDataInput data, EntityPlayerMP player, int id, CallbackInfo ci) {
        // Tier changes are refused while the core is active, and the original handler then runs.
        if (active.value) return;
        // Packet id 1 at tier 8 raises the core to the extended tier, copying the long energy into
        // the big store.
        if (id == 1 && tier.value == 8) {
            ece$energy.storage.setStoredBig(BigInteger.valueOf(energy.value));
            tier.value = EnergyCoreExtend.EXTENDED_TIER;
            ece$flow.reset(getStoredBig());
        } else if (id == 2 && isUnlimited()) {
            BigInteger stored = getStoredBig();
            // Lowering needs the stored amount to fit within DEConfig.coreCapacity[7]; otherwise
            // the player gets a red message and the packet is dropped.
            if (stored.compareTo(BigInteger.valueOf((long) DEConfig.coreCapacity[7])) > 0) {
                TextComponentTranslation message = new TextComponentTranslation("message.energycoreextend.discharge_first");
                message.func_150256_b().func_150238_a(TextFormatting.RED);
                player.func_145747_a(message);
                ci.cancel();
                return;
            }
            // The check above bounds stored by a long value, so longValueExact cannot throw here;
            // the big store is then emptied.
            energy.value = stored.longValueExact();
            ece$energy.storage.restore(0, BigInteger.ZERO);
            tier.value = 8;
        } else {
            // Any other packet id is left to the original handler.
            return;
        }
        // After either change, the old flow history is cleared so the switch in stores does not
        // read as transfer, the structure is revalidated for the new tier, and all fields,
        // including both rates, are pushed to clients.
        energy.lastTickValue = energy.value;
        Arrays.fill(flowArray, 0);
        transferRate.value = 0;
        if (ece$transferRate != null) ece$transferRate.setValue(BigInteger.ZERO);
        validateStructure();
        func_70296_d();
        dataManager.forceSync();
        dataManager.forceSync(transferRate);
        if (ece$transferRate != null) dataManager.forceSync(ece$transferRate);
        // Cancelling keeps the original handler from acting on the same packet.
        ci.cancel();
    }

    /**
     * Runs at the core's call to TileBCBase.update() inside update, on the server only and only
     * for the unlimited tier.
     */
    @Inject(method = {"update", "func_73660_a"}, at = @At(value = "INVOKE", target = "Lcom/brandon3055/brandonscore/blocks/TileBCBase;update()V"))
    private void ece$trackActualFlow(CallbackInfo ci) {
        if (field_145850_b.field_72995_K || !isUnlimited()) return;
        BigInteger sampled = ece$flow.sampleBig(getStoredBig());
        // Each tick the sampled flow is clamped into the long range for the legacy rate field; the
        // BigInteger rate is refreshed only when ticksElapsed is a multiple of 20.
        transferRate.value = sampled.max(BigInteger.valueOf(Long.MIN_VALUE)).min(BigInteger.valueOf(Long.MAX_VALUE)).longValue();
        if (ticksElapsed % 20 == 0 && ece$transferRate != null) ece$transferRate.setValue(sampled);
    }

    // The core's own update logic treats the unlimited tier as tier 8
    @Redirect(
        method = {"update", "func_73660_a"},
        at = @At(value = "FIELD", target = "Lcom/brandon3055/brandonscore/lib/datamanager/ManagedByte;value:B")
    )
    private byte ece$physicalTier(ManagedByte value) { return value.value == EnergyCoreExtend.EXTENDED_TIER ? (byte)8 : value.value; }
}
