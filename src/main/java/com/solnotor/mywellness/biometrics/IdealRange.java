/*
 * A range with numeric and display bounds, a measurement system, judice text and an alert level,
 * attached to a descriptor or to a detailed measurement. Only min and max have getters.
 */
package com.solnotor.mywellness.biometrics;

import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.UnitSystem;

public class IdealRange {
    @SerializedName("type")
    protected BiometricType type;

    @SerializedName("measurementSystem")
    protected UnitSystem measurementSystem;

    @SerializedName("displayMin")
    protected String displayMin;

    @SerializedName("displayMax")
    protected String displayMax;

    @SerializedName("min")
    protected Double min;

    @SerializedName("max")
    protected Double max;

    /**
     * Free text kept beside alertType; nothing here links the two.
     */
    @SerializedName("judice")
    protected String judice;

    @SerializedName("alertType")
    protected AlertType alertType;


    public Double getMax() {
        return max;
    }

    public Double getMin() {
        return min;
    }
}
