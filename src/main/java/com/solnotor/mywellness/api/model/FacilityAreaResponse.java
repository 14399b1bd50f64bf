/*
 * Wraps the facilityAreaData object of a JSON reply as a HomeContent, which is null when the key
 * is missing.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;

public class FacilityAreaResponse {

    @SerializedName("facilityAreaData")
    protected HomeContent facilityAreaData;

    public HomeContent getFacilityAreaData() {
        return facilityAreaData;
    }
}
