/*
 * Short staff record holding an id, a full name and a picture URL; only the picture URL has a
 * getter.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;

public class StaffSummary {
    @SerializedName("staffId")
    protected String staffId;
    @SerializedName("fullName")
    protected String fullName;
    @SerializedName("pictureUrl")
    protected String pictureUrl;

    public String getPictureUrl() {
        return this.pictureUrl;
    }
}
