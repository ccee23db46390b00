/*
 * Lets a Draconic Evolution energy pylon move long-sized amounts to and from its locked storage
 * core through IExtendedEnergyCore, in place of its int receive and extract paths. Every transfer
 * goes through ece$transfer, whether it starts as an int capability call, a call on the long
 * interface or the per-tick push to neighbours. ece$transfer checks pylon state and mode, clamps
 * the amount with a per-tick TransferBudget and forwards it to the core. The getters backed by the
 * core return zero or false when no core is locked. For unlimited cores the pylon also caps the
 * stored amount it reports in input mode and holds comparator output at zero.
 */
package com.quaronix.energycoreextend.mixin;

import com.brandon3055.brandonscore.blocks.TileBCBase;
import com.brandon3055.brandonscore.lib.datamanager.ManagedBool;
import com.brandon3055.brandonscore.lib.datamanager.ManagedByte;
import com.brandon3055.draconicevolution.blocks.tileentity.TileEnergyPylon;
import com.brandon3055.draconicevolution.blocks.tileentity.TileEnergyStorageCore;
import com.quaronix.energycoreextend.api.IExtendedEnergyCore;
import com.quaronix.energycoreextend.energy.EnergyTransfer;
import com.quaronix.energycoreextend.energy.TransferBudget;

import java.math.BigInteger;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = TileEnergyPylon.class, remap = false)
public abstract class MixinTileEnergyPylon extends TileBCBase implements IExtendedEnergyCore {
    @Shadow @Final public ManagedBool isOutputMode;
    @Shadow @Final public ManagedBool structureValid;
    @Shadow @Final private ManagedBool hasCoreLock;
    @Shadow @Final private ManagedByte particleRate;
    @Shadow private TileEnergyStorageCore getCore() { throw new AssertionError(); }
    @Shadow private int lastCompOverride;

    /**
     * Holds state across calls: ece$transfer asks it how much of a request may move at the current
     * world time, and records only real, non-simulated transfers, so simulations never use it up.
     */
    @Unique private final TransferBudget ece$budget = new TransferBudget();

    @Override public boolean isUnlimited() {
        // getCore() is consulted only while hasCoreLock is set; without a lock the pylon reports a
        // limited core.
        TileEnergyStorageCore core = hasCoreLock.value ? getCore() : null;
        return core != null && ((IExtendedEnergyCore)core).isUnlimited();
    }

    @Override public BigInteger getStoredBig() {
        TileEnergyStorageCore core = hasCoreLock.value ? getCore() : null;
        return core == null ? BigInteger.ZERO : ((IExtendedEnergyCore)core).getStoredBig();
    }

    @Override public BigInteger getTransferRateBig() {
        TileEnergyStorageCore core = hasCoreLock.value ? getCore() : null;
        return core == null ? BigInteger.ZERO : ((IExtendedEnergyCore)core).getTransferRateBig();
    }

    @Override public long receiveEnergyLong(long amount, boolean simulate) { return ece$transfer(amount, simulate, false); }
    @Override public long extractEnergyLong(long amount, boolean simulate) { return ece$transfer(amount, simulate, true); }

    @Unique private long ece$transfer(long amount, boolean simulate, boolean extracting) {
        // Returns 0 on the client world, for non-positive amounts, for an invalid structure or no
        // core lock, and for calls against the pylon's mode: output mode allows only extraction
        // and input mode only receiving.
        if (field_145850_b.field_72995_K || amount <= 0 || !structureValid.value || !hasCoreLock.value || isOutputMode.value != extracting) return 0;
        TileEnergyStorageCore core = getCore();
        // A missing or inactive core also moves nothing.
        if (core == null || !core.active.value) return 0;
        // The total world time keys the budget, so all calls within one tick share it.
        long tick = field_145850_b.func_82737_E();
        long available = ece$budget.available(tick, amount);
        IExtendedEnergyCore storage = (IExtendedEnergyCore)core;
        long transferred = extracting ? storage.extractEnergyLong(available, simulate) : storage.receiveEnergyLong(available, simulate);
        if (!simulate && transferred > 0) {
            ece$budget.record(tick, transferred);
            // The particle rate follows the real amount at one step per 500 units, clamped to
            // 1..20: 5000 gives 10, 100 gives 1 and 1,000,000 gives 20.
            particleRate.value = (byte)Math.min(20L, Math.max(1L, transferred / 500L));
        }
        return transferred;
    }

    /**
     * The int capability calls are cancelled at their head and answered by the long path, so the
     * pylon's own transfer logic never runs.
     */
    @Inject(method = "receiveEnergy", at = @At("HEAD"), cancellable = true)
    private void ece$receive(EnumFacing side, int amount, boolean simulate, CallbackInfoReturnable<Integer> cir) { cir.setReturnValue((int)receiveEnergyLong(amount, simulate)); }
    @Inject(method = "extractEnergy", at = @At("HEAD"), cancellable = true)
    private void ece$extract(EnumFacing side, int amount, boolean simulate, CallbackInfoReturnable<Integer> cir) { cir.setReturnValue((int)extractEnergyLong(amount, simulate)); }

    /**
     * Replaces the pylon's push to neighbours inside update; legacyAmount is ignored and 0 is
     * handed back in place of the original result.
     */
    @Redirect(
        method = {"update", "func_73660_a"},
        at = @At(value = "INVOKE", target = "Lcom/brandon3055/brandonscore/blocks/TileEnergyBase;sendEnergyToAll(Lnet/minecraft/world/IBlockAccess;Lnet/minecraft/util/math/BlockPos;I)I")
    )
    private int ece$sendEnergy(IBlockAccess access, BlockPos position, int legacyAmount) {
        for (EnumFacing side : EnumFacing.field_82609_l) {
            // Each face first simulates the largest extraction the core and budget allow, then
            // offers that much to the neighbour, then extracts only what it accepted, so the
            // budget records real flow. The loop stops early once nothing is available.
            long available = extractEnergyLong(Long.MAX_VALUE, true);
            if (available == 0) break;
            long sent = EnergyTransfer.sendTo(this, side, available);
            extractEnergyLong(sent, false);
        }
        return 0;
    }

    @Inject(method = "getEnergyStored", at = @At("RETURN"), cancellable = true)
    private void ece$leaveInputSpace(EnumFacing side, CallbackInfoReturnable<Integer> cir) {
        // In input mode with an unlimited core, the reported stored value is capped at
        // 1,073,741,823 (half of Integer.MAX_VALUE), so it stays well below the int maximum
        // whatever the core holds.
        if (!isOutputMode.value && isUnlimited()) cir.setReturnValue(Math.min(cir.getReturnValueI(), Integer.MAX_VALUE / 2));
    }

    @Inject(method = "updateComparators", at = @At("HEAD"), cancellable = true)
    private void ece$unlimitedComparator(CallbackInfo ci) {
        if (!isUnlimited()) return;
        // For an unlimited core the comparator level is held at 0. Neighbours are notified only
        // when it drops from a nonzero value, and the original update is always skipped.
        if (lastCompOverride != 0) {
            lastCompOverride = 0;
            field_145850_b.func_175685_c(field_174879_c, func_145838_q(), true);
        }
        ci.cancel();
    }
}
