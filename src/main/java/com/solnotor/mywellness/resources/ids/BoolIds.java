/*
 * Holds the id of one bool resource; its true or false value is read from resources at runtime.
 */
package com.solnotor.mywellness.resources.ids;

import com.solnotor.mywellness.southpacifichealthclub.R;

/**
 * Bool resource ids of the base screens.
 */
public final class BoolIds {
    public static final int useStoredColor = R.bool.use_stored_color;
}
