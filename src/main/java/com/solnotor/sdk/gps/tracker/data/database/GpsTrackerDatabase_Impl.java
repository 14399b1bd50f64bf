/*
 * Implements the Room database for GPS activity tracking. It declares three tables (activities,
 * their location points and their heart-rate points), creates, drops and validates them through a
 * RoomOpenHelper at schema version 4, and hands out a single activity DAO. Room calls
 * createOpenHelper when the database is built, and the delegate's callbacks then run on create,
 * open and migration. The invalidation tracker watches the same three tables, so observers learn
 * of writes to them. clearAllTables empties all three in one transaction.
 */
package com.solnotor.sdk.gps.tracker.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class GpsTrackerDatabase_Impl extends GpsTrackerDatabase {
  /**
   * Declared volatile so that the double-checked creation in getActivityDao hands other threads a
   * fully built DAO.
   */
  private volatile GpsActivityDao _activityDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 4 is the schema version. The delegate supplies the SQL and the checks that RoomOpenHelper
    // runs when the file is created, opened, upgraded or found to differ. The first string passed
    // after the delegate must equal the value written into room_master_table below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each CREATE uses IF NOT EXISTS, so running it against a file that already has the table
        // does nothing instead of failing. Column types and NOT NULL flags here must match
        // onValidateSchema exactly, or the next open reports a schema mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GpsActivity` (`id` TEXT NOT NULL, `serverId` TEXT NOT NULL, `createDate` INTEGER NOT NULL, `updateDate` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `distance` INTEGER NOT NULL, `avgSpeed` REAL NOT NULL, `calories` INTEGER NOT NULL, `moves` INTEGER NOT NULL, `config` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_GpsActivity_serverId` ON `GpsActivity` (`serverId`)");
        // activityId here is the only column in the three tables declared without NOT NULL.
        // Validation mirrors this by giving that column notNull false.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GpsActivityPoint` (`id` TEXT NOT NULL, `activityId` TEXT, `timestamp` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `altitude` REAL NOT NULL, `distance` INTEGER NOT NULL, `speed` REAL NOT NULL, `calories` REAL NOT NULL, `moves` REAL NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_GpsActivityPoint_activityId` ON `GpsActivityPoint` (`activityId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GpsActivityHeartRatePoint` (`id` TEXT NOT NULL, `activityId` TEXT NOT NULL, `heartRate` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_GpsActivityHeartRatePoint_activityId` ON `GpsActivityHeartRatePoint` (`activityId`)");
        // room_master_table holds one row, id 42, whose identity_hash RoomOpenHelper compares with
        // the expected hash on later opens. INSERT OR REPLACE keeps it to a single row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '36087ff6f7a498dd25ee0abe3bce1852')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // These drops run during a destructive migration. Once the tables are gone, each
        // registered callback is told through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `GpsActivity`");
        _db.execSQL("DROP TABLE IF EXISTS `GpsActivityPoint`");
        _db.execSQL("DROP TABLE IF EXISTS `GpsActivityHeartRatePoint`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and change tracking is started first, so callbacks that run
        // afterwards see a database whose table changes are already observed.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before migration steps alter the tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsGpsActivity = new HashMap<String, TableInfo.Column>(10);
        _columnsGpsActivity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsActivity.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsActivity.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsActivity.put("updateDate", new TableInfo.Column("updateDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsActivity.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsActivity.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsActivity.put("avgSpeed", new TableInfo.Column("avgSpeed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsActivity.put("calories", new TableInfo.Column("calories", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsActivity.put("moves", new TableInfo.Column("moves", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsActivity.put("config", new TableInfo.Column("config", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty set means validation also requires the existing table to have no foreign keys.
        final HashSet<TableInfo.ForeignKey> _foreignKeysGpsActivity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGpsActivity = new HashSet<TableInfo.Index>(1);
        // false marks the index as non-unique, so several activities may share a serverId.
        _indicesGpsActivity.add(new TableInfo.Index("index_GpsActivity_serverId", false, Arrays.asList("serverId")));
        final TableInfo _infoGpsActivity = new TableInfo("GpsActivity", _columnsGpsActivity, _foreignKeysGpsActivity, _indicesGpsActivity);
        final TableInfo _existingGpsActivity = TableInfo.read(_db, "GpsActivity");
        // TableInfo equality covers name, columns, foreign keys and indices. The first table that
        // differs ends validation, and the tables after it are not checked.
        if (! _infoGpsActivity.equals(_existingGpsActivity)) {
          return new RoomOpenHelper.ValidationResult(false, "GpsActivity(com.solnotor.sdk.gps.tracker.data.local.model.GpsActivity).\n"
                  + " Expected:\n" + _infoGpsActivity + "\n"
                  + " Found:\n" + _existingGpsActivity);
        }
        final HashMap<String, TableInfo.Column> _columnsGpsActivityPoint = new HashMap<String, TableInfo.Column>(11);
        _columnsGpsActivityPoint.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsActivityPoint.put("activityId", new TableInfo.Column("activityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsActivityPoint.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsActivityPoint.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsActivityPoint.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsActivityPoint.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsActivityPoint.put("altitude", new TableInfo.Column("altitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsActivityPoint.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsActivityPoint.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsActivityPoint.put("calories", new TableInfo.Column("calories", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsActivityPoint.put("moves", new TableInfo.Column("moves", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGpsActivityPoint = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGpsActivityPoint = new HashSet<TableInfo.Index>(1);
        _indicesGpsActivityPoint.add(new TableInfo.Index("index_GpsActivityPoint_activityId", false, Arrays.asList("activityId")));
        final TableInfo _infoGpsActivityPoint = new TableInfo("GpsActivityPoint", _columnsGpsActivityPoint, _foreignKeysGpsActivityPoint, _indicesGpsActivityPoint);
        final TableInfo _existingGpsActivityPoint = TableInfo.read(_db, "GpsActivityPoint");
        if (! _infoGpsActivityPoint.equals(_existingGpsActivityPoint)) {
          return new RoomOpenHelper.ValidationResult(false, "GpsActivityPoint(com.solnotor.sdk.gps.tracker.data.local.model.GpsActivityPoint).\n"
                  + " Expected:\n" + _infoGpsActivityPoint + "\n"
                  + " Found:\n" + _existingGpsActivityPoint);
        }
        final HashMap<String, TableInfo.Column> _columnsGpsActivityHeartRatePoint = new HashMap<String, TableInfo.Column>(4);
        _columnsGpsActivityHeartRatePoint.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsActivityHeartRatePoint.put("activityId", new TableInfo.Column("activityId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsActivityHeartRatePoint.put("heartRate", new TableInfo.Column("heartRate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsActivityHeartRatePoint.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGpsActivityHeartRatePoint = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGpsActivityHeartRatePoint = new HashSet<TableInfo.Index>(1);
        _indicesGpsActivityHeartRatePoint.add(new TableInfo.Index("index_GpsActivityHeartRatePoint_activityId", false, Arrays.asList("activityId")));
        final TableInfo _infoGpsActivityHeartRatePoint = new TableInfo("GpsActivityHeartRatePoint", _columnsGpsActivityHeartRatePoint, _foreignKeysGpsActivityHeartRatePoint, _indicesGpsActivityHeartRatePoint);
        final TableInfo _existingGpsActivityHeartRatePoint = TableInfo.read(_db, "GpsActivityHeartRatePoint");
        if (! _infoGpsActivityHeartRatePoint.equals(_existingGpsActivityHeartRatePoint)) {
          return new RoomOpenHelper.ValidationResult(false, "GpsActivityHeartRatePoint(com.solnotor.sdk.gps.tracker.data.local.model.GpsActivityHeartRatePoint).\n"
                  + " Expected:\n" + _infoGpsActivityHeartRatePoint + "\n"
                  + " Found:\n" + _existingGpsActivityHeartRatePoint);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "36087ff6f7a498dd25ee0abe3bce1852", "396cb196325a2f9346bc2f53e314075d");
    // The helper is built under the configured name with the RoomOpenHelper callback. The factory
    // from the configuration decides which SQLite implementation opens it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and only the three named
    // tables are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "GpsActivity","GpsActivityPoint","GpsActivityHeartRatePoint");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries,
    // since the deletes and VACUUM below block on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together, or none does if one fails, because
      // setTransactionSuccessful is reached only after the last DELETE.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `GpsActivity`");
      _db.execSQL("DELETE FROM `GpsActivityPoint`");
      _db.execSQL("DELETE FROM `GpsActivityHeartRatePoint`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the logged pages back into the
      // main file, and VACUUM then rebuilds the file to reclaim space. SQLite cannot run VACUUM
      // inside a transaction, so it is skipped while an outer one is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public GpsActivityDao getActivityDao() {
    // Double-checked locking: the unsynchronized read returns an existing DAO without taking the
    // lock. The second check inside the lock stops two threads that both saw null from creating
    // two instances.
    if (_activityDao != null) {
      return _activityDao;
    } else {
      synchronized(this) {
        if(_activityDao == null) {
          _activityDao = new GpsActivityDaoImpl(this);
        }
        return _activityDao;
      }
    }
  }
}
