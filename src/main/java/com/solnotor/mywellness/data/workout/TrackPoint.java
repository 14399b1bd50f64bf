/*
 * Holds one sample of a recorded track, read by Gson from short keys: t for time, lat and lon for
 * position, a for altitude, d for distance, c for calories and w for watts. Setters return this
 * for chaining.
 */
package com.solnotor.mywellness.data.workout;

import com.google.gson.annotations.SerializedName;

public class TrackPoint {
    /**
     * A boxed Integer, so a missing t key leaves it null and the time holds only whole numbers.
     */
    @SerializedName("t")
    protected Integer time;

    @SerializedName("lat")
    protected Double latitude;

    @SerializedName("lon")
    protected Double longitude;

    @SerializedName("a")
    protected Double altitude;

    /**
     * Distance is a Double while calories and watts are Integers, so fractional values survive
     * only here and in the position and altitude fields.
     */
    @SerializedName("d")
    protected Double distance;

    @SerializedName("c")
    protected Integer calories;

    @SerializedName("w")
    protected Integer watts;

    public Double getAltitude() {
        return altitude;
    }

    public Double getDistance() {
        return distance;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Integer getTime() {
        return time;
    }

    public TrackPoint setAltitude(Double altitude) {
        this.altitude = altitude;
        return this;
    }

    public TrackPoint setDistance(Double distance) {
        this.distance = distance;
        return this;
    }

    public TrackPoint setLatitude(Double latitude) {
        this.latitude = latitude;
        return this;
    }

    public TrackPoint setLongitude(Double longitude) {
        this.longitude = longitude;
        return this;
    }

    /**
     * Returns this so that a point can be built in one chained expression.
     */
    public TrackPoint setTime(Integer time) {
        this.time = time;
        return this;
    }
}
