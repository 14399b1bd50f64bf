/*
 * Gson wrapper whose only content is the facilities array, read into GeoFacility objects; it
 * offers no setter.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The list is null when the JSON has no "facilities" key.
 */
public class GeoFacilitiesResponse {
    @SerializedName("facilities")
    protected List<GeoFacility> facilities;

    public List<GeoFacility> getFacilities() {
        return this.facilities;
    }
}
