/*
 * Carries only a token and a user measurement id. Both setters return this so they chain, and
 * toJson writes the fields with a default Gson.
 */
package com.solnotor.mywellness.measurement.service.request;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class UserMeasurementRequest {

    @SerializedName("token")
    protected String token;

    @SerializedName("userMeasurementId")
    protected String userMeasurementId;

    public UserMeasurementRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public UserMeasurementRequest setUserMeasurementId(String userMeasurementId) {
        this.userMeasurementId = userMeasurementId;
        return this;
    }

    /**
     * Return a json representation of this object
     *
     * @return json representation of this object
     */
    public String toJson() {
        // Any field that has not been set is null and is omitted from the JSON.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
