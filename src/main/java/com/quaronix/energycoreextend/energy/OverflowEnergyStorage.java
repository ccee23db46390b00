package com.quaronix.energycoreextend.energy;

import java.math.BigInteger;

/**
 * Extended energy storage using 0..Long.MAX_VALUE as a base and an exact overflow count.
 * Actual stored energy is BASE * overflow + base.
 */
public final class OverflowEnergyStorage {
    public static final BigInteger BASE = BigInteger.valueOf(Long.MAX_VALUE);
    private long base;
    private BigInteger overflow = BigInteger.ZERO;

    /** Accepts the whole amount, carrying into the overflow count past Long.MAX_VALUE. */
    public long receive(long amount, boolean simulate) {
        if (amount <= 0) return 0L;
        if (!simulate) {
            long remaining = Long.MAX_VALUE - base;
            if (amount > remaining) {
                base = amount - remaining;
                overflow = overflow.add(BigInteger.ONE);
            } else {
                base += amount;
            }
        }
        return amount;
    }

    public long extract(long amount, boolean simulate) {
        if (amount <= 0) return 0L;
        // When the overflow count is zero, extraction is capped at base. Otherwise the full amount
        // is available.
        long extracted = overflow.signum() == 0 ? Math.min(base, amount) : amount;
        if (!simulate) {
            if (extracted > base) {
                // Only reachable with a nonzero overflow count, so one carry can be borrowed.
                base = Long.MAX_VALUE - (extracted - base);
                overflow = overflow.subtract(BigInteger.ONE);
            } else {
                base -= extracted;
            }
        }
        return extracted;
    }

    public BigInteger getStoredBig() { return BigInteger.valueOf(base).add(overflow.multiply(BASE)); }

    /** Exact for stored < Long.MAX_VALUE; values at or beyond the base carry are naturally clamped. */
    public long getStoredLimited(long limit) { return overflow.signum() > 0 ? limit : Math.min(base, limit); }

    public void setStoredBig(BigInteger stored) {
        if (stored.signum() < 0) throw new IllegalArgumentException("储能不能为负数");
        // For example, stored 2*MAX+7 splits into overflow 2 and base 7.
        BigInteger[] parts = stored.divideAndRemainder(BASE);
        restore(parts[1].longValueExact(), parts[0]);
    }

    /**
     * This is the only path that replaces both fields. Negative parts are rejected.
     */
    public void restore(long base, BigInteger overflow) {
        if (base < 0 || overflow.signum() < 0) throw new IllegalArgumentException("储能的基础值和溢出次数不能为负数");
        this.base = base;
        this.overflow = overflow;
    }

    public long getBase() { return base; }
    public BigInteger getOverflow() { return overflow; }
}
