/*
 * Turns BigInteger energy amounts into text, either comma-grouped or as four-significant-digit
 * engineering notation, and converts a draining rate into ticks-to-empty and a years, days and
 * clock string at 20 ticks per second.
 */
package com.quaronix.energycoreextend.client;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.Locale;

/** Client-only formatting plus BigInteger-safe duration calculations. */
public final class EnergyFormat {
    private static final MathContext PRECISION = new MathContext(4, RoundingMode.DOWN);
    private static final BigInteger TICKS_PER_YEAR = BigInteger.valueOf(20L * 60 * 60 * 24 * 365);

    private EnergyFormat() {}

    public static String compact(BigInteger value) {
        // Values of up to 12 digits stay fully grouped. For example, 1234567890123 has 13 digits,
        // so it is rounded down to 1.234E12.
        if (value.abs().toString().length() <= 12) return grouped(value);
        return new BigDecimal(value).round(PRECISION).toEngineeringString().replace("E+", "E");
    }

    public static String grouped(BigInteger value) { return String.format(Locale.ROOT, "%,d", value); }

    public static BigInteger dischargeTicks(BigInteger stored, BigInteger rate) {
        // Only a negative rate, meaning a net drain, yields a time. A null, zero or positive rate
        // returns zero. For example, stored 1000 at rate -30 gives 33 ticks.
        return rate != null && rate.signum() < 0 ? stored.divide(rate.negate()) : BigInteger.ZERO;
    }

    public static BigInteger dischargeTicks(BigInteger stored, long rate) {
        return dischargeTicks(stored, BigInteger.valueOf(rate));
    }

    public static String duration(BigInteger ticks, String yearUnit, String dayUnit) {
        BigInteger[] yearsAndRemainder = ticks.divideAndRemainder(TICKS_PER_YEAR);
        // The remainder is less than one year of ticks, so it fits in a long, while the year count
        // stays a BigInteger.
        long seconds = yearsAndRemainder[1].longValueExact() / 20L;
        long days = seconds / 86_400L;
        String clock = String.format(Locale.ROOT, "%02d:%02d:%02d",
                (seconds / 3_600L) % 24L, (seconds / 60L) % 60L, seconds % 60L);
        if (yearsAndRemainder[0].signum() > 0) return compact(yearsAndRemainder[0]) + " " + yearUnit + ", " + days + " " + dayUnit + " " + clock;
        return days > 0L ? days + " " + dayUnit + " " + clock : clock;
    }
}
