/*
 * Owns the SQLite file of heart-rate points as one shared helper. BleHeartRateManager and
 * HeartRateSaveTask reach it through getInstance, and release closes it so that the next
 * getInstance opens a fresh one.
 */
package com.solnotor.sdk.btleheartrate;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database of the heart-rate path points recorded while tracking, one row a second.
 */
public class HrDatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "ble_heart_rate.db";
    public static final String TABLE_PATH_POINT = "hr_path_point";
    private static final int DATABASE_VERSION = 1;

    private static HrDatabaseHelper instance;

    private HrDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized HrDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new HrDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Does nothing when no helper exists.
     */
    public static synchronized void release() {
        if (instance != null) {
            instance.close();
            instance = null;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // timestamp holds epoch milliseconds and duration the elapsed milliseconds written by
        // HeartRateSaveTask; all three value columns reject NULL.
        db.execSQL("CREATE TABLE " + TABLE_PATH_POINT + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "timestamp INTEGER NOT NULL,"
                + "heart_rate INTEGER NOT NULL,"
                + "duration INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so recorded points are lost rather than migrated.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PATH_POINT);
        onCreate(db);
    }
}
