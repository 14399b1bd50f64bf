/*
 * Subclasses the charting library's CombinedChart with the three standard view constructors.
 * Layouts can therefore inflate it by class name, with or without attributes and a default style.
 * All behaviour comes from CombinedChart.
 */
package com.solnotor.mywellness.results.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CombinedChart;

/**
 * The combined bar and line chart of the results screen.
 */
public class CombinedChartVerticalLine extends CombinedChart {

    public CombinedChartVerticalLine(Context context) {
        super(context);
    }

    public CombinedChartVerticalLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChartVerticalLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
