/*
 * SQLite helper for a heart-rate points table and a sync-status table, shared through a reference
 * count. acquire creates the instance when needed and increments the count. release decrements it
 * and, at zero, closes the helper and drops the instance, so the next acquire opens a new one.
 * Every acquire must be paired with exactly one release, or the database closes under another user
 * or never closes.
 */
package com.solnotor.mywellness.hr.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WorkoutDbHelper extends SQLiteOpenHelper {

    private static WorkoutDbHelper instance = null;

    /**
     * Counts outstanding acquire calls; it is only changed inside the synchronized static methods.
     */
    private static int refCount = 0;

    private static final int DATABASE_VERSION = 1;

    public static final String DATABASE_NAME = "hr_points_workout.db";

    public static final String TABLE_HR_POINT = "hr_path_points";

    public static final String TABLE_HR_POINT_SYNC = "hr_points_sync_status";



    public WorkoutDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(
                "CREATE TABLE "+ TABLE_HR_POINT +" ("
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "idcr INTEGER NOT NULL,"
                        + "partition_date INTEGER NOT NULL,"
                        + "timestamp INTEGER NOT NULL,"
                        + "timestampText TEXT NOT NULL,"
                        + "heart_rate INTEGER NOT NULL,"
                        + "duration INTEGER NOT NULL)");
        // The DEFAULT -1 matches the value HrPointsDao reads as "no status".
        db.execSQL(
                "CREATE TABLE "+ TABLE_HR_POINT_SYNC +" ("
                        + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + "idcr INTEGER NOT NULL,"
                        + "partition_date INTEGER NOT NULL,"
                        + "timestamp INTEGER NOT NULL DEFAULT -1)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.rawQuery("DROP TABLE IF EXISTS " + TABLE_HR_POINT, null);
        db.rawQuery("DROP TABLE IF EXISTS " + TABLE_HR_POINT_SYNC, null);
    }

    public static final synchronized WorkoutDbHelper acquire(Context context) {

        if (instance == null) {
            instance = new WorkoutDbHelper(context);
        }

        refCount++;

        return instance;
    }

    public static final synchronized void release() {

        // The count never goes below zero; a release when it is already zero still closes and
        // clears any existing instance.
        if (refCount > 0) {
            refCount--;
        }

        if (refCount==0) {
            if (instance != null) {
                instance.close();
                instance = null;
            }
        }
    }
}
