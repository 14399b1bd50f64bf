/*
 * Builds a query for a user's most recent measurements, optionally limited to the biometric types
 * in justThese. The setters chain, and toJson writes the object with a default Gson.
 */
package com.solnotor.mywellness.measurement.service.request;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.biometrics.BiometricType;

import java.util.List;

public class LastMeasurementsRequest {

    @SerializedName("justThese")
    protected List<BiometricType> justThese;

    @SerializedName("lastXMeasurements")
    protected Integer lastXMeasurements;

    @SerializedName("token")
    protected String token;

    public LastMeasurementsRequest setJustThese(List<BiometricType> justThese) {
        // Stores the caller's list by reference, so later changes to it show in the next toJson
        // call.
        this.justThese = justThese;
        return this;
    }

    public LastMeasurementsRequest setToken(String token) {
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
