package com.solnotor.mywellness.results.chart;

import java.util.Calendar;

/**
 * Date helpers of the results charts.
 */
public final class ChartDateUtils {

    private ChartDateUtils() {
    }

    /** The calendar's day as yyyyMMdd (13 December 2026 is 20261213), the form the results store keeps its ranges in. */
    public static int toDateInt(Calendar calendar) {
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }
}
