/*
 * Carries one recorded heart-rate session (id, name, start time, duration, notes and a list of
 * path points) across Android components by flattening it into a Parcel. Setters return the same
 * instance so a session can be built in one chained expression. writeToParcel and the private
 * Parcel constructor must visit the fields in the same order, and each path point is flattened by
 * BleHeartRatePathPoint itself.
 */
package com.solnotor.sdk.btleheartrate;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

public class BleHeartRateActivity implements Parcelable {

    private String id;
    private String name;
    private Date startTime;
    private Long duration;
    public List<BleHeartRatePathPoint> getPathPoints() {
        return pathPoints;
    }

    /**
     * Written as a typed list, so each element goes through BleHeartRatePathPoint's writeToParcel
     * and CREATOR; a null list is written as a null marker and read back as null.
     */
    private List<BleHeartRatePathPoint> pathPoints;
    private String notes;

    public BleHeartRateActivity setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    public BleHeartRateActivity setDuration(Long duration) {
        this.duration = duration;
        return this;
    }

    public String getId() {
        return id;
    }

    public BleHeartRateActivity setId(String id) {
        this.id = id;
        return this;
    }

    public BleHeartRateActivity setName(String name) {
        this.name = name;
        return this;
    }

    public BleHeartRateActivity setPathPoints(List<BleHeartRatePathPoint> pathPoints) {
        this.pathPoints = pathPoints;
        return this;
    }

    public BleHeartRateActivity setStartTime(Date startTime) {
        this.startTime = startTime;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public BleHeartRateActivity() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so null fields survive the round trip; the
        // order here is the wire format the Parcel constructor reads back.
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(startTime);
        dest.writeValue(duration);
        dest.writeTypedList(pathPoints);
        dest.writeValue(this.notes);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; reordering either side shifts
     * later values into the wrong fields and the casts fail.
     */
    private BleHeartRateActivity(Parcel in) {
        id = (String) in.readValue(String.class.getClassLoader());
        name = (String) in.readValue(Date.class.getClassLoader());
        startTime = (Date) in.readValue(Date.class.getClassLoader());
        duration = (Long) in.readValue(Long.class.getClassLoader());
        pathPoints = in.createTypedArrayList(BleHeartRatePathPoint.CREATOR);
        notes = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Parcelable.Creator<BleHeartRateActivity> CREATOR = new Parcelable.Creator<BleHeartRateActivity>() {
        @Override
        public BleHeartRateActivity createFromParcel(Parcel source) {
            return new BleHeartRateActivity(source);
        }

        @Override
        public BleHeartRateActivity[] newArray(int size) {
            return new BleHeartRateActivity[size];
        }
    };
}
