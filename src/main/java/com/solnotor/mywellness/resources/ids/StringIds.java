/*
 * String and style resource ids, one written as a literal and the others read from this app's
 * generated R class.
 */
package com.solnotor.mywellness.resources.ids;

import com.solnotor.mywellness.southpacifichealthclub.R;

public final class StringIds {
    public static final int stringResId = 2131886409;
    /**
     * A style id rather than a string id, taken from R.
     */
    public static final int dialogTheme = R.style.MyWellnessDialogTheme;
    public static final int commonError = R.string.common_error;
}
