/*
 * Rebuilds Flux Networks statistics with BigInteger sums so large transfers clamp instead of
 * overflowing. weakTick is fully replaced: it adds non-storage plug changes to an input sum and
 * subtracts non-storage point changes from an output sum. After the original weakerTick, those
 * sums are divided by 4 and clamped into the public fields. The larger of the two is added to a
 * history sum, and buffer and stored totals are recomputed. After weakestTick, the last
 * energyChange entry is replaced with the history divided by 5. The sums carry over between these
 * calls until they are reset.
 */
package com.quaronix.energycoreextend.mixin;

import it.unimi.dsi.fastutil.longs.LongList;

import java.math.BigInteger;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import sonar.fluxnetworks.api.network.FluxLogicType;
import sonar.fluxnetworks.api.network.IFluxNetwork;
import sonar.fluxnetworks.api.tiles.IFluxConnector;

@Pseudo
@Mixin(targets = "sonar.fluxnetworks.common.connection.NetworkStatistics", remap = false)
public abstract class MixinFluxNetworkStatistics {
    @Shadow
    @Final
    private IFluxNetwork network;

    @Shadow
    public long energyInput;

    @Shadow
    public long energyOutput;

    @Shadow
    public long totalBuffer;

    @Shadow
    public long totalEnergy;

    @Shadow
    @Final
    public LongList energyChange;

    /**
     * Running sum of plug transfer changes since the last weakerTick.
     */
    @Unique
    private BigInteger ece$input = BigInteger.ZERO;

    /**
     * Running sum of negated point transfer changes since the last weakerTick.
     */
    @Unique
    private BigInteger ece$output = BigInteger.ZERO;

    /**
     * Sum of per-weakerTick maxima since the last weakestTick.
     */
    @Unique
    private BigInteger ece$history = BigInteger.ZERO;

    @Inject(method = "weakTick", at = @At("HEAD"), cancellable = true)
    private void ece$sample(CallbackInfo ci) {
        for (IFluxConnector plug : this.network.getConnections(FluxLogicType.PLUG)) {
            if (!plug.getConnectionType().isStorage()) {
                this.ece$input = this.ece$input.add(BigInteger.valueOf(plug.getTransferChange()));
            }
        }

        for (IFluxConnector point : this.network.getConnections(FluxLogicType.POINT)) {
            if (!point.getConnectionType().isStorage()) {
                // Subtracting means output grows when a point reports a negative transfer change.
                this.ece$output = this.ece$output.subtract(BigInteger.valueOf(point.getTransferChange()));
            }
        }

        // Cancelling means the original weakTick body never runs; sampling happens only here.
        ci.cancel();
    }

    //Totals are summed as BigInteger and clamped into long range instead of overflowing
    @Inject(method = "weakerTick", at = @At("RETURN"))
    private void ece$average(CallbackInfo ci) {
        // BigInteger.divide truncates toward zero; for example a sum of 10 gives 2.
        BigInteger input = this.ece$input.divide(BigInteger.valueOf(4));
        BigInteger output = this.ece$output.divide(BigInteger.valueOf(4));

        this.energyInput = ece$limit(input);
        this.energyOutput = ece$limit(output);
        // History uses the larger of input and output, taken before clamping.
        this.ece$history = this.ece$history.add(input.max(output));
        // Reset after use so the next weakerTick window starts from zero.
        this.ece$input = BigInteger.ZERO;
        this.ece$output = BigInteger.ZERO;

        BigInteger buffer = BigInteger.ZERO;
        BigInteger stored = BigInteger.ZERO;

        // Buffer covers every non-storage connector; storage devices are totalled separately
        // below.
        for (IFluxConnector device : this.network.getConnections(FluxLogicType.ANY)) {
            if (!device.getConnectionType().isStorage()) {
                buffer = buffer.add(BigInteger.valueOf(device.getTransferBuffer()));
            }
        }

        for (IFluxConnector storage : this.network.getConnections(FluxLogicType.STORAGE)) {
            stored = stored.add(BigInteger.valueOf(storage.getTransferBuffer()));
        }

        this.totalBuffer = ece$limit(buffer);
        this.totalEnergy = ece$limit(stored);
    }

    @Inject(method = "weakestTick", at = @At("RETURN"))
    private void ece$history(CallbackInfo ci) {
        // Precondition: energyChange must be non-empty, or set throws IndexOutOfBoundsException.
        this.energyChange.set(this.energyChange.size() - 1,
                ece$limit(this.ece$history.divide(BigInteger.valueOf(5))));
        this.ece$history = BigInteger.ZERO;
    }

    @Unique
    private static long ece$limit(BigInteger amount) {
        // Clamps into 0..Long.MAX_VALUE; for example -5 becomes 0, and 2^64 becomes
        // Long.MAX_VALUE.
        return amount.max(BigInteger.ZERO).min(BigInteger.valueOf(Long.MAX_VALUE)).longValue();
    }
}
