/*
 * Gives the app one process-wide handle on the heart-rate tracker: each command method wraps an
 * action string in an Intent and starts BleHeartRateService with it. The tracking state and the
 * last activity are held here in memory for screens to read. Nothing here is persisted, and
 * BleHeartRateManager keeps its own tracking state in preferences, so the two are set separately.
 */
package com.solnotor.sdk.btleheartrate;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

/**
 * Front of the heart-rate tracker: sends commands to BleHeartRateService and keeps the tracking
 * state and the last finished activity.
 */
public class ActivityRepository {

    /**
     * Action strings put on the Intent; the service receives exactly these values, so changing one
     * changes what it is sent.
     */
    public static final String ACTION_START = "com.solnotor.mywellness.sdk.android.heartrate.tracker.START";
    public static final String ACTION_PAUSE = "com.solnotor.mywellness.sdk.android.heartrate.tracker.PAUSE";
    public static final String ACTION_RESUME = "com.solnotor.mywellness.sdk.android.heartrate.tracker.RESUME";
    public static final String ACTION_STOP = "com.solnotor.mywellness.sdk.android.heartrate.tracker.STOP";
    public static final String ACTION_SCAN = "com.solnotor.mywellness.sdk.android.heartrate.tracker.SCAN";
    public static final String ACTION_STOP_SCAN = "com.solnotor.mywellness.sdk.android.heartrate.tracker.ACTION_STOP_SCAN_HR_DEVICE";
    public static final String ACTION_CONNECT = "com.solnotor.mywellness.sdk.android.heartrate.tracker.CONNECT_DEV";
    public static final String ACTION_DISCONNECT = "com.solnotor.mywellness.sdk.android.heartrate.tracker.DISCCONNECT";

    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls build only one.
     */
    private static ActivityRepository instance;

    private final Context context;
    /**
     * Kept only in memory and changed only through setTrackingState; it starts at 0 in a new
     * process.
     */
    private int state;
    private BleHeartRateActivity lastActivity;

    private ActivityRepository(Context context) {
        // Keeps the application context, so the singleton does not hold an Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized ActivityRepository getInstance(Context context) {
        if (instance == null) {
            instance = new ActivityRepository(context);
        }
        return instance;
    }

    /** 0 stopped, 1 tracking, 2 paused. */
    public int getState() { return state; }

    public void setTrackingState(int state) { this.state = state; }

    public BleHeartRateActivity getLastActivity() { return lastActivity; }

    public void setLastActivity(BleHeartRateActivity activity) { this.lastActivity = activity; }

    /**
     * startService delivers the action to the service, creating the service first if it is not
     * running.
     */
    private void send(String action) {
        context.startService(new Intent(context, BleHeartRateService.class).setAction(action));
    }

    public void startTracking() { send(ACTION_START); }

    public void pauseTracking() { send(ACTION_PAUSE); }

    public void resumeTracking() { send(ACTION_RESUME); }

    public void stopTracking() { send(ACTION_STOP); }

    public void startScan() { send(ACTION_SCAN); }

    public void stopScan() { send(ACTION_STOP_SCAN); }

    /**
     * Sends the same stop-scan action as stopScan.
     */
    public void stopConnecting() { send(ACTION_STOP_SCAN); }

    public void connect(BluetoothDevice device) {
        // The device travels as a Parcelable extra under the key "device.connect".
        context.startService(new Intent(context, BleHeartRateService.class).setAction(ACTION_CONNECT).putExtra("device.connect", device));
    }

    public void disconnect() { send(ACTION_DISCONNECT); }

    public void stopService() {
        context.stopService(new Intent(context, BleHeartRateService.class));
    }

    public void destroyService() { stopService(); }
}
