/*
 * Trend data for one descriptor: its points, plus minimum and maximum values and dates, all taken
 * as sent in the JSON.
 */
package com.solnotor.mywellness.biometrics;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class BiometricTrend {

    /**
     * These bounds are never recomputed from points here, so editing the points list leaves them
     * unchanged.
     */
    @SerializedName("minPointValue")
    protected Double minPointValue;

    @SerializedName("maxPointValue")
    protected Double maxPointValue;

    @SerializedName("minDateValue")
    protected Date minDateValue;

    @SerializedName("maxDateValue")
    protected Date maxDateValue;

    @SerializedName("points")
    protected List<BiometricMeasurement> points;

    @SerializedName("biometricDescriptor")
    protected BiometricDescriptor biometricDescriptor;


    public BiometricDescriptor getBiometricDescriptor() {
        return biometricDescriptor;
    }

    public List<BiometricMeasurement> getPoints() {
        return points;
    }
}
