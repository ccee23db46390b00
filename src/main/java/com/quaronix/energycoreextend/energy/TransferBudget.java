/*
 * Caps the total transferred per tick at Long.MAX_VALUE. available clamps a request to what is
 * left this tick, and record adds to the used amount.
 */
package com.quaronix.energycoreextend.energy;

/** Tracks how much energy has been transferred within the current tick. */
public final class TransferBudget {
    private long tick = Long.MIN_VALUE;
    private long used;

    public long available(long currentTick, long requested) {
        // A tick that differs from the recorded one counts as a full budget, even before record
        // resets used.
        long remaining = currentTick == tick ? Long.MAX_VALUE - used : Long.MAX_VALUE;
        return Math.min(Math.max(0L, requested), remaining);
    }

    public void record(long currentTick, long transferred) {
        if (tick != currentTick) {
            tick = currentTick;
            used = 0L;
        }
        used += transferred;
    }
}
