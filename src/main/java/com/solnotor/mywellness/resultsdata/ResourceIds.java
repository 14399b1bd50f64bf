/*
 * Gathers the view ids used by the results screens under one class, so code can reach them through
 * a single holder instead of each R class. Every field is a constant copied from the R.id of the
 * same name, with no mapping or logic. The names run from band and lap rows to headers, charts,
 * heart rate texts and the calendar buttons.
 */
package com.solnotor.mywellness.resultsdata;

import com.solnotor.mywellness.southpacifichealthclub.R;

/**
 * View ids looked up in the results screens and widgets.
 */
public final class ResourceIds {
    /**
     * Each value equals the R.id of the same name, so removing or renaming that id in the
     * resources stops this class from compiling instead of failing at lookup time.
     */
    public static final int band_color = R.id.band_color;
    public static final int band_duration = R.id.band_duration;
    public static final int band_perc = R.id.band_perc;
    public static final int band_value = R.id.band_value;
    public static final int calendarView = R.id.calendarView;
    public static final int classRatingButton = R.id.classRatingButton;
    public static final int headerContainer = R.id.headerContainer;
    public static final int heartRateChart = R.id.heartRateChart;
    public static final int hrZonesContainer = R.id.hrZonesContainer;
    public static final int imageIcon = R.id.imageIcon;
    public static final int imageIndicator = R.id.imageIndicator;
    public static final int imageOutline = R.id.imageOutline;
    public static final int lapNumber = R.id.lapNumber;
    public static final int lapPace = R.id.lapPace;
    public static final int lapProgress = R.id.lapProgress;
    public static final int layoutBackground = R.id.layoutBackground;
    public static final int layoutIndicator = R.id.layoutIndicator;
    public static final int layoutSolid = R.id.layoutSolid;
    public static final int monthIcon = R.id.monthIcon;
    public static final int monthValue = R.id.monthValue;
    public static final int over = R.id.over;
    public static final int pb = R.id.pb;
    public static final int progressView = R.id.progressView;
    public static final int recyclerView = R.id.recyclerView;
    public static final int sweep = R.id.sweep;
    public static final int textHeader = R.id.textHeader;
    public static final int textSeparator = R.id.textSeparator;
    public static final int textSubtitle = R.id.textSubtitle;
    public static final int textTitle = R.id.textTitle;
    public static final int textTotal = R.id.textTotal;
    public static final int textValue = R.id.textValue;
    public static final int todayButton = R.id.todayButton;
    public static final int toolbar = R.id.toolbar;
    public static final int txtAvHrValue = R.id.txtAvHrValue;
    public static final int txtMaxHeartRateValue = R.id.txtMaxHeartRateValue;

    /**
     * The private constructor and final class leave this as a holder of constants that is never
     * created.
     */
    private ResourceIds() {
    }
}
