/*
 * Serializes a domain lookup to JSON with Gson; the chained setters fill the domain and the
 * publicPageData flag.
 */
package com.solnotor.mywellness.api.request.events;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class DomainRequest {

    @SerializedName("domain")         protected String domain;
    /**
     * This class has no setter for facilityUrl, so it is left out of the JSON while it stays null.
     */
    @SerializedName("facilityUrl")    protected String facilityUrl;
    @SerializedName("publicPageData") protected Boolean publicPageData;


    public DomainRequest setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public DomainRequest setPublicPageData(Boolean publicPageData) {
        this.publicPageData = publicPageData;
        return this;
    }

    public String toJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
