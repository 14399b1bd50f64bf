/*
 * Saves and reads timestamped heart-rate points for a workout id (idcr) in WorkoutDbHelper's
 * SQLite tables, and keeps one sync-status row per id. Each method acquires the shared helper and
 * releases it in a finally block, so the ref-counted helper closes the database when the last user
 * is done. Sync state is held in a single timestamp: -1 means no row, -2 means pending, and a
 * positive value is the time of the sync in milliseconds.
 */
package com.solnotor.mywellness.hr.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solnotor.mywellness.workout.model2.TimestampedHeartRateSample;
import com.solnotor.sdk.btleheartrate.BleHeartRatePathPoint;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HrPointsDao  {

    /**
     * The application context is kept so the singleton holds no Activity.
     */
    private Context context;

    /**
     * One instance per process; the context passed on the first getInstance call is the one used
     * from then on.
     */
    private static HrPointsDao instance = null;

    HrPointsDao(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public static final synchronized HrPointsDao getInstance(Context context) {

        if (instance == null) {
            instance = new HrPointsDao(context);
        }
        return instance;
    }

    /**
     * Maps the cursor's current row; the timestamp column holds epoch milliseconds and duration
     * holds the elapsed value in milliseconds.
     */
    public static BleHeartRatePathPoint readPoint(Cursor cursor) {

        BleHeartRatePathPoint hrPathPoint = new BleHeartRatePathPoint();

        hrPathPoint.setTimestamp(
                new Date(cursor.getLong(
                        cursor.getColumnIndex(
                                "timestamp"))));
        hrPathPoint.setHeartRate(cursor.getInt(
                cursor.getColumnIndex("heart_rate")));
        hrPathPoint.setElapsed(cursor.getLong(
                cursor.getColumnIndex("duration")));

        return hrPathPoint;
    }

    /**
     * Inserts every point in one transaction; any exception rolls the whole batch back and
     * propagates, otherwise it returns true. hrPoints must not be null.
     */
    public boolean savePoints(List<BleHeartRatePathPoint> hrPoints, int idcr, int workoutTime) {

        // A new formatter per call because SimpleDateFormat is not thread-safe; the text copy is
        // for reading, while ordering uses the numeric timestamp column.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss' 'ZZZZZ");

        // Each acquire is matched by the release in finally so the shared reference count stays
        // balanced.
        WorkoutDbHelper dbHelper = WorkoutDbHelper.acquire(context);
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        database.beginTransaction();
        try{
            for (BleHeartRatePathPoint point : hrPoints) {

                ContentValues valuesCr = new ContentValues();

                valuesCr.put("idcr", idcr);
                valuesCr.put("partition_date", workoutTime);
                valuesCr.put("timestamp", point.getTimestamp().getTime());
                valuesCr.put("timestampText", formatter.format(point.getTimestamp()));
                valuesCr.put("heart_rate", point.getHeartRate());
                valuesCr.put("duration", point.getElapsed());

                database.insert(WorkoutDbHelper.TABLE_HR_POINT, null, valuesCr);
            }
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
            WorkoutDbHelper.release();
        }
        return true;
    }
    /**
     * Stores samples with a duration taken from the gap to the previous sample. Example: samples
     * at 10 000, 10 800 and 12 000 ms give durations of 1000, 800 and 1200. It returns false
     * without opening the database when the list is null or empty.
     */
    public boolean saveSeries(List<TimestampedHeartRateSample> samples, int idcr, int workoutTime) {

        if (samples == null || (samples != null && samples.size() == 0)) {
            return false;
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss' 'ZZZZZ");

        WorkoutDbHelper dbHelper = WorkoutDbHelper.acquire(context);
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        database.beginTransaction();
        try{
            TimestampedHeartRateSample first = samples.get(0);
            long previousTs = first.getTimestamp().getTime();
            boolean firstItem = true;
            for (TimestampedHeartRateSample sample : samples) {

                ContentValues valuesCr = new ContentValues();

                valuesCr.put("idcr", idcr);
                valuesCr.put("partition_date", workoutTime);
                valuesCr.put("timestamp", sample.getTimestamp().getTime());
                valuesCr.put("timestampText", formatter.format(sample.getTimestamp()));
                valuesCr.put("heart_rate", sample.getHeartRate());

                // the first sample has no predecessor, so it gets a fixed one-second duration
                if (firstItem) {
                    valuesCr.put("duration", 1000);
                    firstItem = false;
                }
                else {
                    valuesCr.put("duration", sample.getTimestamp().getTime() - previousTs);
                }

                database.insert(WorkoutDbHelper.TABLE_HR_POINT, null, valuesCr);

                // The current sample becomes the predecessor of the next one.
                previousTs = sample.getTimestamp().getTime();
            }
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
            WorkoutDbHelper.release();
        }
        return true;
    }
    /**
     * Removes every point for idcr whatever its partition date; the sync-status table is not
     * touched.
     */
    public boolean deletePoints(int idcr, int workoutTime) {

        WorkoutDbHelper dbHelper = WorkoutDbHelper.acquire(context);
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        database.beginTransaction();
        try{
            database.delete(
                    WorkoutDbHelper.TABLE_HR_POINT,
                    "idcr=?",
                    new String[]{String.valueOf(idcr)});
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
            WorkoutDbHelper.release();
        }
        return true;
    }

    /**
     * Returns the id's points sorted by ascending timestamp, or an empty list when there are none.
     * The cursor is closed before the helper is released.
     */
    public List<BleHeartRatePathPoint> getPoints(int idCR) {

        WorkoutDbHelper dbHelper = WorkoutDbHelper.acquire(context);

        try {

            SQLiteDatabase db = dbHelper.getReadableDatabase();

            Cursor cs = db.query(
                    WorkoutDbHelper.TABLE_HR_POINT,
                    null,
                    "idcr=?",
                    new String[]{String.valueOf(idCR)},
                    null,
                    null,
                    "timestamp"
            );

            try {

                List<BleHeartRatePathPoint> points = new ArrayList<>();

                // On an empty cursor moveToFirst leaves isAfterLast true, so the loop does not
                // run.
                cs.moveToFirst();
                while (!cs.isAfterLast()) {
                    BleHeartRatePathPoint point = readPoint(cs);
                    points.add(point);
                    cs.moveToNext();
                }
                return points;

            } finally {
                cs.close();
            }
        }
        finally {
            WorkoutDbHelper.release();
        }

    }

    // -2 marks a sync that is still pending
    public boolean isPending(int idCR) {
        long timestamp = getSyncTimestamp(idCR);
        return timestamp == -2L;
    }

    /**
     * Only a positive timestamp counts as synced; -1 (no row) and -2 (pending) both return false.
     */
    public boolean isSynced(int idCR) {
        long timestamp = getSyncTimestamp(idCR);
        return timestamp > 0;
    }

    /**
     * The current wall-clock time in milliseconds is the synced marker.
     */
    public void markSynced(int idCR, int workoutTime) {

        Date currentTime = new Date();
        long timestampSyncStatus = currentTime.getTime();

        upsertSyncStatus(idCR, workoutTime, timestampSyncStatus);
    }

    public void markPending(int idCR, int workoutTime) {

        upsertSyncStatus(idCR, workoutTime, -2L);
    }

    /**
     * Inserts a row when none exists (-1) and updates it when the stored value is zero or
     * negative, such as pending -2. A row that already holds a positive sync time is left as it
     * is. Example: markPending stores -2, a later markSynced replaces it with the current time,
     * and any markPending after that has no effect.
     */
    public void upsertSyncStatus(int idCR, int workoutTime, long timestampSyncStatus) {

        WorkoutDbHelper dbHelper = WorkoutDbHelper.acquire(context);
        SQLiteDatabase database = dbHelper.getReadableDatabase();

        try {
            database.beginTransaction();
            ContentValues valuesCr = new ContentValues();

            valuesCr.put("idcr", idCR);
            valuesCr.put("partition_date", workoutTime);
            valuesCr.put("timestamp", timestampSyncStatus);

            // This nested call acquires and releases the helper itself; the outer acquire keeps
            // the count above zero, so the database stays open for the insert or update.
            long currentStatus = getSyncTimestamp(idCR);
            if (currentStatus == -1L) {
                database.insert(WorkoutDbHelper.TABLE_HR_POINT_SYNC, null, valuesCr);
            } else if (currentStatus <= 0) {
                database.update(WorkoutDbHelper.TABLE_HR_POINT_SYNC, valuesCr,
                        "idcr=?", new String[]{String.valueOf(idCR)});
            }
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
            WorkoutDbHelper.release();
        }
    }

    // returns -1 when no sync status is stored for the given id
    public long getSyncTimestamp(int idCR) {

        WorkoutDbHelper dbHelper = WorkoutDbHelper.acquire(context);

        Cursor cursor = null;
        long timestamp = -1L;
        try {
            SQLiteDatabase database = dbHelper.getReadableDatabase();

            cursor = database.query(
                    WorkoutDbHelper.TABLE_HR_POINT_SYNC,
                    null,
                    "idcr=?",
                    new String[]{String.valueOf(idCR)},
                    null,
                    null,
                    null
            );

            // With no matching row the method keeps its initial -1; with several rows only the
            // first one returned is read.
            if (cursor != null && cursor.getCount()>0) {
                cursor.moveToFirst();
                timestamp = cursor.getLong(
                        cursor.getColumnIndex(
                                "timestamp"));
            }
        }
        finally {

            if (cursor != null) {
                cursor.close();
            }

            WorkoutDbHelper.release();
        }
        return timestamp;
    }

}
