package com.quaronix.energycoreextend.api;

import java.math.BigInteger;

/** API for extended energy cores whose stored energy may exceed a long. */
public interface IExtendedEnergyCore {
    /**
     * This can exceed Long.MAX_VALUE, so callers should not narrow it to a long.
     */
    BigInteger getStoredBig();
    boolean isUnlimited();

    /** Long-based transfer entry points for external callers. */
    long receiveEnergyLong(long amount, boolean simulate);

    long extractEnergyLong(long amount, boolean simulate);

    /**
     * Implementations that do not track a rate report zero.
     */
    default BigInteger getTransferRateBig() {
        return BigInteger.ZERO;
    }
}
