/*
 * Adds a ninth tier to the energy core multiblock. After initialize builds the normal tiers, the
 * tier array is lengthened to EXTENDED_TIER entries and the new last slot is built from the tier 8
 * structure. checkTier, placeTier and getCoreOffset are intercepted only for EXTENDED_TIER, so
 * that tier is checked and placed around the core using Tier9Structure.OFFSET. Every other tier
 * falls through to the original code.
 */
package com.quaronix.energycoreextend.mixin;

import com.brandon3055.brandonscore.lib.MultiBlockStorage;
import com.brandon3055.brandonscore.utils.MultiBlockHelper;
import com.brandon3055.draconicevolution.blocks.tileentity.TileEnergyStorageCore;
import com.brandon3055.draconicevolution.world.EnergyCoreStructure;
import com.quaronix.energycoreextend.EnergyCoreExtend;
import com.quaronix.energycoreextend.structure.Tier9Structure;

import java.util.Arrays;

import net.minecraft.util.math.BlockPos;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = EnergyCoreStructure.class, remap = false)
public abstract class MixinEnergyCoreStructure extends MultiBlockHelper {
    @Shadow
    private MultiBlockStorage[] structureTiers;

    @Shadow
    private TileEnergyStorageCore core;

    @Inject(method = "initialize", at = @At("RETURN"))
    private void ece$addTier(TileEnergyStorageCore core, CallbackInfoReturnable<EnergyCoreStructure> cir) {
        // Arrays.copyOf pads the new slots with null, and writing index 8 needs a length of at
        // least 9.
        structureTiers = Arrays.copyOf(structureTiers, EnergyCoreExtend.EXTENDED_TIER);
        // Index 7 holds tier 8's structure, which is the base for the new tier; index 8 is where
        // the tier - 1 lookups below land for tier 9.
        structureTiers[8] = Tier9Structure.create(structureTiers[7], this);
    }

    @Inject(method = "checkTier", at = @At("HEAD"), cancellable = true)
    private void ece$checkTier(int tier, CallbackInfoReturnable<Boolean> cir) {
        if (tier == EnergyCoreExtend.EXTENDED_TIER) {
            // Checks the structure in the core's world at the core position plus OFFSET. Setting
            // the return value ends the original method; for other tiers nothing is set and the
            // original runs.
            cir.setReturnValue(structureTiers[tier - 1].checkStructure(core.func_145831_w(), core.func_174877_v().func_177971_a(Tier9Structure.OFFSET)));
        }
    }

    @Inject(method = "placeTier", at = @At("HEAD"), cancellable = true)
    private void ece$placeTier(int tier, CallbackInfo ci) {
        if (tier == EnergyCoreExtend.EXTENDED_TIER) {
            structureTiers[tier - 1].placeStructure(core.func_145831_w(), core.func_174877_v().func_177971_a(Tier9Structure.OFFSET));
            // Cancelling skips the original placement, so the structure is not placed a second
            // time through the original tier lookup.
            ci.cancel();
        }
    }

    //Tier 9 uses its own structure offset
    @Inject(method = "getCoreOffset", at = @At("HEAD"), cancellable = true)
    private void ece$keepOffset(int tier, CallbackInfoReturnable<BlockPos> cir) {
        // For every other tier no value is set, so the original offset calculation is used.
        if (tier == EnergyCoreExtend.EXTENDED_TIER) cir.setReturnValue(Tier9Structure.OFFSET);
    }
}
