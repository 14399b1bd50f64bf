/*
 * Wraps the facilities array of a JSON reply, returning the bound list, or null if absent.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FacilitiesResponse {

    @SerializedName("facilities")
    protected List<Facility> facilities;

    public List<Facility> getFacilities() {
        return facilities;
    }

}
