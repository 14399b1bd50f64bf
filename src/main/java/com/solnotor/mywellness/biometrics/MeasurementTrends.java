/*
 * Holds trend data read by Gson: the latest and previous detailed measurements, series of trend
 * values and untyped categories, with getters only for the latest values and the series.
 */
package com.solnotor.mywellness.biometrics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MeasurementTrends {

    @SerializedName("lastMeasurements")
    protected List<DetailedBiometricMeasurement> lastMeasurements;

    @SerializedName("prevMeasurements")
    protected List<DetailedBiometricMeasurement> prevMeasurements;

    @SerializedName("trendValues")
    protected List<BiometricMeasurementSeries> trendValues;

    /**
     * Typed as Object, so Gson fills each element with its default mapping of the JSON value, such
     * as a map for a JSON object.
     */
    @SerializedName("categories")
    protected List<Object> categories;

    public List<DetailedBiometricMeasurement> getLastMeasurements() {
        return this.lastMeasurements;
    }

    public List<BiometricMeasurementSeries> getTrendValues() {
        return this.trendValues;
    }
}
