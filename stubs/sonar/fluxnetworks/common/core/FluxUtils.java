package sonar.fluxnetworks.common.core;

/** Stand-in for Flux Networks' number formatting. */
public class FluxUtils {
    public enum TypeNumberFormat { FULL, COMPACT, COMMAS, NONE }

    /** COMPACT: under 1000 as it is, else one decimal and k, M, G, T, P or E; COMMAS grouped; NONE only the suffix. */
    public static String format(long in, TypeNumberFormat type, String suffix) {
        if (type == TypeNumberFormat.NONE) return suffix;
        if (type == TypeNumberFormat.COMMAS) return String.format("%,d", in) + suffix;
        if (type == TypeNumberFormat.FULL || in < 1000) return in + suffix;
        int exponent = (int) (Math.log10(in) / 3);
        return String.format("%.1f%c", in / Math.pow(1000, exponent), "kMGTPE".charAt(exponent - 1)) + suffix;
    }
}
