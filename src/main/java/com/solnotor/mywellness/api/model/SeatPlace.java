/*
 * One entry of a seat layout, with a position, type, label and availability flag, plus an
 * equipment code that has no getter.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;

public class SeatPlace {
    /**
     * JSON "x" and "y" are stored as posX and posY, so the keys in these annotations, not the
     * field names, decide what Gson reads.
     */
    @SerializedName("x")
    protected Integer posX;
    @SerializedName("y")
    protected Integer posY;
    @SerializedName("type")
    protected String type;
    @SerializedName("label")
    protected String label;
    @SerializedName("isAvailable")
    protected Boolean isAvailable;
    @SerializedName("equipmentCode")
    protected Integer equipmentCode;

    public SeatPlace() {
    }

    public Boolean isAvailable() {
        return this.isAvailable;
    }

    public String getLabel() {
        return this.label;
    }

    public String getType() {
        return this.type;
    }

    public Integer getPosX() {
        return this.posX;
    }

    public Integer getPosY() {
        return this.posY;
    }
}
