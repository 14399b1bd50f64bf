/*
 * Stores workout activity data in SQLite through Room and reads it back: activity lists keyed by
 * partitionDate, tracking activities, heart-rate zones, and outdoor activities with their GPS and
 * heart-rate points. The constructor builds one insertion adapter per table and one reusable
 * delete statement. Each adapter binds an entity's fields by position into an INSERT OR REPLACE
 * statement. Write methods wrap their adapter call in an explicit transaction, while read methods
 * bind arguments to a pooled query and map each cursor row back into a constructor call. Dates,
 * enums and collections pass through a single ProfileConverters instance in both directions, and
 * three methods hand their work to ActivitiesDao inside withTransaction.
 */
package com.solnotor.mywellness.v2.data.user.local.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solnotor.mywellness.data.workout.TrackPoint;
import com.solnotor.mywellness.workout.model2.ActivityCategory;
import com.solnotor.mywellness.workout.model2.SampleSeries;
import com.solnotor.mywellness.workout.model2.SportType;
import com.solnotor.mywellness.workout.model2.TrackingActivityType;
import com.solnotor.mywellness.v2.data.user.local.activity.ActivityEntity;
import com.solnotor.mywellness.v2.data.user.local.activity.GpsPoint;
import com.solnotor.mywellness.v2.data.user.local.activity.HrPoint;
import com.solnotor.mywellness.v2.data.user.local.activity.HrZone;
import com.solnotor.mywellness.v2.data.user.local.activity.OutdoorActivity;
import com.solnotor.mywellness.v2.data.user.local.activity.TrackingActivity;
import com.solnotor.mywellness.v2.data.user.local.physicalproperty.DisplayPhysicalProperty;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Implements the abstract data-access methods of ActivitiesDao. Each suspend method appears here
 * in its Java form, with an extra Continuation parameter and an Object return that is either the
 * result or a suspension marker.
 */
@SuppressWarnings("unchecked")
public final class ActivityDaoImpl extends ActivitiesDao {
  /**
   * Database that every adapter, statement, query and transaction in this class runs against.
   * Pooled queries and shared statements are tied to it.
   */
  private final RoomDatabase __db;

  /**
   * Owns the single reusable INSERT statement for the Activity table. It is used by
   * insertActivities and possibly by the base-class methods that run inside withTransaction.
   */
  private final EntityInsertionAdapter<ActivityEntity> __insertionAdapterOfActivityEntity;

  /**
   * Writes one TrackingActivity as a single 32-column row. Most of its collection and enum fields
   * are flattened to strings by the converters.
   */
  private final EntityInsertionAdapter<TrackingActivity> __insertionAdapterOfTrackingActivity;

  /**
   * Writes HrZone rows that carry an activityId. getZones filters on that column when it reads
   * them back.
   */
  private final EntityInsertionAdapter<HrZone> __insertionAdapterOfHrZone;

  /**
   * Used only by insertOutdoorActivity, which writes one row per call.
   */
  private final EntityInsertionAdapter<OutdoorActivity> __insertionAdapterOfOutdoorActivity;

  /**
   * Used by insertGpsPoints to write a whole list of points under one transaction.
   */
  private final EntityInsertionAdapter<GpsPoint> __insertionAdapterOfGpsPoint;

  /**
   * Writes heart-rate samples into the OutdoorHrPoint table, one row per HrPoint.
   */
  private final EntityInsertionAdapter<HrPoint> __insertionAdapterOfHrPoint;

  /**
   * Compiled once and reused by deleteActivity. Every use must acquire it and later release it, so
   * concurrent callers do not share bound arguments.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteActivity;

  /**
   * One converter instance serves every bind and every read in this class. The to and from methods
   * for each type must therefore stay exact inverses, or rows will not read back as they were
   * written.
   */
  private final ProfileConverters __converters = new ProfileConverters();

  /**
   * Each adapter supplies its SQL through createQuery and its argument binding through bind. Room
   * uses both when an insert actually runs, so this constructor only builds the objects.
   */
  public ActivityDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Saves Activity rows. A repeated id overwrites the whole row, including columns now bound as
    // NULL, so a partly filled ActivityEntity erases values stored earlier.
    this.__insertionAdapterOfActivityEntity = new EntityInsertionAdapter<ActivityEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes below. For example, name is the seventh
        // column, so it is bound with index 7. Adding or moving a column means renumbering every
        // later bind call.
        return "INSERT OR REPLACE INTO `Activity` (`id`,`idCr`,`position`,`partitionDate`,`performedOn`,`type`,`name`,`description`,`pictureUrl`,`squaredPictureUrl`,`stripedPictureUrl`,`physicalProperty`,`analyticsId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityEntity value) {
        // bindString cannot take null, and bindLong would fail unboxing a null Long. For that
        // reason every nullable value is routed through bindNull instead.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getIdCr() == null) {
          stmt.bindNull(2);
        } else {
          // In this table idCr is numeric and bound as a long. In TrackingActivity the column of
          // the same name holds a string.
          stmt.bindLong(2, value.getIdCr());
        }
        if (value.getPosition() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getPosition());
        }
        // partitionDate is bound without a null branch. It is the key that deleteActivity and
        // getActivitiesPage select on.
        stmt.bindLong(4, value.getPartitionDate());
        // The Date goes through the converter to a Long before binding. If the converter yields
        // null, the column is stored as NULL.
        final Long _tmp = __converters.toTimestamp(value.getPerformedOn());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        // The activity type enum is stored as the string the converter produces. toActivityType
        // must accept that same string when the row is read.
        final String _tmp_1 = __converters.fromActivityType(value.getType());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        if (value.getPictureUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPictureUrl());
        }
        if (value.getSquaredPictureUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSquaredPictureUrl());
        }
        if (value.getStripedPictureUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStripedPictureUrl());
        }
        // The whole physical-property list is collapsed into one text column. It is not stored as
        // separate rows, so it cannot be queried element by element.
        final String _tmp_2 = __converters.fromDisplayPhysicalPropertyList(value.getPhysicalProperty());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        if (value.getAnalyticsId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAnalyticsId());
        }
      }
    };
    this.__insertionAdapterOfTrackingActivity = new EntityInsertionAdapter<TrackingActivity>(__db) {
      @Override
      public String createQuery() {
        // These 32 columns match bind indexes 1 to 32 in order, and the same field order is used
        // by the TrackingActivity constructor in getTrackingActivity.
        return "INSERT OR REPLACE INTO `TrackingActivity` (`idCr`,`position`,`equipmentName`,`move`,`calories`,`performedPhysicalActivityId`,`isWorkoutResult`,`lastUpdate`,`extData`,`readOnly`,`userComment`,`postMessage`,`multimediaUrl`,`physicalProperties`,`path`,`polyLine`,`hrSamples`,`hrZones`,`powerZones`,`laps`,`physicalActivityId`,`trackingActivityType`,`activityCategory`,`distanceType`,`name`,`pictureUrl`,`thumbPictureUrl`,`performedDate`,`duration`,`distance`,`mwKeyPrecision`,`isFromWellnessSystem`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TrackingActivity value) {
        // idCr is a string here, unlike the numeric idCr of the Activity table.
        if (value.getIdCr() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getIdCr());
        }
        if (value.getPosition() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getPosition());
        }
        if (value.getEquipmentName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEquipmentName());
        }
        if (value.getMove() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getMove());
        }
        if (value.getCalories() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCalories());
        }
        if (value.getPerformedPhysicalActivityId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPerformedPhysicalActivityId());
        }
        // A nullable Boolean keeps three states in the column. TRUE is stored as 1, FALSE as 0 and
        // null as NULL, and getTrackingActivity reverses this mapping.
        final Integer _tmp;
        if (value.isWorkoutResult() == null) {
          _tmp = null;
        } else {
          _tmp = value.isWorkoutResult() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        // lastUpdate goes through the same Date-to-Long converter as performedDate. A query on
        // either column must compare against converted values.
        final Long _tmp_1 = __converters.toTimestamp(value.getLastUpdate());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        // The extData map is stored as one string produced by the converter, and fromJsonStringMap
        // turns it back into a map on read.
        final String _tmp_2 = __converters.toJsonStringMap(value.getExtData());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        // readOnly uses the same three-state mapping as isWorkoutResult: 1, 0 or NULL.
        final Integer _tmp_3;
        if (value.getReadOnly() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getReadOnly() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_3);
        }
        if (value.getUserComment() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUserComment());
        }
        if (value.getPostMessage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPostMessage());
        }
        if (value.getMultimediaUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMultimediaUrl());
        }
        // The physical properties are serialized here with the same converter the Activity table
        // uses for its physicalProperty column.
        final String _tmp_4 = __converters.fromDisplayPhysicalPropertyList(value.getPhysicalProperties());
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_4);
        }
        // The full track path becomes a single string in one column, so the column's size grows
        // with the number of track points.
        final String _tmp_5 = __converters.fromTrackPointList(value.getPath());
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_5);
        }
        if (value.getPolyLine() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPolyLine());
        }
        // The heart-rate sample series is kept inside this row. That is separate from the
        // OutdoorHrPoint table, which insertHeartRateSamples fills.
        final String _tmp_6 = __converters.fromSampleSeries(value.getHrSamples());
        if (_tmp_6 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_6);
        }
        // These zones are serialized into the TrackingActivity row. The HrZone table written by
        // insertZones is a separate copy, and writing one does not change the other.
        final String _tmp_7 = __converters.fromHrZoneList(value.getHrZones());
        if (_tmp_7 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_7);
        }
        // powerZones is a list of plain Object values. Its stored form depends entirely on
        // fromObjectList and toObjectList.
        final String _tmp_8 = __converters.fromObjectList(value.getPowerZones());
        if (_tmp_8 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_8);
        }
        // The list of integer laps is stored as one string column, and fromJsonIntList reverses it
        // on read.
        final String _tmp_9 = __converters.toJsonIntList(value.getLaps());
        if (_tmp_9 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_9);
        }
        if (value.getPhysicalActivityId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPhysicalActivityId());
        }
        final String _tmp_10 = __converters.fromTrackingActivityType(value.getTrackingActivityType());
        if (_tmp_10 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_10);
        }
        final String _tmp_11 = __converters.fromActivityCategory(value.getActivityCategory());
        if (_tmp_11 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_11);
        }
        // The distanceType column is written with the SportType converter, and toSportType reads
        // it back.
        final String _tmp_12 = __converters.fromSportType(value.getDistanceType());
        if (_tmp_12 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_12);
        }
        if (value.getName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getName());
        }
        if (value.getPictureUrl() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getPictureUrl());
        }
        if (value.getThumbPictureUrl() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getThumbPictureUrl());
        }
        // performedDate is part of the lookup key in getTrackingActivity. Its stored Long must
        // equal what the converter produces for the Date passed to that query.
        final Long _tmp_13 = __converters.toTimestamp(value.getPerformedDate());
        if (_tmp_13 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_13);
        }
        if (value.getDuration() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, value.getDuration());
        }
        if (value.getDistance() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getDistance());
        }
        // mwKeyPrecision is the only floating-point column of this table, and a null value is
        // stored as NULL.
        if (value.getMwKeyPrecision() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindDouble(31, value.getMwKeyPrecision());
        }
        // isFromWellnessSystem keeps the same three states: 1 for true, 0 for false and NULL for
        // null.
        final Integer _tmp_14;
        if (value.isFromWellnessSystem() == null) {
          _tmp_14 = null;
        } else {
          _tmp_14 = value.isFromWellnessSystem() ? 1 : 0;
        }
        if (_tmp_14 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, _tmp_14);
        }
      }
    };
    this.__insertionAdapterOfHrZone = new EntityInsertionAdapter<HrZone>(__db) {
      @Override
      public String createQuery() {
        // The HrZone table has seven columns. The same order is used by the HrZone constructor in
        // getZones.
        return "INSERT OR REPLACE INTO `HrZone` (`id`,`activityId`,`secondsInZone`,`name`,`color`,`upperBound`,`lowerBound`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HrZone value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getActivityId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getActivityId());
        }
        // secondsInZone and the two bounds are bound as doubles with no null branch, unlike the
        // string columns around them.
        stmt.bindDouble(3, value.getSecondsInZone());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getColor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getColor());
        }
        stmt.bindDouble(6, value.getUpperBound());
        stmt.bindDouble(7, value.getLowerBound());
      }
    };
    // Saves OutdoorActivity rows. Rows are keyed by the same activity id that getOutdoorActivity
    // queries.
    this.__insertionAdapterOfOutdoorActivity = new EntityInsertionAdapter<OutdoorActivity>(__db) {
      @Override
      public String createQuery() {
        // The OutdoorActivity table has five columns. id is the value that getOutdoorActivity
        // matches on.
        return "INSERT OR REPLACE INTO `OutdoorActivity` (`id`,`name`,`performedDate`,`physicalProperty`,`cyclingActivity`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OutdoorActivity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final Long _tmp = __converters.toTimestamp(value.getPerformedDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final String _tmp_1 = __converters.fromDisplayPhysicalPropertyList(value.getPhysicalProperty());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        // cyclingActivity is a primitive flag, so it is always stored as 1 or 0 and never as NULL.
        final int _tmp_2 = value.getCyclingActivity() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
      }
    };
    // Saves GpsPoint rows into the OutdoorGpsPoint table, which insertGpsPoints and getGpsPoints use.
    this.__insertionAdapterOfGpsPoint = new EntityInsertionAdapter<GpsPoint>(__db) {
      @Override
      public String createQuery() {
        // activityId links each point to its outdoor activity, and getGpsPoints filters on it.
        return "INSERT OR REPLACE INTO `OutdoorGpsPoint` (`id`,`activityId`,`timestamp`,`latitude`,`longitude`,`altitude`,`distance`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GpsPoint value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getActivityId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getActivityId());
        }
        // The timestamp and all four measurements are primitives bound without null checks, so
        // every GPS row has values in these columns.
        stmt.bindLong(3, value.getTimestamp());
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        stmt.bindDouble(6, value.getAltitude());
        stmt.bindDouble(7, value.getDistance());
      }
    };
    this.__insertionAdapterOfHrPoint = new EntityInsertionAdapter<HrPoint>(__db) {
      @Override
      public String createQuery() {
        // index is quoted with backticks because INDEX is an SQLite keyword. Unquoted, the
        // statement would fail to parse.
        return "INSERT OR REPLACE INTO `OutdoorHrPoint` (`id`,`activityId`,`heartRate`,`index`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HrPoint value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getActivityId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getActivityId());
        }
        // Both heartRate and index are stored as integers. index keeps the sample's position,
        // because reads are not ordered by it.
        stmt.bindLong(3, value.getHeartRate());
        stmt.bindLong(4, value.getIndex());
      }
    };
    // Shared statement for deleteActivity. It is reused across calls through acquire and release
    // instead of being compiled each time.
    this.__preparedStmtOfDeleteActivity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every Activity row in one partition. Rows in TrackingActivity, HrZone and the
        // outdoor tables are left untouched.
        final String _query = "DELETE FROM Activity WHERE partitionDate = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces all given activities in one transaction. If any row fails, none of them
   * are kept. An empty list commits a transaction that writes nothing.
   */
  @Override
  public Object insertActivities(final List<ActivityEntity> activities,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The order begin, insert, mark successful, then end in finally is what makes the batch
        // atomic. If insert throws, setTransactionSuccessful is skipped and endTransaction rolls
        // the batch back.
        __db.beginTransaction();
        try {
          // The adapter reuses one compiled statement and executes it once per list element.
          __insertionAdapterOfActivityEntity.insert(activities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Writes a single TrackingActivity inside its own transaction. A row that conflicts with an
   * existing key replaces it.
   */
  @Override
  public Object insertTrackingActivity(final TrackingActivity activity,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTrackingActivity.insert(activity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Stores heart-rate zones in the HrZone table, all in one transaction. It has no effect on the
   * zone list serialized into TrackingActivity.
   */
  @Override
  public Object insertZones(final List<HrZone> zones, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfHrZone.insert(zones);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Writes one outdoor activity header row. Its GPS points and heart-rate samples are written by
   * separate calls.
   */
  @Override
  public Object insertOutdoorActivity(final OutdoorActivity activity,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfOutdoorActivity.insert(activity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Writes all GPS points of the list atomically, so a failure partway through leaves none of them
   * stored.
   */
  @Override
  public Object insertGpsPoints(final List<GpsPoint> points, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfGpsPoint.insert(points);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Stores heart-rate samples as OutdoorHrPoint rows in one transaction.
   */
  @Override
  public Object insertHeartRateSamples(final List<HrPoint> hrSamples,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfHrPoint.insert(hrSamples);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Deletes one partition of Activity rows. For example, partitionDate 7 removes every Activity
   * row whose partitionDate equals 7, and a value with no rows deletes nothing.
   */
  @Override
  public Object deleteActivity(final int partitionDate, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and its argument bound before the transaction opens. Only the
        // executeUpdateDelete call runs inside it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteActivity.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, partitionDate);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is released after endTransaction and inside finally, so it returns for
          // reuse even when the delete throws.
          __preparedStmtOfDeleteActivity.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Delegates the from and to range unchanged to ActivitiesDao's own getActivities and returns its
   * result as is.
   */
  @Override
  public Object getActivities(final int from, final int to,
      final Continuation<? super List<ActivityEntity>> continuation) {
    // Runs the base implementation inside a database transaction
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super List<ActivityEntity>>, Object>() {
      @Override
      public Object invoke(Continuation<? super List<ActivityEntity>> transactionContinuation) {
        // Passing transactionContinuation lets DAO calls made by the base method run within the
        // transaction that withTransaction opened. An exception from them rolls it back.
        return ActivityDaoImpl.super.getActivities(from, to, transactionContinuation);
      }
    }, continuation);
  }

  /**
   * Returns every Activity row with the given partitionDate. A partition with no rows yields an
   * empty list, not null.
   */
  @Override
  public Object getActivitiesPage(final int partitionDate, final Continuation<? super List<ActivityEntity>> continuation) {
    // There is no ORDER BY, so the row order is whatever SQLite returns. Callers get no guaranteed
    // ordering by position or date.
    final String _sql = "SELECT * FROM Activity WHERE partitionDate = ?";
    // The query object comes from Room's pool with one argument slot. It must be released after
    // use, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, partitionDate);
    // false marks this as a read that opens no transaction. The Callable runs off the caller's
    // thread through Room's coroutine support.
    return CoroutinesRoom.execute(__db, false, new Callable<List<ActivityEntity>>() {
      @Override
      public List<ActivityEntity> call() throws Exception {
        // false asks Room not to copy the cursor into memory, and null passes no cancellation
        // signal to the query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once before the loop. A missing column throws,
          // so a schema change that drops one fails loudly instead of reading the wrong column.
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "idCr");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfPartitionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "partitionDate");
          final int _cursorIndexOfPerformedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "performedOn");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
          final int _cursorIndexOfSquaredPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "squaredPictureUrl");
          final int _cursorIndexOfStripedPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "stripedPictureUrl");
          final int _cursorIndexOfPhysicalProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalProperty");
          final int _cursorIndexOfAnalyticsId = CursorUtil.getColumnIndexOrThrow(_cursor, "analyticsId");
          // Sizing the list from the cursor's row count avoids regrowing it while rows are added.
          final List<ActivityEntity> _result = new ArrayList<ActivityEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ActivityEntity _item;
            final String _tmpActivityId;
            _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
            final Integer _tmpExternalId;
            // isNull is checked first because getInt would return a number even for a NULL column.
            // This keeps a NULL idCr as null in the entity.
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getInt(_cursorIndexOfExternalId);
            }
            final Integer _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            final int _tmpPartitionDate;
            // partitionDate is read as a plain int without a null check, matching how it was
            // bound.
            _tmpPartitionDate = _cursor.getInt(_cursorIndexOfPartitionDate);
            final Date _tmpPerformedOn;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfPerformedOn)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfPerformedOn);
            }
            // The stored Long is turned back into a Date by the inverse of toTimestamp, and a NULL
            // column is passed to the converter as null.
            _tmpPerformedOn = __converters.fromTimestamp(_tmp);
            final ActivityEntity.ActivityType _tmpType;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfType);
            // The stored type string is turned back into the enum. toActivityType receives
            // whatever string the column holds.
            _tmpType = __converters.toActivityType(_tmp_1);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpPictureUrl;
            _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
            final String _tmpSquaredPictureUrl;
            _tmpSquaredPictureUrl = _cursor.getString(_cursorIndexOfSquaredPictureUrl);
            final String _tmpStripedPictureUrl;
            _tmpStripedPictureUrl = _cursor.getString(_cursorIndexOfStripedPictureUrl);
            final List<DisplayPhysicalProperty> _tmpPhysicalProperties;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPhysicalProperties);
            // The single text column is expanded back into the physical-property list.
            _tmpPhysicalProperties = __converters.toDisplayPhysicalPropertyList(_tmp_2);
            final String _tmpAnalyticsId;
            _tmpAnalyticsId = _cursor.getString(_cursorIndexOfAnalyticsId);
            // The argument order must match the ActivityEntity constructor. Swapping two arguments
            // of the same type would compile but store fields in the wrong place.
            _item = new ActivityEntity(_tmpActivityId,_tmpExternalId,_tmpPosition,_tmpPartitionDate,_tmpPerformedOn,_tmpType,_tmpName,_tmpDescription,_tmpPictureUrl,_tmpSquaredPictureUrl,_tmpStripedPictureUrl,_tmpPhysicalProperties,_tmpAnalyticsId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released back to the pool. Both happen even
          // if a converter throws while reading a row.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Finds one activity by id within a partition, or returns null when none matches. A null
   * activityId is bound as NULL, and since id = NULL is never true in SQL, that case always
   * returns null.
   */
  @Override
  public Object getActivity(final String activityId, final int partitionDate,
      final Continuation<? super ActivityEntity> continuation) {
    // LIMIT 1 stops after the first match, so duplicate id and partition pairs would yield only
    // one of them.
    final String _sql = "SELECT * FROM Activity WHERE id = ? AND partitionDate = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (activityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, activityId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, partitionDate);
    return CoroutinesRoom.execute(__db, false, new Callable<ActivityEntity>() {
      @Override
      public ActivityEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "idCr");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfPartitionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "partitionDate");
          final int _cursorIndexOfPerformedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "performedOn");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
          final int _cursorIndexOfSquaredPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "squaredPictureUrl");
          final int _cursorIndexOfStripedPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "stripedPictureUrl");
          final int _cursorIndexOfPhysicalProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalProperty");
          final int _cursorIndexOfAnalyticsId = CursorUtil.getColumnIndexOrThrow(_cursor, "analyticsId");
          final ActivityEntity _result;
          // moveToFirst is false on an empty result, which is the only path that produces a null
          // return.
          if(_cursor.moveToFirst()) {
            final String _tmpActivityId;
            _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
            final Integer _tmpExternalId;
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getInt(_cursorIndexOfExternalId);
            }
            final Integer _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            final int _tmpPartitionDate;
            _tmpPartitionDate = _cursor.getInt(_cursorIndexOfPartitionDate);
            final Date _tmpPerformedOn;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfPerformedOn)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfPerformedOn);
            }
            _tmpPerformedOn = __converters.fromTimestamp(_tmp);
            final ActivityEntity.ActivityType _tmpType;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfType);
            _tmpType = __converters.toActivityType(_tmp_1);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpPictureUrl;
            _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
            final String _tmpSquaredPictureUrl;
            _tmpSquaredPictureUrl = _cursor.getString(_cursorIndexOfSquaredPictureUrl);
            final String _tmpStripedPictureUrl;
            _tmpStripedPictureUrl = _cursor.getString(_cursorIndexOfStripedPictureUrl);
            final List<DisplayPhysicalProperty> _tmpPhysicalProperties;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPhysicalProperties);
            _tmpPhysicalProperties = __converters.toDisplayPhysicalPropertyList(_tmp_2);
            final String _tmpAnalyticsId;
            _tmpAnalyticsId = _cursor.getString(_cursorIndexOfAnalyticsId);
            // The column-to-argument mapping here is the same as in getActivitiesPage. A change to
            // the ActivityEntity constructor must be applied in both places.
            _result = new ActivityEntity(_tmpActivityId,_tmpExternalId,_tmpPosition,_tmpPartitionDate,_tmpPerformedOn,_tmpType,_tmpName,_tmpDescription,_tmpPictureUrl,_tmpSquaredPictureUrl,_tmpStripedPictureUrl,_tmpPhysicalProperties,_tmpAnalyticsId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns the HrZone rows linked to one activity in SQLite's default order. A null activityId
   * matches nothing and yields an empty list.
   */
  @Override
  public Object getZones(final String activityId, final Continuation<? super List<HrZone>> continuation) {
    final String _sql = "SELECT * FROM HrZone WHERE activityId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (activityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, activityId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<HrZone>>() {
      @Override
      public List<HrZone> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
          final int _cursorIndexOfSecondsInZone = CursorUtil.getColumnIndexOrThrow(_cursor, "secondsInZone");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfUpperBound = CursorUtil.getColumnIndexOrThrow(_cursor, "upperBound");
          final int _cursorIndexOfLowerBound = CursorUtil.getColumnIndexOrThrow(_cursor, "lowerBound");
          // The list is presized from the row count, just as in getActivitiesPage.
          final List<HrZone> _result = new ArrayList<HrZone>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HrZone _item;
            final String _tmpZoneId;
            _tmpZoneId = _cursor.getString(_cursorIndexOfZoneId);
            final String _tmpActivityId;
            _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
            final double _tmpSecondsInZone;
            _tmpSecondsInZone = _cursor.getDouble(_cursorIndexOfSecondsInZone);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpColor;
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
            final double _tmpUpperBound;
            _tmpUpperBound = _cursor.getDouble(_cursorIndexOfUpperBound);
            final double _tmpLowerBound;
            _tmpLowerBound = _cursor.getDouble(_cursorIndexOfLowerBound);
            // The argument order matches the HrZone insert columns: id, activityId, secondsInZone,
            // name, color, upperBound, lowerBound.
            _item = new HrZone(_tmpZoneId,_tmpActivityId,_tmpSecondsInZone,_tmpName,_tmpColor,_tmpUpperBound,_tmpLowerBound);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Reads the outdoor activity header by id, or returns null when no row exists. Without a LIMIT,
   * the cursor is still read only at its first row.
   */
  @Override
  public Object getOutdoorActivity(final String activityId,
      final Continuation<? super OutdoorActivity> continuation) {
    final String _sql = "SELECT * FROM OutdoorActivity WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (activityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, activityId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<OutdoorActivity>() {
      @Override
      public OutdoorActivity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPerformedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "performedDate");
          final int _cursorIndexOfPhysicalProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalProperty");
          final int _cursorIndexOfCyclingActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "cyclingActivity");
          final OutdoorActivity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpActivityId;
            _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Date _tmpPerformedDate;
            final Long _tmp;
            // A NULL performedDate is passed to the converter as null, not as zero, so the stored
            // absence of a date carries through.
            if (_cursor.isNull(_cursorIndexOfPerformedDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfPerformedDate);
            }
            _tmpPerformedDate = __converters.fromTimestamp(_tmp);
            final List<DisplayPhysicalProperty> _tmpPhysicalProperties;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfPhysicalProperties);
            _tmpPhysicalProperties = __converters.toDisplayPhysicalPropertyList(_tmp_1);
            final boolean _tmpCyclingActivity;
            final int _tmp_2;
            // cyclingActivity is read with getInt and no isNull check, unlike the nullable Boolean
            // columns of TrackingActivity. Any nonzero value becomes true, so 1 gives true and 0
            // gives false.
            _tmp_2 = _cursor.getInt(_cursorIndexOfCyclingActivity);
            _tmpCyclingActivity = _tmp_2 != 0;
            _result = new OutdoorActivity(_tmpActivityId,_tmpName,_tmpPerformedDate,_tmpPhysicalProperties,_tmpCyclingActivity);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns the GPS points of one activity with no ORDER BY. Points come back in whatever order
   * SQLite yields, not sorted by timestamp.
   */
  @Override
  public Object getGpsPoints(final String activityId, final Continuation<? super List<GpsPoint>> continuation) {
    final String _sql = "SELECT * FROM OutdoorGpsPoint WHERE activityId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (activityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, activityId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<GpsPoint>>() {
      @Override
      public List<GpsPoint> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          // The list is presized from the row count, and each row is mapped field by field into a
          // GpsPoint.
          final List<GpsPoint> _result = new ArrayList<GpsPoint>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GpsPoint _item;
            final String _tmpPointId;
            _tmpPointId = _cursor.getString(_cursorIndexOfPointId);
            final String _tmpActivityId;
            _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final double _tmpAltitude;
            _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
            final double _tmpDistance;
            _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            // The argument order follows the insert columns: id, activityId, timestamp, latitude,
            // longitude, altitude, distance.
            _item = new GpsPoint(_tmpPointId,_tmpActivityId,_tmpTimestamp,_tmpLatitude,_tmpLongitude,_tmpAltitude,_tmpDistance);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns all heart-rate samples of one activity. The query does not sort by the stored index
   * column, so callers that need sample order must use index themselves.
   */
  @Override
  public Object getHeartRateSamples(final String activityId,
      final Continuation<? super List<HrPoint>> continuation) {
    final String _sql = "SELECT * FROM OutdoorHrPoint WHERE activityId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (activityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, activityId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<HrPoint>>() {
      @Override
      public List<HrPoint> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activityId");
          final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRate");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final List<HrPoint> _result = new ArrayList<HrPoint>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HrPoint _item;
            final String _tmpPointId;
            _tmpPointId = _cursor.getString(_cursorIndexOfPointId);
            final String _tmpActivityId;
            _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
            final int _tmpHeartRate;
            _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            // The HrPoint constructor takes id, activityId, heartRate and index, in the same order
            // the adapter binds them.
            _item = new HrPoint(_tmpPointId,_tmpActivityId,_tmpHeartRate,_tmpIndex);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Looks up a tracking activity by performedPhysicalActivityId and performedDate, not by idCr. It
   * returns null when nothing matches.
   */
  @Override
  public Object getTrackingActivity(final String physicalActivityId, final Date performedDate,
      final Continuation<? super TrackingActivity> continuation) {
    final String _sql = "SELECT * FROM TrackingActivity WHERE performedPhysicalActivityId = ? AND performedDate = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (physicalActivityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, physicalActivityId);
    }
    _argIndex = 2;
    // The Date goes through the same toTimestamp converter used on insert, so a match needs the
    // converted values to be equal. If the converter yields null, NULL is bound and no row can
    // match.
    final Long _tmp = __converters.toTimestamp(performedDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<TrackingActivity>() {
      @Override
      public TrackingActivity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // idCr is read back as a String here, matching the bindString used by the
          // TrackingActivity adapter.
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "idCr");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfEquipmentName = CursorUtil.getColumnIndexOrThrow(_cursor, "equipmentName");
          final int _cursorIndexOfMove = CursorUtil.getColumnIndexOrThrow(_cursor, "move");
          final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
          final int _cursorIndexOfPerformedPhysicalActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "performedPhysicalActivityId");
          final int _cursorIndexOfIsWorkoutResult = CursorUtil.getColumnIndexOrThrow(_cursor, "isWorkoutResult");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "extData");
          final int _cursorIndexOfReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "readOnly");
          final int _cursorIndexOfUserComment = CursorUtil.getColumnIndexOrThrow(_cursor, "userComment");
          final int _cursorIndexOfPostMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "postMessage");
          final int _cursorIndexOfMultimediaUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "multimediaUrl");
          final int _cursorIndexOfPhysicalProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalProperties");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final int _cursorIndexOfPolyLine = CursorUtil.getColumnIndexOrThrow(_cursor, "polyLine");
          final int _cursorIndexOfHrSamples = CursorUtil.getColumnIndexOrThrow(_cursor, "hrSamples");
          final int _cursorIndexOfHrZones = CursorUtil.getColumnIndexOrThrow(_cursor, "hrZones");
          final int _cursorIndexOfPowerZones = CursorUtil.getColumnIndexOrThrow(_cursor, "powerZones");
          final int _cursorIndexOfLaps = CursorUtil.getColumnIndexOrThrow(_cursor, "laps");
          final int _cursorIndexOfPhysicalActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalActivityId");
          final int _cursorIndexOfTrackingActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "trackingActivityType");
          final int _cursorIndexOfActivityCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "activityCategory");
          final int _cursorIndexOfDistanceType = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceType");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
          final int _cursorIndexOfThumbPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbPictureUrl");
          final int _cursorIndexOfPerformedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "performedDate");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfMwKeyPrecision = CursorUtil.getColumnIndexOrThrow(_cursor, "mwKeyPrecision");
          final int _cursorIndexOfFromWellnessSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromWellnessSystem");
          final TrackingActivity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpExternalId;
            _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
            final Integer _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            final String _tmpEquipmentName;
            _tmpEquipmentName = _cursor.getString(_cursorIndexOfEquipmentName);
            final Integer _tmpMove;
            if (_cursor.isNull(_cursorIndexOfMove)) {
              _tmpMove = null;
            } else {
              _tmpMove = _cursor.getInt(_cursorIndexOfMove);
            }
            final Integer _tmpCalories;
            if (_cursor.isNull(_cursorIndexOfCalories)) {
              _tmpCalories = null;
            } else {
              _tmpCalories = _cursor.getInt(_cursorIndexOfCalories);
            }
            final String _tmpPerformedPhysicalActivityId;
            _tmpPerformedPhysicalActivityId = _cursor.getString(_cursorIndexOfPerformedPhysicalActivityId);
            final Boolean _tmpIsWorkoutResult;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsWorkoutResult)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsWorkoutResult);
            }
            // This reverses the three-state mapping: NULL gives null, 0 gives false, and any
            // nonzero value such as 1 gives true.
            _tmpIsWorkoutResult = _tmp == null ? null : _tmp != 0;
            final Date _tmpLastUpdate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastUpdate);
            }
            _tmpLastUpdate = __converters.fromTimestamp(_tmp_1);
            final Map<String, String> _tmpExtData;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfExtData);
            // The extData string is expanded back into a map by the inverse of the converter used
            // on insert.
            _tmpExtData = __converters.fromJsonStringMap(_tmp_2);
            final Boolean _tmpReadOnly;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfReadOnly)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfReadOnly);
            }
            // readOnly is decoded the same three-state way as isWorkoutResult.
            _tmpReadOnly = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _tmpUserComment;
            _tmpUserComment = _cursor.getString(_cursorIndexOfUserComment);
            final String _tmpPostMessage;
            _tmpPostMessage = _cursor.getString(_cursorIndexOfPostMessage);
            final String _tmpMultimediaUrl;
            _tmpMultimediaUrl = _cursor.getString(_cursorIndexOfMultimediaUrl);
            final List<DisplayPhysicalProperty> _tmpPhysicalProperties;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfPhysicalProperties);
            _tmpPhysicalProperties = __converters.toDisplayPhysicalPropertyList(_tmp_4);
            final List<TrackPoint> _tmpPath;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfPath);
            // The stored path string is turned back into a list of TrackPoint values.
            _tmpPath = __converters.toTrackPointList(_tmp_5);
            final String _tmpPolyLine;
            _tmpPolyLine = _cursor.getString(_cursorIndexOfPolyLine);
            final SampleSeries _tmpHrSamples;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfHrSamples);
            _tmpHrSamples = __converters.toSampleSeries(_tmp_6);
            final List<HrZone> _tmpHrZones;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfHrZones);
            // The zone list comes only from this row's serialized column, not from the HrZone
            // table.
            _tmpHrZones = __converters.toHrZoneList(_tmp_7);
            final List<Object> _tmpPowerZones;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfPowerZones);
            _tmpPowerZones = __converters.toObjectList(_tmp_8);
            final List<Integer> _tmpLaps;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfLaps);
            // fromJsonIntList reverses toJsonIntList, giving back the laps as a list of integers.
            _tmpLaps = __converters.fromJsonIntList(_tmp_9);
            final String _tmpPhysicalActivityId;
            _tmpPhysicalActivityId = _cursor.getString(_cursorIndexOfPhysicalActivityId);
            final TrackingActivityType _tmpTrackingActivityType;
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfTrackingActivityType);
            _tmpTrackingActivityType = __converters.toTrackingActivityType(_tmp_10);
            final ActivityCategory _tmpActivityCategory;
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfActivityCategory);
            _tmpActivityCategory = __converters.toActivityCategory(_tmp_11);
            final SportType _tmpDistanceType;
            final String _tmp_12;
            _tmp_12 = _cursor.getString(_cursorIndexOfDistanceType);
            // The distanceType column is decoded with the SportType converter, just as it was
            // encoded.
            _tmpDistanceType = __converters.toSportType(_tmp_12);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpPictureUrl;
            _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
            final String _tmpThumbPictureUrl;
            _tmpThumbPictureUrl = _cursor.getString(_cursorIndexOfThumbPictureUrl);
            final Date _tmpPerformedDate;
            final Long _tmp_13;
            if (_cursor.isNull(_cursorIndexOfPerformedDate)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getLong(_cursorIndexOfPerformedDate);
            }
            _tmpPerformedDate = __converters.fromTimestamp(_tmp_13);
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final Integer _tmpDistance;
            if (_cursor.isNull(_cursorIndexOfDistance)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            }
            final Double _tmpMwKeyPrecision;
            if (_cursor.isNull(_cursorIndexOfMwKeyPrecision)) {
              _tmpMwKeyPrecision = null;
            } else {
              _tmpMwKeyPrecision = _cursor.getDouble(_cursorIndexOfMwKeyPrecision);
            }
            final Boolean _tmpFromWellnessSystem;
            final Integer _tmp_14;
            if (_cursor.isNull(_cursorIndexOfFromWellnessSystem)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfFromWellnessSystem);
            }
            // isFromWellnessSystem keeps its three states when read back.
            _tmpFromWellnessSystem = _tmp_14 == null ? null : _tmp_14 != 0;
            // The 32 arguments follow the insert's column order from idCr to isFromWellnessSystem.
            // Several neighbouring arguments share a type, such as the String columns name,
            // pictureUrl and thumbPictureUrl, so a swap would still compile.
            _result = new TrackingActivity(_tmpExternalId,_tmpPosition,_tmpEquipmentName,_tmpMove,_tmpCalories,_tmpPerformedPhysicalActivityId,_tmpIsWorkoutResult,_tmpLastUpdate,_tmpExtData,_tmpReadOnly,_tmpUserComment,_tmpPostMessage,_tmpMultimediaUrl,_tmpPhysicalProperties,_tmpPath,_tmpPolyLine,_tmpHrSamples,_tmpHrZones,_tmpPowerZones,_tmpLaps,_tmpPhysicalActivityId,_tmpTrackingActivityType,_tmpActivityCategory,_tmpDistanceType,_tmpName,_tmpPictureUrl,_tmpThumbPictureUrl,_tmpPerformedDate,_tmpDuration,_tmpDistance,_tmpMwKeyPrecision,_tmpFromWellnessSystem);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Hands the activities list and the from and to bounds to ActivitiesDao's implementation, so all
   * of its writes commit or roll back together.
   */
  @Override
  public Object updateActivitiesInRange(final List<ActivityEntity> activities, final int from, final int to,
      final Continuation<? super Unit> continuation) {
    // Runs the base implementation inside a database transaction
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> transactionContinuation) {
        // The inner call gets transactionContinuation. A failure in the base method therefore
        // rolls back every write it made, including inserts done through insertActivities or
        // deleteActivity.
        return ActivityDaoImpl.super.updateActivitiesInRange(activities, from, to, transactionContinuation);
      }
    }, continuation);
  }

  /**
   * Runs ActivitiesDao's updateActivitiesFrom with the given list and partitionDate as one atomic
   * unit of work.
   */
  @Override
  public Object updateActivitiesFrom(final List<ActivityEntity> activities, final int partitionDate,
      final Continuation<? super Unit> continuation) {
    // Runs the base implementation inside a database transaction
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> transactionContinuation) {
        // The base method's result is returned as is, and any exception it throws ends the
        // transaction without committing.
        return ActivityDaoImpl.super.updateActivitiesFrom(activities, partitionDate, transactionContinuation);
      }
    }, continuation);
  }
}
