/*
 * Sends a facility id, a boxed Boolean flag and a token. When the flag is not set it is omitted
 * rather than sent as false, because Gson skips nulls by default.
 */
package com.solnotor.mywellness.api.request2;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class FacilityDeleteDataRequest {

    @SerializedName("facilityId")
    protected String facilityId;

    @SerializedName("sendRequestToDeleteData")
    protected Boolean sendRequestToDeleteData;

    @SerializedName("token")
    protected String token;

    public FacilityDeleteDataRequest setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    public FacilityDeleteDataRequest setSendRequestToDeleteData(Boolean sendRequestToDeleteData) {
        this.sendRequestToDeleteData = sendRequestToDeleteData;
        return this;
    }

    public FacilityDeleteDataRequest setToken(String token) {
        this.token = token;
        return this;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
