/*
 * Gson model with position, trend and lastPosition as boxed Integers; lastPosition has no getter,
 * and trend is stored as sent, not computed from the positions.
 */
package com.solnotor.mywellness.challenge.model;

import com.google.gson.annotations.SerializedName;

public class PositionTrend {
    @SerializedName("position")
    protected Integer position;
    @SerializedName("trend")
    protected Integer trend;
    @SerializedName("lastPosition")
    protected Integer lastPosition;

    public PositionTrend() {
    }

    public Integer getPosition() {
        return this.position;
    }

    public Integer getTrend() {
        return this.trend;
    }
}
