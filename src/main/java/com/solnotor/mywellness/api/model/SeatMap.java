/*
 * Gson model of a seat layout: integer rows and cols read from JSON, plus a list of SeatPlace
 * entries that each carry their own x and y position.
 */
package com.solnotor.mywellness.api.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class SeatMap {
    @SerializedName("rows")
    protected Integer rows;
    @SerializedName("cols")
    protected Integer cols;
    @SerializedName("places")
    protected List<SeatPlace> places;

    public SeatMap() {
    }

    public Integer getCols() {
        return this.cols;
    }

    public List<SeatPlace> getPlaces() {
        return this.places;
    }

    public Integer getRows() {
        return this.rows;
    }
}
