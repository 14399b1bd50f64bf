/*
 * Carries a facility-type query. Only the token has a setter here, so facilityId,
 * onlyInThisFacility and type stay null unless subclasses or package code set them, and toJson
 * then leaves them out.
 */
package com.solnotor.mywellness.measurement.service.request;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class FacilityTypeRequest {

    @SerializedName("facilityId")
    protected String facilityId;

    /**
     * Boxed Boolean, so while it is null it is left out of the JSON instead of being sent as
     * false.
     */
    @SerializedName("onlyInThisFacility")
    protected Boolean onlyInThisFacility;

    @SerializedName("token")
    protected String token;

    @SerializedName("type")
    protected String type;

    public FacilityTypeRequest setToken(String token) {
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
