/*
 * Keeps a 20-slot ring of per-call changes in stored energy plus their running sum, so each sample
 * returns the average change over the last 20 calls.
 */
package com.quaronix.energycoreextend.energy;

import java.math.BigInteger;
import java.util.Arrays;

public final class EnergyFlowTracker {
    private final BigInteger[] samples = new BigInteger[20];
    private BigInteger previous;
    private BigInteger total = BigInteger.ZERO;
    private int next;

    public void reset(BigInteger stored) {
        previous = stored;
        total = BigInteger.ZERO;
        next = 0;
        Arrays.fill(samples, BigInteger.ZERO);
    }

    public BigInteger sampleBig(BigInteger stored) {
        // The first call seeds previous, so it records a zero delta instead of the whole stored
        // amount.
        if (previous == null) reset(stored);
        BigInteger delta = stored.subtract(previous);
        // Removing the overwritten slot keeps total equal to the ring's sum.
        total = total.subtract(samples[next]).add(delta);
        samples[next] = delta;
        previous = stored;
        next = (next + 1) % samples.length;
        // The sum is always divided by 20, so averages are scaled down until the ring fills.
        return total.divide(BigInteger.valueOf(samples.length));
    }

    public long sample(BigInteger stored) {
        return sampleBig(stored)
                .max(BigInteger.valueOf(Long.MIN_VALUE))
                .min(BigInteger.valueOf(Long.MAX_VALUE))
                .longValue();
    }
}
