/*
 * Gson holder for one page of staff: items holds the parsed StaffMember objects, and totalCount is
 * a separate number that has no getter.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StaffPage {

    @SerializedName("totalCount")
    protected Integer totalCount;

    @SerializedName("items")
    protected List<StaffMember> items;

    public List<StaffMember> getItems() {
        return items;
    }
}
