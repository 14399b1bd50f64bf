/*
 * Holds one heart-rate sample of a session: the rate, the elapsed time and a timestamp, each of
 * which may be null. Instances travel inside BleHeartRateActivity's typed list, which relies on
 * CREATOR to rebuild them, and setters return this for chaining.
 */
package com.solnotor.sdk.btleheartrate;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class BleHeartRatePathPoint implements Parcelable {

    protected Integer heartRate;
    protected Long elapsed;
    protected Date timestamp;

    @Override
    public int describeContents() {
        return 0;
    }

    public BleHeartRatePathPoint() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order heartRate, elapsed, timestamp is the wire format; the Parcel constructor must
        // read in the same order, and writeValue tags nulls so unset fields come back null.
        dest.writeValue(heartRate);
        dest.writeValue(elapsed);
        dest.writeValue(timestamp);
    }

    private BleHeartRatePathPoint(Parcel in) {
        heartRate = (Integer) in.readValue(Integer.class.getClassLoader());
        elapsed = (Long) in.readValue(Long.class.getClassLoader());
        timestamp = (Date) in.readValue(Date.class.getClassLoader());
    }

    /**
     * BleHeartRateActivity's createTypedArrayList calls this for each element to rebuild the
     * points from the parcel.
     */
    public static final Parcelable.Creator<BleHeartRatePathPoint> CREATOR = new Parcelable.Creator<BleHeartRatePathPoint>() {
        @Override
        public BleHeartRatePathPoint createFromParcel(Parcel source) {
            return new BleHeartRatePathPoint(source);
        }

        @Override
        public BleHeartRatePathPoint[] newArray(int size) {
            return new BleHeartRatePathPoint[size];
        }
    };

    public Long getElapsed() {
        return elapsed;
    }

    public Integer getHeartRate() {
        return heartRate;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public BleHeartRatePathPoint setElapsed(Long elapsed) {
        this.elapsed = elapsed;
        return this;
    }

    public BleHeartRatePathPoint setHeartRate(Integer heartRate) {
        this.heartRate = heartRate;
        return this;
    }

    public BleHeartRatePathPoint setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
        return this;
    }
}
