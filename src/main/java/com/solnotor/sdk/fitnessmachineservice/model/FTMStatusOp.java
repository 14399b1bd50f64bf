/*
 * Holds one machine status opcode with an optional numeric value, and carries the pair across
 * Android Parcels. The setters return the same instance, so a status and a value can be set in one
 * chained expression. CREATOR rebuilds an instance through the private Parcel constructor, which
 * reads the fields in the order writeToParcel wrote them.
 */
package com.solnotor.sdk.fitnessmachineservice.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FTMStatusOp implements Parcelable {
    protected OpCodeStatus status;
    protected Double value;

    public Double getValue() {return value;}

    public FTMStatusOp setStatus(OpCodeStatus status) {
        this.status = status;
        return this;
    }

    public FTMStatusOp setValue(Double value) {
        this.value = value;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each entry with its type, so a null status or value comes back as null
        // after the round trip.
        dest.writeValue(this.status);
        dest.writeValue(this.value);
    }

    public FTMStatusOp() {
    }

    private FTMStatusOp(Parcel in) {
        this.status = (OpCodeStatus) in.readValue(OpCodeStatus.class.getClassLoader());
        this.value = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FTMStatusOp> CREATOR = new Creator<FTMStatusOp>() {
        @Override
        public FTMStatusOp createFromParcel(Parcel source) {
            return new FTMStatusOp(source);
        }

        @Override
        public FTMStatusOp[] newArray(int size) {
            return new FTMStatusOp[size];
        }
    };
}
