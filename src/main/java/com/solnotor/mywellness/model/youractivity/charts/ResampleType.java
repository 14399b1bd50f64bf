/*
 * Tells whether a trace's x axis is sampled by time or by distance. It uses two shared named
 * instances that cross Parcels as plain strings.
 */
package com.solnotor.mywellness.model.youractivity.charts;

import android.os.Parcel;
import android.os.Parcelable;

public class ResampleType  implements Parcelable {
    private final String name;

    public static ResampleType TIME = new ResampleType("TIME");
    public static ResampleType DISTANCE = new ResampleType("DISTANCE");


    /**
     * Equality and hash use only the name, so an instance rebuilt from a Parcel equals TIME or
     * DISTANCE though it is a different object. Callers must therefore compare with equals, not
     * ==; null or any other type gives false.
     */
    @Override
    public boolean equals(Object obj) {
        //Check for null and compare run time types
        if (obj instanceof ResampleType)
            return (this.name.equals(((ResampleType)obj).name));

        return false;
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
    @Override
    public int describeContents() {  return 0;  }

    public static final Creator<ResampleType> CREATOR = new Creator<ResampleType>() {

        @Override
        public ResampleType createFromParcel(Parcel in) {
            return new ResampleType(in);
        }

        @Override
        public ResampleType[] newArray(int size) {
            return (new ResampleType[size]);
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(name);

    }
    /**
     * Private, so instances come only from the two constants or from a Parcel.
     */
    private ResampleType(String name)
    {
        this.name=name;
    }
    private ResampleType(Parcel in)
    {
        this.name=in.readString();
    }
}
