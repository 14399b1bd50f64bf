package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * totalCount has no getter; items holds only the facilities in this response.
 */
public class FacilityPage {
    @SerializedName("totalCount")
    protected Integer totalCount;
    @SerializedName("items")
    protected List<Facility2> items;

    public List<Facility2> getItems() {
        return this.items;
    }
}
