/*
 * Registers with the shared HrMonitor while attached to a window and hears readings from every
 * device. Only readings whose address matches hrAddress are kept. Matching readings and
 * disconnects are posted to the main thread, where setHeartRate writes the bpm. When fcMax is
 * positive, it also writes the rounded share of fcMax, coloured by zoneColor. Changing the address
 * clears the shown reading until the new monitor reports. Scan and connect events are ignored.
 */
package com.solnotor.mywellness.ui;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import app.heartrate.devices.HrDeviceListener;
import app.heartrate.devices.HrMonitor;
import com.solnotor.sdk.btlescanner.model.BleScanStatus;

/**
 * Live heart rate of one monitor (chosen by its address): the beats per minute and, once the
 * user's maximum heart rate is known, the share of it.
 */
public class HRView extends LinearLayout implements HrDeviceListener {

    /** Readings arrive on the Bluetooth thread; the views are updated on the main thread. */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TextView titleView;
    private final TextView valueView;
    private final TextView percentView;
    /**
     * The string resource id last passed to setTitle; 0 until then.
     */
    private int title;
    private String hrAddress;
    /**
     * Maximum heart rate in bpm; a value of 0 or less shows no percentage.
     */
    private float fcMax;

    public HRView(Context context) {
        this(context, null);
    }

    public HRView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        titleView = new TextView(context);
        valueView = new TextView(context);
        valueView.setTextSize(24);
        percentView = new TextView(context);
        addView(titleView);
        addView(valueView);
        addView(percentView);
        // Starts in the empty state, so "--" is shown until the first reading.
        setHeartRate(0);
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(@StringRes int title) {
        this.title = title;
        titleView.setText(title);
    }

    public String getHrAddress() {
        return hrAddress;
    }

    /** The monitor whose readings are shown (the host connects it through HrMonitor). */
    public void setHrAddress(String hrAddress) {
        this.hrAddress = hrAddress;
        // Clears the reading so a value from the previous monitor does not stay on screen.
        setHeartRate(0);
    }

    public float getFcMax() {
        return fcMax;
    }

    public void setFcMax(float fcMax) {
        this.fcMax = fcMax;
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /** Shows a reading; 0 means none yet. */
    void setHeartRate(int bpm) {
        // Any value of zero or below, including the 0 posted on disconnect, resets both texts; the
        // percentage text is emptied but keeps its last colour.
        if (bpm <= 0) {
            valueView.setText("--");
            percentView.setText("");
            return;
        }
        valueView.setText(bpm + " bpm");
        if (fcMax > 0) {
            // Float division, then rounding; for example, 150 bpm with fcMax 190 gives 78.9, shown
            // as 79%.
            int percent = Math.round(bpm * 100f / fcMax);
            percentView.setText(percent + "%");
            percentView.setTextColor(zoneColor(percent));
        } else {
            percentView.setText("");
        }
    }

    /** Zones of the maximum heart rate: up to 60% light, 70% fat burn, 80% aerobic, 90% anaerobic, then maximum. */
    static int zoneColor(int percent) {
        // Thresholds are checked from the lowest up, so each band includes its lower bound: 59
        // falls in the first band, 60 in the second, and 90 or more in the last.
        if (percent < 60) return Color.GRAY;
        if (percent < 70) return Color.rgb(0x1E, 0x88, 0xE5);
        if (percent < 80) return Color.rgb(0x43, 0xA0, 0x47);
        if (percent < 90) return Color.rgb(0xFB, 0x8C, 0x00);
        return Color.rgb(0xE5, 0x39, 0x35);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listening only while attached means a detached view gets no readings and posts nothing
        // to the main thread.
        HrMonitor.INSTANCE.addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        HrMonitor.INSTANCE.removeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onDeviceHeartRate(BluetoothDevice device, int hr) {
        // The address is compared with hrAddress; with no address set nothing matches, so every
        // reading is ignored.
        if (device.getAddress().equals(hrAddress)) {
            mainHandler.post(() -> setHeartRate(hr));
        }
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        if (device.getAddress().equals(hrAddress)) {
            mainHandler.post(() -> setHeartRate(0));
        }
    }

    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi) {
    }

    @Override
    public void onUnableToStart(BleScanStatus scanError) {
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {
    }
}
