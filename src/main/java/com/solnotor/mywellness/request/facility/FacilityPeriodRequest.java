package com.solnotor.mywellness.request.facility;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class FacilityPeriodRequest {

    @SerializedName("facilityId")
    protected String facilityId;

    @SerializedName("from")
    protected Integer from;

    @SerializedName("limits")
    protected Integer limits;

    @SerializedName("to")
    protected Integer to;

    @SerializedName("token")
    protected String token;

    public FacilityPeriodRequest setFacilityId(String facilityId) {
        this.facilityId = facilityId;
        return this;
    }

    /**
     * Integer wrappers let a bound be absent. With from=0 and to=null, the JSON holds "from":0 and
     * no "to" key, because Gson drops nulls.
     */
    public FacilityPeriodRequest setFrom(Integer from) {
        this.from = from;
        return this;
    }

    public FacilityPeriodRequest setTo(Integer to) {
        this.to = to;
        return this;
    }

    public FacilityPeriodRequest setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Each call builds its own Gson, so instances share no serializer state.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
