/*
 * Holds three int constants: the middle one is a string reference from the generated R class, and
 * the outer two are fixed literals.
 */
package com.solnotor.mywellness.ui;

import com.solnotor.mywellness.southpacifichealthclub.R;

public final class ResourceIdsF {

    public static final int firstId = 2131821974;

    public static final int secondId = R.string.measure_no_readings;

    public static final int thirdId = 2131821986;

}
