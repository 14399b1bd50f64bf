/*
 * Pairs a descriptor id with its MeasurementValue list. getValues hands back the stored list
 * itself, so a caller's changes to it affect this object.
 */
package com.solnotor.mywellness.biometrics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BiometricMeasurementSeries {

    @SerializedName("biometricDescriptorId")
    protected String biometricDescriptorId;

    @SerializedName("values")
    protected List<MeasurementValue> values;


    public String getBiometricDescriptorId() {
        return biometricDescriptorId;
    }

    public List<MeasurementValue> getValues() {
        return values;
    }
}
