/*
 * Wraps a Bluetooth device with an availability flag, a device type, a signal strength and a local
 * name, so it can be passed between Android components as a Parcelable. writeToParcel and the
 * protected Parcel constructor must stay in step: device, availability byte, type ordinal, then
 * rssi.
 */
package com.solnotor.sdk.fitnessmachineservice.model;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

public class FitnessBtDevice implements Parcelable {
    private BluetoothDevice device;
    private boolean availability;
    private DeviceType type;
    private int rssi;
    private String localName;


    public FitnessBtDevice() {
    }

    public void setAvailability(boolean availability) {
        this.availability = availability;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setType(DeviceType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "FitnessBtDevice{" + "device=" + device.toString() + ", availability=" + availability + ", type=" + type + ", rssi=" + rssi + ", localName=\'" + localName + '\'' + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.device, flags);
        dest.writeByte(this.availability ? (byte) 1 : (byte) 0);
        // A null type is written as -1, and the constructor maps -1 back to null. Any other value
        // is the enum ordinal, so the order of the DeviceType constants is part of the parcel
        // format.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeInt(this.rssi);
    }

    protected FitnessBtDevice(Parcel in) {
        this.device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        // Any non-zero byte reads as true, matching the 1 or 0 written for the flag.
        this.availability = in.readByte() != 0;
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : DeviceType.values()[tmpType];
        this.rssi = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FitnessBtDevice> CREATOR = new Creator<FitnessBtDevice>() {
        @Override
        public FitnessBtDevice createFromParcel(Parcel source) {
            return new FitnessBtDevice(source);
        }

        @Override
        public FitnessBtDevice[] newArray(int size) {
            return new FitnessBtDevice[size];
        }
    };
}
