// Stand-in for the game's ARGB colour helper (no registry serves the game): reads and packs channels.
package net.minecraft;

public final class class_9848 {
    private class_9848() {
    }

    public static int method_61320(int argb) {
        return argb >>> 24;
    }

    public static int method_61327(int argb) {
        return argb >> 16 & 0xFF;
    }

    public static int method_61329(int argb) {
        return argb >> 8 & 0xFF;
    }

    public static int method_61331(int argb) {
        return argb & 0xFF;
    }

    public static int method_61330(int alpha, int argb) {
        return alpha << 24 | argb & 0xFFFFFF;
    }

    /** Stand-in's own: prints a colour as #AARRGGBB. */
    public static String hex(int argb) {
        return String.format("#%08X", argb);
    }
}
