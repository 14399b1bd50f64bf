package com.solnotor.sdk.gps.tracker.data.database;

import androidx.room.RoomDatabase;

/**
 * Room database of the tracked outdoor activities: the activity, its GPS points and its heart-rate
 * points (schema version 4, created by GpsTrackerDatabase_Impl).
 */
public abstract class GpsTrackerDatabase extends RoomDatabase {

    public static final String NAME = "GpsTrackerDatabase";

    public abstract GpsActivityDao getActivityDao();
}
