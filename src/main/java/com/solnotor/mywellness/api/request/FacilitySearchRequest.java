/*
 * Describes a facility search as JSON. The domain, a location as lat/lng and a distance limit are
 * set through chained setters, and toJson writes whichever fields are non-null.
 */
package com.solnotor.mywellness.api.request;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solnotor.mywellness.data.workout.CustomerType;

public class FacilitySearchRequest {

    @SerializedName("domain")
    protected String domain;

    /**
     * CustomerType enum value; Gson writes enums by constant name unless the constants declare
     * other names.
     */
    @SerializedName("facilityType")
    protected CustomerType facilityType;

    @SerializedName("filterText")
    protected String filterText;

    /**
     * lat and lng are boxed Doubles, so an unset coordinate is omitted rather than sent as 0.0.
     */
    @SerializedName("lat")
    protected Double lat;

    @SerializedName("licenseId")
    protected Integer licenseId;

    @SerializedName("lng")
    protected Double lng;

    /**
     * Sent exactly as given; no range or unit check is made here.
     */
    @SerializedName("maxDistance")
    protected Integer maxDistance;

    public FacilitySearchRequest() {
    }

    public FacilitySearchRequest setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public FacilitySearchRequest setLat(Double lat) {
        this.lat = lat;
        return this;
    }

    public FacilitySearchRequest setLng(Double lng) {
        this.lng = lng;
        return this;
    }

    public FacilitySearchRequest setMaxDistance(Integer maxDistance) {
        this.maxDistance = maxDistance;
        return this;
    }

    /**
     * Example: lat 45.0, lng 9.0 and maxDistance 10 with nothing else set give a JSON object with
     * only the keys lat, lng and maxDistance.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
