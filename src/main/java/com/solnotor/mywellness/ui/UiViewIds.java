/*
 * Copies eight view ids of a measure cell from the app's R class into constants: the chart, the
 * save image, the date and title texts, and two value and unit text pairs. The class cannot be
 * instantiated.
 */
package com.solnotor.mywellness.ui;

import com.solnotor.mywellness.southpacifichealthclub.R;

/**
 * View ids of the measure cell that the my progress list binds.
 */
public final class UiViewIds {
    public static final int chart = R.id.chart;
    public static final int imageSave = R.id.imageSave;
    public static final int textDate = R.id.textDate;
    public static final int textTitle = R.id.textTitle;
    public static final int textUnit = R.id.textUnit;
    public static final int textUnit2 = R.id.textUnit2;
    public static final int textValue = R.id.textValue;
    public static final int textValue2 = R.id.textValue2;

    private UiViewIds() {
    }
}
