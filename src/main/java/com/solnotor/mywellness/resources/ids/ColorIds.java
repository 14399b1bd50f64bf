/*
 * Holds the default color's resource id as a constant that screens can refer to.
 */
package com.solnotor.mywellness.resources.ids;

import com.solnotor.mywellness.southpacifichealthclub.R;

/**
 * Color resource ids of the base screens.
 */
public final class ColorIds {
    public static final int defaultColor = R.color.default_color;
}
