/*
 * Holds one heart-rate device's name, MAC address, connection state, colour and freq so the values
 * can travel between Android components as a Parcelable. Instances come from the no-argument
 * constructor plus setters, from the chained Builder, or from a Parcel through CREATOR.
 * writeToParcel and the Parcel constructor share one fixed field order, so a field added to one
 * must be added at the same position in the other.
 */
package com.solnotor.mywellness.hr.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HrConnectionData implements Parcelable {

    private String deviceName;
    private int connectionState;
    private int color;
    private int freq;

    private String macAddress;

    /**
     * Reads the fields in exactly the order writeToParcel writes them: deviceName,
     * connectionState, color, freq, macAddress. Swapping two reads would silently put values into
     * the wrong fields, because a Parcel carries no field names.
     */
    protected HrConnectionData(Parcel in) {
        deviceName = in.readString();
        connectionState = in.readInt();
        color = in.readInt();
        freq = in.readInt();
        macAddress = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild an instance on the receiving side, while newArray
     * only allocates an empty typed array for Parcel's array helpers.
     */
    public static final Creator<HrConnectionData> CREATOR = new Creator<HrConnectionData>() {
        @Override
        public HrConnectionData createFromParcel(Parcel in) {
            return new HrConnectionData(in);
        }

        @Override
        public HrConnectionData[] newArray(int size) {
            return new HrConnectionData[size];
        }
    };

    public int getColor() {
        return color;
    }

    public int getConnectionState() {
        return connectionState;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getFreq() {
        return freq;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setConnectionState(int connectionState) {
        this.connectionState = connectionState;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFreq(int freq) {
        this.freq = freq;
    }

    public HrConnectionData() {

    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "HrConnectionData{" +
                "deviceName='" + deviceName + '\'' +
                ", macAddress='" + macAddress + '\'' +
                ", connectionState=" + connectionState +
                ", color=" + color +
                ", freq=" + freq +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract the Parcel constructor reads back; keep the two in
        // step.
        dest.writeString(deviceName);
        dest.writeInt(connectionState);
        dest.writeInt(color);
        dest.writeInt(freq);
        dest.writeString(macAddress);
    }

    /**
     * Copies the builder's current values; any field never set on the builder keeps its Java
     * default of null or 0.
     */
    private HrConnectionData(Builder builder) {

        this.deviceName = builder.deviceName;
        this.connectionState = builder.connectionState;
        this.color = builder.color;
        this.freq = builder.freq;
        this.macAddress = builder.macAddress;
    }

    /**
     * Each setter returns the same builder for chaining, and every build() call makes a new
     * instance from the builder's values at that moment.
     */
    public static final class Builder {

        private String deviceName;
        private int connectionState;
        private int color;
        private int freq;
        private String macAddress;

        public Builder(){
        }

        public HrConnectionData build(){
            return new HrConnectionData(this);
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setConnectionState(int connectionState) {
            this.connectionState = connectionState;
            return this;
        }

        public Builder setDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public Builder setFreq(int freq) {
            this.freq = freq;
            return this;
        }
    }
}
