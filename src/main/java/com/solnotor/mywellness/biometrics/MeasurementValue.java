/*
 * One point in a BiometricMeasurementSeries. Gson also fills measuredBy, judice and extData, but
 * these have no getters and can be read only from this package or from subclasses. getValue
 * returns null when the key is absent.
 */
package com.solnotor.mywellness.biometrics;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Map;

public class MeasurementValue {

    @SerializedName("measuredOn")
    protected Date measuredOn;

    @SerializedName("measuredBy")
    protected String measuredBy;

    @SerializedName("value")
    protected Double value;

    @SerializedName("displayValue")
    protected String displayValue;

    @SerializedName("judice")
    protected String judice;

    @SerializedName("extData")
    protected Map<String, String> extData;


    public String getDisplayValue() {
        return displayValue;
    }

    public Date getMeasuredOn() {
        return measuredOn;
    }

    public Double getValue() {
        return value;
    }
}
