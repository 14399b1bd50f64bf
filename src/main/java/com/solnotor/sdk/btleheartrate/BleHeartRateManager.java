/*
 * Keeps the heart-rate activity being tracked across restarts. The start time, paused time, pause
 * moment, tracking state and notes go to a private preferences file, while heart-rate points are
 * rows in HrDatabaseHelper's table. getCurrentActivity joins both into a BleHeartRateActivity, and
 * reset wipes both. HeartRateSaveTask reads the start time and paused duration from here to
 * compute each point's elapsed time, so these must be set before points are saved.
 */
package com.solnotor.sdk.btleheartrate;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The heart-rate activity being tracked: its times and state in preferences, its path points in
 * HrDatabaseHelper.
 */
public class BleHeartRateManager {

    private static final String PREFERENCES = "ble_heart_rate_tracking";
    private static BleHeartRateManager instance;

    private final Context context;
    private final SharedPreferences preferences;

    private BleHeartRateManager(Context context) {
        this.context = context.getApplicationContext();
        // MODE_PRIVATE keeps the file readable by this app only.
        this.preferences = this.context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static synchronized BleHeartRateManager getInstance(Context context) {
        if (instance == null) {
            instance = new BleHeartRateManager(context);
        }
        return instance;
    }

    /**
     * Returns 0 when never set, and getCurrentActivity treats 0 as no activity.
     */
    public long getStartTime() { return preferences.getLong("start_time", 0L); }

    /**
     * apply() updates memory at once and writes to disk in the background, so an immediate read
     * sees the new value even if the disk write is still pending.
     */
    public void setStartTime(long startTime) { preferences.edit().putLong("start_time", startTime).apply(); }

    public long getPausedDuration() { return preferences.getLong("paused_duration", 0L); }

    public void setPausedDuration(long pausedDuration) { preferences.edit().putLong("paused_duration", pausedDuration).apply(); }

    public long getPauseTimestamp() { return preferences.getLong("pause_timestamp", 0L); }

    public void setPauseTimestamp(long pauseTimestamp) { preferences.edit().putLong("pause_timestamp", pauseTimestamp).apply(); }

    /** 0 stopped, 1 tracking, 2 paused. */
    public int getTrackingState() { return preferences.getInt("tracking_state", 0); }

    public void setTrackingState(int trackingState) { preferences.edit().putInt("tracking_state", trackingState).apply(); }

    public String getNotes() { return preferences.getString("notes", null); }

    public void setNotes(String notes) { preferences.edit().putString("notes", notes).apply(); }

    public List<BleHeartRatePathPoint> getPathPoints() {
        List<BleHeartRatePathPoint> points = new ArrayList<>();
        SQLiteDatabase db = HrDatabaseHelper.getInstance(context).getReadableDatabase();
        // Null columns selects every column, and ordering by timestamp returns points oldest
        // first; try-with-resources closes the cursor even if a column lookup throws.
        try (Cursor cursor = db.query(HrDatabaseHelper.TABLE_PATH_POINT, null, null, null, null, null, "timestamp")) {
            while (cursor.moveToNext()) {
                // The stored duration column becomes the point's elapsed value.
                points.add(new BleHeartRatePathPoint()
                        .setTimestamp(new Date(cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"))))
                        .setHeartRate(cursor.getInt(cursor.getColumnIndexOrThrow("heart_rate")))
                        .setElapsed(cursor.getLong(cursor.getColumnIndexOrThrow("duration"))));
            }
        }
        return points;
    }

    /**
     * The activity tracked so far, or null when none was started.
     */
    public BleHeartRateActivity getCurrentActivity() {
        long startTime = getStartTime();
        // Example: after reset the key is gone, getLong returns 0, and null is returned.
        if (startTime == 0L) return null;
        return new BleHeartRateActivity()
                .setStartTime(new Date(startTime))
                .setNotes(getNotes())
                .setPathPoints(getPathPoints());
    }

    /** Starts over: the times, notes and recorded points are cleared. */
    public void reset() {
        // Removes every key in this file, including tracking_state, which then reads as 0.
        preferences.edit().clear().apply();
        HrDatabaseHelper.getInstance(context).getWritableDatabase().delete(HrDatabaseHelper.TABLE_PATH_POINT, null, null);
    }

    public void clear() {
        reset();
    }
}
