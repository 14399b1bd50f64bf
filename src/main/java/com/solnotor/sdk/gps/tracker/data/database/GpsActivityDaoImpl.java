/*
 * Stores and loads GPS activities through Room. Three insertion adapters, built once in the
 * constructor, bind each entity's getters to an INSERT OR REPLACE statement, and three query
 * methods rebuild entities from cursors column by column. Each insert runs in its own transaction,
 * and each query acquires a pooled statement that it always releases. Dates go in as epoch
 * milliseconds via getTime and come back through new Date, and the config object round-trips as
 * JSON text through one Gson instance.
 */
package com.solnotor.sdk.gps.tracker.data.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.solnotor.sdk.gps.tracker.data.local.model.GpsActivity;
import com.solnotor.sdk.gps.tracker.data.local.model.GpsActivityConfig;
import com.solnotor.sdk.gps.tracker.data.local.model.GpsActivityHeartRatePoint;
import com.solnotor.sdk.gps.tracker.data.local.model.GpsActivityPoint;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * GpsActivityDao over the tables of GpsTrackerDatabase_Impl; dates are stored as epoch
 * milliseconds and the activity's config as JSON.
 */
public final class GpsActivityDaoImpl implements GpsActivityDao {

    /**
     * The Room database that every adapter and query runs against, as passed in by the caller.
     */
    private final RoomDatabase __db;
    /**
     * One Gson shared by bind and getActivity, so config is written and read with the same default
     * settings.
     */
    private final Gson gson = new Gson();
    /**
     * Each adapter compiles its statement once and reuses it for every row of a list insert.
     */
    private final EntityInsertionAdapter<GpsActivity> __insertionAdapterOfGpsActivity;
    private final EntityInsertionAdapter<GpsActivityPoint> __insertionAdapterOfGpsActivityPoint;
    private final EntityInsertionAdapter<GpsActivityHeartRatePoint> __insertionAdapterOfGpsActivityHeartRatePoint;

    public GpsActivityDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGpsActivity = new EntityInsertionAdapter<GpsActivity>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE means a row that clashes with an existing key is deleted and the new
                // one written, so saving an activity again overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `GpsActivity` (`id`,`serverId`,`createDate`,`updateDate`,`duration`,`distance`,`avgSpeed`,`calories`,`moves`,`config`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, GpsActivity value) {
                // Positions 1 to 10 follow the column list in createQuery; reordering either side
                // without the other writes values into the wrong columns.
                stmt.bindString(1, value.getId());
                stmt.bindString(2, value.getServerId());
                // Example: a createDate 1000 ms after the epoch is stored as 1000 and read back as
                // new Date(1000); a null date makes getTime throw NullPointerException.
                stmt.bindLong(3, value.getCreateDate().getTime());
                stmt.bindLong(4, value.getUpdateDate().getTime());
                stmt.bindLong(5, value.getDuration());
                stmt.bindLong(6, value.getDistance());
                stmt.bindDouble(7, value.getAvgSpeed());
                stmt.bindLong(8, value.getCalories());
                stmt.bindLong(9, value.getMoves());
                // gson.toJson(null) yields the text "null", which getActivity turns back into a
                // null config.
                stmt.bindString(10, gson.toJson(value.getConfig()));
            }
        };
        this.__insertionAdapterOfGpsActivityPoint = new EntityInsertionAdapter<GpsActivityPoint>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `GpsActivityPoint` (`id`,`activityId`,`timestamp`,`duration`,`latitude`,`longitude`,`altitude`,`distance`,`speed`,`calories`,`moves`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, GpsActivityPoint value) {
                stmt.bindString(1, value.getId());
                // activityId is the only column here bound as NULL when missing; the other strings
                // go straight to bindString.
                if (value.getActivityId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getActivityId());
                }
                stmt.bindLong(3, value.getTimestamp());
                stmt.bindLong(4, value.getDuration());
                stmt.bindDouble(5, value.getLatitude());
                stmt.bindDouble(6, value.getLongitude());
                stmt.bindDouble(7, value.getAltitude());
                stmt.bindLong(8, value.getDistance());
                stmt.bindDouble(9, value.getSpeed());
                // calories and moves are bound as doubles here, while the GpsActivity adapter
                // binds them as longs.
                stmt.bindDouble(10, value.getCalories());
                stmt.bindDouble(11, value.getMoves());
            }
        };
        this.__insertionAdapterOfGpsActivityHeartRatePoint = new EntityInsertionAdapter<GpsActivityHeartRatePoint>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `GpsActivityHeartRatePoint` (`id`,`activityId`,`heartRate`,`timestamp`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, GpsActivityHeartRatePoint value) {
                stmt.bindString(1, value.getId());
                stmt.bindString(2, value.getActivityId());
                stmt.bindLong(3, value.getHeartRate());
                stmt.bindLong(4, value.getTimestamp());
            }
        };
    }

    @Override
    public void insertActivity(GpsActivity activity) {
        // Room's check against running this blocking call inside a coroutine transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
            // rolls the write back.
            __insertionAdapterOfGpsActivity.insert(activity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertPoints(List<GpsActivityPoint> points) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes in one transaction, so either every point is saved or, if one
            // insert throws, none are.
            __insertionAdapterOfGpsActivityPoint.insert(points);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertHeartRatePoints(List<GpsActivityHeartRatePoint> points) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfGpsActivityHeartRatePoint.insert(points);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public GpsActivity getActivity(String id) {
        // acquire takes a statement from Room's pool, and release in the finally block hands it
        // back, which is why release runs even on the early return.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `GpsActivity` WHERE `id` = ?", 1);
        _statement.bindString(1, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // No matching row gives null; with several matches only the first is read.
            if (!_cursor.moveToFirst()) return null;
            // Argument order must match GpsActivity's constructor, and looking columns up by name
            // makes the query's column order irrelevant. avgSpeed is written with bindDouble but
            // read with getFloat, so it comes back at float precision.
            return new GpsActivity(
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                    _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "serverId")),
                    new Date(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "createDate"))),
                    new Date(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate"))),
                    _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "duration")),
                    _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "distance")),
                    _cursor.getFloat(CursorUtil.getColumnIndexOrThrow(_cursor, "avgSpeed")),
                    _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "calories")),
                    _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "moves")),
                    gson.fromJson(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "config")), GpsActivityConfig.class));
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<GpsActivityPoint> getPoints(String activityId) {
        // Points come back ordered by timestamp ascending; an id with no points yields an empty
        // list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `GpsActivityPoint` WHERE `activityId` = ? ORDER BY `timestamp`", 1);
        _statement.bindString(1, activityId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Sized to the row count so the list need not grow while filling.
            final List<GpsActivityPoint> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new GpsActivityPoint(
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "activityId")),
                        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp")),
                        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "duration")),
                        _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "latitude")),
                        _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "longitude")),
                        _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "altitude")),
                        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "distance")),
                        _cursor.getFloat(CursorUtil.getColumnIndexOrThrow(_cursor, "speed")),
                        _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "calories")),
                        _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "moves"))));
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released even if building a point throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<GpsActivityHeartRatePoint> getHeartRatePoints(String activityId) {
        // Same pattern as getPoints, applied to the heart-rate table.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `GpsActivityHeartRatePoint` WHERE `activityId` = ? ORDER BY `timestamp`", 1);
        _statement.bindString(1, activityId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<GpsActivityHeartRatePoint> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new GpsActivityHeartRatePoint(
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "activityId")),
                        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "heartRate")),
                        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp"))));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
