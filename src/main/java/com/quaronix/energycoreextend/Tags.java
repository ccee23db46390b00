/*
 * Holds the mod id, display name and version that the @Mod annotation reads.
 */
package com.quaronix.energycoreextend;

public class Tags {
    public static final String MOD_ID = "energycoreextend";
    public static final String MOD_NAME = "Energy Core Extend";
    public static final String VERSION = "1.0.0";

    private Tags() {
    }
}
