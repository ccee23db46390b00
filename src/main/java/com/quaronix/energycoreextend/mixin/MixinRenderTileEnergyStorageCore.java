/*
 * During energy core rendering, reads of the tier byte are redirected so EXTENDED_TIER reads as 8.
 * Scale, model and stabilizer rendering therefore use tier 8 data for the extra tier; every other
 * tier value passes through unchanged.
 */
package com.quaronix.energycoreextend.mixin;

import com.brandon3055.brandonscore.lib.datamanager.ManagedByte;
import com.brandon3055.draconicevolution.client.render.tile.RenderTileEnergyStorageCore;
import com.quaronix.energycoreextend.EnergyCoreExtend;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.Slice;

@Mixin(value = RenderTileEnergyStorageCore.class, remap = false)
public abstract class MixinRenderTileEnergyStorageCore {
    /**
     * The slice starts at the first access to SCALES, so tier reads earlier in render still see
     * the real tier.
     */
    @Redirect(method = "render(Lcom/brandon3055/draconicevolution/blocks/tileentity/TileEnergyStorageCore;DDDFIF)V",
            slice = @Slice(from = @At(value = "FIELD", target = "Lcom/brandon3055/draconicevolution/client/render/tile/RenderTileEnergyStorageCore;SCALES:[D")),
            at = @At(value = "FIELD", target = "Lcom/brandon3055/brandonscore/lib/datamanager/ManagedByte;value:B"))
    private byte ece$coreAppearance(ManagedByte tier) {
        //Tier 9 models and scales as tier 8
        return tier.value == EnergyCoreExtend.EXTENDED_TIER ? 8 : tier.value;
    }

    @Redirect(method = {"renderStabilizers", "renderStabilizerBeam"},
            at = @At(value = "FIELD", target = "Lcom/brandon3055/brandonscore/lib/datamanager/ManagedByte;value:B"))
    private byte ece$stabilizerAppearance(ManagedByte tier) {
        // Every tier read in the stabilizer and beam methods goes through this redirect.
        return tier.value == EnergyCoreExtend.EXTENDED_TIER ? 8 : tier.value;
    }
}
