/*
 * Exposes two drawable references from the generated R class, named for the bookmark-off and
 * bookmark-on icons.
 */
package com.solnotor.mywellness.ui;

import com.solnotor.mywellness.southpacifichealthclub.R;

public final class ResourceIdsC {

    public static final int firstId = R.drawable.ic_measure_bookmark_off;

    public static final int secondId = R.drawable.ic_measure_bookmark_on;

}
