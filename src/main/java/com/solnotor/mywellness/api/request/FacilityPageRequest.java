/*
 * Builds a JSON body that names a domain and a facility URL through chained setters, rendered by
 * toJson.
 */
package com.solnotor.mywellness.api.request;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class FacilityPageRequest {

    @SerializedName("domain")
    protected String domain;

    @SerializedName("facilityUrl")
    protected String facilityUrl;

    /**
     * Boxed Boolean: while it is null, Gson leaves the key out instead of writing false.
     */
    @SerializedName("publicPageData")
    protected Boolean publicPageData;

    public FacilityPageRequest() {
    }

    public FacilityPageRequest setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public FacilityPageRequest setFacilityUrl(String facilityUrl) {
        this.facilityUrl = facilityUrl;
        return this;
    }

    /**
     * A fresh Gson with default settings is built on each call, so no custom adapters apply.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
