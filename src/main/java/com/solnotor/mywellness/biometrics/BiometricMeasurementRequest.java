/*
 * Outgoing body for recording a measurement, filled through setters that each return this so the
 * calls chain, e.g. new BiometricMeasurementRequest().setBiometricDescriptorId(id).setValue(72.5).
 */
package com.solnotor.mywellness.biometrics;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.UnitOfMeasure;

public class BiometricMeasurementRequest {

    @SerializedName("biometricDescriptorId")
    protected String biometricDescriptorId;

    @SerializedName("value")
    protected Double value;

    @SerializedName("measurementUnit")
    protected UnitOfMeasure measurementUnit;

    /**
     * No setter writes minIdealRange or maxIdealRange, so they stay null unless they are set from
     * this package or a subclass. Gson by default leaves null fields out of the JSON it writes.
     */
    @SerializedName("minIdealRange")
    protected Double minIdealRange;

    @SerializedName("maxIdealRange")
    protected Double maxIdealRange;

    public BiometricMeasurementRequest setBiometricDescriptorId(String biometricDescriptorId) {
        this.biometricDescriptorId = biometricDescriptorId;
        return this;
    }

    public BiometricMeasurementRequest setMeasurementUnit(UnitOfMeasure measurementUnit) {
        this.measurementUnit = measurementUnit;
        return this;
    }

    public BiometricMeasurementRequest setValue(Double value) {
        this.value = value;
        return this;
    }
}
