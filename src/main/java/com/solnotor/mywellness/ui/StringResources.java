/*
 * Exposes the month and year string resource ids as constants; the private constructor keeps the
 * class from being instantiated.
 */
package com.solnotor.mywellness.ui;

import com.solnotor.mywellness.southpacifichealthclub.R;

/**
 * String resource ids read by the measures charts.
 */
public final class StringResources {

    public static final int month = R.string.month;

    public static final int year = R.string.year;

    private StringResources() {
    }
}
