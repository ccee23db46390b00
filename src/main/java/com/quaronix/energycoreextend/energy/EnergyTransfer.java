/*
 * Pushes energy into the neighbouring tile on the given side and returns the amount accepted.
 */
package com.quaronix.energycoreextend.energy;

import com.brandon3055.brandonscore.lib.EnergyHelper;
import com.quaronix.energycoreextend.integration.FluxNetworksIntegration;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.fml.common.Loader;

public final class EnergyTransfer {
    private EnergyTransfer() {}

    public static long sendTo(TileEntity source, EnumFacing side, long amount) {
        // Looks up the tile at the position offset by side in the source's world.
        TileEntity target = source.func_145831_w().func_175625_s(source.func_174877_v().func_177972_a(side));
        if (target == null || amount <= 0) return 0L;
        // The target receives on the face opposite the sending side.
        EnumFacing receivingSide = side.func_176734_d();
        if (Loader.isModLoaded("fluxnetworks") && FluxNetworksIntegration.isPlug(target))
            return FluxNetworksIntegration.receive(target, receivingSide, amount);
        // Other targets go through BrandonsCore, which takes an int, so amounts are clamped to
        // Integer.MAX_VALUE.
        return EnergyHelper.insertEnergy(target, (int) Math.min(amount, Integer.MAX_VALUE), receivingSide, false);
    }
}
