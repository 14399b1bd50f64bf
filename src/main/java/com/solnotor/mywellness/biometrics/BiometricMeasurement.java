/*
 * One recorded value of a biometric, as returned in the points list of BiometricTrend. Gson fills
 * the fields from JSON. Numbers and flags are boxed, so any key missing from the payload leaves
 * null, and the getters pass that null on unchanged.
 */
package com.solnotor.mywellness.biometrics;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.Map;

public class BiometricMeasurement {
    @SerializedName("userMeasurementId")
    protected String userMeasurementId;

    @SerializedName("value")
    protected Double value;

    /**
     * The Java field names here differ from the JSON keys "isRealValue" and "id". Renaming the
     * fields is harmless, but changing the annotation strings breaks parsing.
     */
    @SerializedName("isRealValue")
    protected Boolean realValue;

    @SerializedName("id")
    protected Integer measurementId;

    @SerializedName("extData")
    protected Map<String, String> extData;

    @SerializedName("measuredBy")
    protected String measuredBy;

    @SerializedName("measuredOn")
    protected Date measuredOn;

    @SerializedName("dayAsString")
    protected String dayAsString;

    @SerializedName("timeStamp")
    protected Long timeStamp;

    @SerializedName("canDelete")
    protected Boolean canDelete;

    @SerializedName("canModify")
    protected Boolean canModify;

    @SerializedName("displayValue")
    protected String displayValue;

    public Boolean getCanDelete() {
        return canDelete;
    }

    public Boolean getCanModify() {
        return canModify;
    }

    public String getDayAsString() {
        return dayAsString;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public Date getMeasuredOn() {
        return measuredOn;
    }

    public String getUserMeasurementId() {
        return userMeasurementId;
    }

    public Double getValue() {
        return value;
    }
}
