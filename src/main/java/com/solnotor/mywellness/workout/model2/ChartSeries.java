/*
 * Holds one chart's data as parsed by Gson: a unit string plus per-day and trend point lists, each
 * exposed through a getter.
 */
package com.solnotor.mywellness.workout.model2;

import java.util.List;

public class ChartSeries {

    @com.google.gson.annotations.SerializedName("unitOfMeasure") protected String unitOfMeasure;
    @com.google.gson.annotations.SerializedName("days") protected List<ChartValue> days;
    /**
     * months is List<Object>, so its elements arrive untyped, and it has no getter here.
     */
    @com.google.gson.annotations.SerializedName("months") protected List<Object> months;
    @com.google.gson.annotations.SerializedName("trend") protected List<ChartValue> trend;

    // ** geter
    public List<ChartValue> getDays() {
        return days;
    }

    public List<ChartValue> getTrend() {
        return trend;
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }
}
