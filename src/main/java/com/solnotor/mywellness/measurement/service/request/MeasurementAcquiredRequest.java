/*
 * Builds a request naming one user measurement by id, with the token and a justAcquired flag. The
 * setters return this for chaining, and toJson serializes the object with a default Gson.
 */
package com.solnotor.mywellness.measurement.service.request;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class MeasurementAcquiredRequest {


    /**
     * No setter sets this flag here, so it stays null and Gson leaves it out of the output.
     */
    @SerializedName("justAcquired")
    protected Boolean justAcquired;

    @SerializedName("token")
    protected String token;

    @SerializedName("userMeasurementId")
    protected String userMeasurementId;

    public MeasurementAcquiredRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public MeasurementAcquiredRequest setUserMeasurementId(String userMeasurementId) {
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
