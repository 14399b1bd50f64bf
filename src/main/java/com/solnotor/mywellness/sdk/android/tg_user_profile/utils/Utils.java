/*
 * Formats colour ints as hex strings.
 */
package com.solnotor.mywellness.sdk.android.tg_user_profile.utils;

/**
 * Conversions shared by the user profile sync.
 */
public final class Utils {

    private Utils() {
    }

    /** A colour int as "#RRGGBB" (the alpha is dropped), the form Color.parseColor reads back. */
    public static String colorIntToHexString(int color) {
        // Masking with 0xFFFFFF drops the alpha: 0x80336699 gives "#336699", padded to six
        // uppercase digits.
        return String.format("#%06X", 0xFFFFFF & color);
    }
}
