/*
 * Holds four int constants: the first is a layout reference from the generated R class, and the
 * other three are fixed literal values.
 */
package com.solnotor.mywellness.ui;

import com.solnotor.mywellness.southpacifichealthclub.R;

public final class ResourceIdsE {

    public static final int firstId = R.layout.item_measure_cell;

    public static final int secondId = 2131493387;

    public static final int thirdId = 2131493388;

    public static final int fourthId = 2131493403;

}
