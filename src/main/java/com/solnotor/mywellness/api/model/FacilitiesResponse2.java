package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The list is null when the JSON has no "facilities" key.
 */
public class FacilitiesResponse2 {
    @SerializedName("facilities")
    protected List<Facility2> facilities;

    public List<Facility2> getFacilities() {
        return this.facilities;
    }
}
