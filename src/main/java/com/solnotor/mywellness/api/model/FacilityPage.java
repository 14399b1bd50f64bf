/*
 * One page of GeoFacility items read from JSON "items", alongside a "totalCount" integer that no
 * getter here returns.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FacilityPage {
    @SerializedName("totalCount")
    protected Integer totalCount;
    @SerializedName("items")
    protected List<GeoFacility> items;

    public List<GeoFacility> getItems() {
        return this.items;
    }
}
