/*
 * Replaces the chart's Y-axis scaling and always cancels the original. The largest positive value
 * is rounded up to a step that depends on its number of digits. The result saturates at
 * Long.MAX_VALUE instead of overflowing and is then formatted as the axis label.
 */
package com.quaronix.energycoreextend.mixin;

import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import sonar.fluxnetworks.common.core.FluxUtils;

@Pseudo
@Mixin(targets = "sonar.fluxnetworks.client.gui.LineChart", remap = false)
public abstract class MixinLineChart {
    @Shadow
    public long maxUnitY;

    @Shadow
    public String displayUnitY;

    //Y axis scaling that saturates at Long.MAX_VALUE instead of overflowing
    @Inject(method = "calculateUnitY", at = @At("HEAD"), cancellable = true)
    private void ece$calculateUnitY(List<Long> data, CallbackInfo ci) {
        long max = 0;

        if (data != null) {
            for (Long v : data) {
                // Null entries and values of zero or below are ignored; a null list leaves max at
                // 0.
                if (v != null && v > max) max = v;
            }
        }

        // With no positive data the axis falls back to a maximum of 1.
        if (max <= 0) {
            this.maxUnitY = 1;
            this.displayUnitY = FluxUtils.format(this.maxUnitY, FluxUtils.TypeNumberFormat.COMPACT, "");
            ci.cancel();
            return;
        }

        // Digit count minus one; for example 4321 gives 3.
        int log10 = (int) Math.log10(max);

        switch (log10) {
            case 0:
                // Example: 7 gives 8.
                this.maxUnitY = max + 1;
                break;

            case 1:
                // The result is always strictly above max; for example 37 gives 40, and 40 gives
                // 45.
                this.maxUnitY = ((max / 5) + 1) * 5;
                break;

            case 2:
                // Example: 230 gives (4 + 1) * 50 = 250.
                this.maxUnitY = ((max / 50L) + 1) * 50L;
                break;

            default:
                // From 10^18 up, the step is 10^17 and the next step can pass the long limit.
                if (log10 >= 18) {
                    long unit = 100000000000000000L; // 1 x 10^17
                    long div = max / unit;

                    // Long.MAX_VALUE is about 9.22 * 10^18, so a div of 91 gives 9.2 * 10^18,
                    // which still fits, while a div of 92 would give 9.3 * 10^18, which would
                    // overflow.
                    if (div >= 92) {
                        this.maxUnitY = Long.MAX_VALUE;
                    }
                    else {
                        this.maxUnitY = (div + 1) * unit;
                    }

                }
                else {
                    // The step is one tenth of max's power of ten; for example 4321 gives a unit
                    // of 100 and (43 + 1) * 100 = 4400.
                    long unit = (long) Math.pow(10, log10 - 1);
                    this.maxUnitY = ((max / unit) + 1) * unit;
                }
        }

        // Any product that wrapped negative becomes Long.MAX_VALUE.
        if (this.maxUnitY <= 0) this.maxUnitY = Long.MAX_VALUE;

        this.displayUnitY = FluxUtils.format(this.maxUnitY, FluxUtils.TypeNumberFormat.COMPACT, "");

        ci.cancel();
    }
}
