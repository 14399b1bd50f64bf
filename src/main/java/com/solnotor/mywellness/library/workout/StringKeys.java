/*
 * Gives the workout sync the app_domain string as its facility id.
 */
package com.solnotor.mywellness.library.workout;

import com.solnotor.mywellness.southpacifichealthclub.R;

/**
 * String resource ids read by the workout cloud sync.
 */
public final class StringKeys {
    public static final int facilityId = R.string.app_domain;
}
