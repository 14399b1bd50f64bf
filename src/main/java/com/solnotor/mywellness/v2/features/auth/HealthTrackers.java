/*
 * Represents a health-tracking source as a named value with three predefined instances. Instances
 * compare equal by name and travel through a Parcel as just that name string.
 */
package com.solnotor.mywellness.v2.features.auth;

import android.os.Parcel;
import android.os.Parcelable;

public class HealthTrackers implements Parcelable {

    public static HealthTrackers GOOGLE = new HealthTrackers("Google");
    public static HealthTrackers SAMSUNG = new HealthTrackers("Samsung");
    public static HealthTrackers NONE = new HealthTrackers("None");

    private final String name;

    /**
     * Equality uses only the name, so an instance rebuilt from a Parcel equals the matching
     * constant. For example, a newly built "Google" object equals GOOGLE even though it is a
     * different object.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof HealthTrackers
                && name.equals(((HealthTrackers) o).name);
    }

    @Override
    public int hashCode() {
        // The hash comes from the same name as equals, so equal instances hash alike in sets and
        // maps.
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name is the only state written, and the Parcel constructor reads it back with a
        // single readString in the same order.
        dest.writeString(this.name);
    }

    private HealthTrackers(String name) {
        this.name = name;
    }

    private HealthTrackers(Parcel in) {
        this.name = in.readString();
    }

    /**
     * Parcelable uses this static CREATOR to rebuild instances; each call to createFromParcel
     * returns a new object rather than one of the shared constants.
     */
    public static final Creator<HealthTrackers> CREATOR = new Creator<HealthTrackers>() {
        @Override
        public HealthTrackers createFromParcel(final Parcel source) {
            return new HealthTrackers(source);
        }

        @Override
        public HealthTrackers[] newArray(final int size) {
            return new HealthTrackers[size];
        }
    };
}
