/*
 * Builds the body that stores a new measurement from a descriptor id, a list of biometric values,
 * a measurement date and a token. The setters chain by returning this, then toJson serializes the
 * whole object with a default Gson. Fields with no setter here, namely eqToken, extData, facility
 * and userPerformedTestId, stay null and are omitted.
 */
package com.solnotor.mywellness.measurement.service.request;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.biometrics.BiometricMeasurementRequest;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class MeasurementSaveRequest {

    @SerializedName("biometrics")
    protected List<BiometricMeasurementRequest> biometrics;

    @SerializedName("eqToken")
    protected String eqToken;

    @SerializedName("extData")
    protected Map<String, String> extData;

    @SerializedName("facility")
    protected String facility;

    @SerializedName("measureDescriptorId")
    protected String measureDescriptorId;

    @SerializedName("measurementDate")
    protected Date measurementDate;

    @SerializedName("token")
    protected String token;

    @SerializedName("userPerformedTestId")
    protected String userPerformedTestId;


    /**
     * Keeps the caller's list by reference, so changes made to it before toJson appear in the
     * output.
     */
    public MeasurementSaveRequest setBiometrics(List<BiometricMeasurementRequest> biometrics) {
        this.biometrics = biometrics;
        return this;
    }

    public MeasurementSaveRequest setMeasureDescriptorId(String measureDescriptorId) {
        this.measureDescriptorId = measureDescriptorId;
        return this;
    }

    /**
     * Written by toJson in Gson's default date format, because no date adapter is registered
     * there.
     */
    public MeasurementSaveRequest setMeasurementDate(Date measurementDate) {
        this.measurementDate = measurementDate;
        return this;
    }

    public MeasurementSaveRequest setToken(String token) {
        this.token = token;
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
