/*
 * Forces a comparator reading of 0 for a pylon whose tile is an unlimited extended core. The hook
 * runs before the original method and only returns early in that case. Two method names are listed
 * so the injection matches whichever name exists at runtime.
 */
package com.quaronix.energycoreextend.mixin;

import com.brandon3055.draconicevolution.blocks.machines.EnergyPylon;
import com.quaronix.energycoreextend.api.IExtendedEnergyCore;

import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = EnergyPylon.class, remap = false)
public abstract class MixinEnergyPylon {
    //Unlimited cores report no comparator signal
    @Inject(method = {"getComparatorInputOverride", "func_180641_l"}, at = @At("HEAD"), cancellable = true)
    private void ece$unlimitedComparator(IBlockState state, World world, BlockPos pos,
                                         CallbackInfoReturnable<Integer> cir) {
        // Looks up the tile at the pylon's own position, so the override applies only when that
        // tile implements IExtendedEnergyCore.
        TileEntity tile = world.func_175625_s(pos);

        if (tile instanceof IExtendedEnergyCore && ((IExtendedEnergyCore) tile).isUnlimited()) {
            // Setting the return value skips the original comparator calculation.
            cir.setReturnValue(0);
        }
    }
}
