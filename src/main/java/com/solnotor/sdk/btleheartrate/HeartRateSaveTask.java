/*
 * Writes one heart-rate value to the path-point table when run; as a Runnable it can be handed to
 * any thread or executor.
 */
package com.solnotor.sdk.btleheartrate;

import android.content.ContentValues;
import android.content.Context;

/**
 * Stores one heart-rate reading as a path point of the activity being tracked, with the time
 * elapsed since its start (pauses excluded).
 */
class HeartRateSaveTask implements Runnable {

    private final Context context;
    private final int heartRate;
    private final long timestamp;

    HeartRateSaveTask(Context context, int heartRate) {
        this.context = context.getApplicationContext();
        this.heartRate = heartRate;
        // The time is taken when the task is built, not when it runs, so a delayed run still
        // records the reading's moment.
        this.timestamp = System.currentTimeMillis();
    }

    @Override
    public void run() {
        BleHeartRateManager manager = BleHeartRateManager.getInstance(context);
        // Example: start 10000, paused 2000 and timestamp 15000 give 3000, and any value below 0
        // is stored as 0.
        long elapsed = timestamp - manager.getStartTime() - manager.getPausedDuration();
        ContentValues values = new ContentValues();
        values.put("timestamp", timestamp);
        values.put("heart_rate", heartRate);
        values.put("duration", Math.max(0L, elapsed));
        HrDatabaseHelper.getInstance(context).getWritableDatabase().insert(HrDatabaseHelper.TABLE_PATH_POINT, null, values);
    }
}
