/*
 * Holds an Android string resource id, not text; resolve it with getString.
 */
package com.solnotor.mywellness.data.workout;

import com.solnotor.mywellness.southpacifichealthclub.R;

/**
 * String resource ids read by the workout sync operation.
 */
public final class StringKeys {
    public static final int CalendarClient = R.string.app_domain;
}
