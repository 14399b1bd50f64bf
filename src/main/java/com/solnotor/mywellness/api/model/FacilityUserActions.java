/*
 * Pairs a facility id with the action strings bound from the facilitiesUserActions key. Both
 * getters return the stored values, which are null when a key is absent.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FacilityUserActions {
    @SerializedName("facilityId")
    protected String facilityId;
    @SerializedName("facilitiesUserActions")
    protected List<String> facilitiesUserActions;

    public List<String> getFacilitiesUserActions() {
        return facilitiesUserActions;
    }

    public String getFacilityId() {
        return facilityId;
    }
}
