/*
 * Builds the body that changes an existing user measurement, named by userMeasurementId, with new
 * biometric values, a descriptor id and a date. Each setter returns this, so a call chain fills
 * the request before toJson. toJson builds a new Gson and writes every non-null field under its
 * @SerializedName key.
 */
package com.solnotor.mywellness.measurement.service.request;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.biometrics.BiometricMeasurementRequest;

import java.util.Date;
import java.util.List;

public class MeasurementUpdateRequest {

    @SerializedName("biometrics")
    protected List<BiometricMeasurementRequest> biometrics;

    @SerializedName("measureDescriptorId")
    protected String measureDescriptorId;

    /**
     * Written with Gson's default date format, because toJson registers no date adapter.
     */
    @SerializedName("measurementDate")
    protected Date measurementDate;

    @SerializedName("token")
    protected String token;

    @SerializedName("userMeasurementId")
    protected String userMeasurementId;

    /**
     * Stores the caller's list by reference rather than copying it, so edits made to the list
     * before serialization show in the JSON.
     */
    public MeasurementUpdateRequest setBiometrics(List<BiometricMeasurementRequest> biometrics) {
        this.biometrics = biometrics;
        return this;
    }

    public MeasurementUpdateRequest setMeasureDescriptorId(String measureDescriptorId) {
        this.measureDescriptorId = measureDescriptorId;
        return this;
    }

    public MeasurementUpdateRequest setMeasurementDate(Date measurementDate) {
        this.measurementDate = measurementDate;
        return this;
    }

    public MeasurementUpdateRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public MeasurementUpdateRequest setUserMeasurementId(String userMeasurementId) {
        this.userMeasurementId = userMeasurementId;
        return this;
    }

    /**
     * Return a json representation of this object
     *
     * @return json representation of this object
     */
    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
