package com.brandon3055.draconicevolution;

/** Stand-in for Draconic Evolution's config: the core's capacity by tier, 1 to 8. */
public class DEConfig {
    public static double[] coreCapacity = {45500000D, 273000000D, 1640000000D, 9880000000D, 59300000000D,
            356000000000D, 2140000000000D, Long.MAX_VALUE};
}
