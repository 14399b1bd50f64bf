/*
 * Copies layout view ids into constants so that other code can read them through this one class.
 * Each value is the matching R.id, so a renamed id must be renamed here too.
 */
package com.solnotor.mywellness.ids;

import com.solnotor.mywellness.southpacifichealthclub.R;

/**
 * View ids that the my progress screens look up by name.
 */
public final class ViewIds {
    public static final int biometricChart = R.id.biometricChart;
    public static final int dismissButton = R.id.dismissButton;
    public static final int imageIcon = R.id.imageIcon;
    public static final int imageMore = R.id.imageMore;
    public static final int layoutSwipeRefresh = R.id.layoutSwipeRefresh;
    public static final int layoutValue = R.id.layoutValue;
    public static final int recyclerMeasures = R.id.recyclerMeasures;
    public static final int textCancel = R.id.textCancel;
    public static final int textDate = R.id.textDate;
    public static final int textDelete = R.id.textDelete;
    public static final int textEdit = R.id.textEdit;
    public static final int textLabel = R.id.textLabel;
    public static final int textTime = R.id.textTime;
    public static final int textUnit = R.id.textUnit;
    public static final int textValue = R.id.textValue;
    public static final int toolbar = R.id.toolbar;

    /**
     * The private constructor keeps the class to its constants.
     */
    private ViewIds() {
    }
}
