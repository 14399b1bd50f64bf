/*
 * Abstract data-binding holder for a Bluetooth device list row. It keeps final references to the
 * row's container, name text, progress bar and status text, and leaves storing the device and
 * state to a concrete subclass.
 */
package com.solnotor.mywellness.databinding;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class BluetoothDeviceItemBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final MyWellnessTextView nameText;
    public final ProgressBar progress;
    public final MyWellnessTextView statusText;

    /**
     * These hold the current values of the two binding variables. The abstract setters below are
     * the entry points a subclass uses to store them and refresh the row.
     */
    protected BluetoothDevice device;
    protected int state;

    public abstract void setDevice(BluetoothDevice bluetoothDevice);

    public abstract void setState(int state);

    protected BluetoothDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btgIcon, FrameLayout container, ProgressBar progress, MyWellnessTextView nameText, MyWellnessTextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.progress = progress;
        this.nameText = nameText;
        this.statusText = statusText;
    }
}
