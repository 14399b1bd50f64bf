/*
 * Room database for a single table of calendar event filters at schema version 1. createOpenHelper
 * builds a RoomOpenHelper delegate that creates, drops, opens and validates the
 * CalendarEventFilter table and forwards lifecycle events to any registered callbacks. The open
 * helper itself comes from the configured factory. The invalidation tracker watches that one
 * table, clearAllTables empties it, and filtersDao lazily builds one shared DAO instance.
 */
package com.solnotor.mywellness.v2.data.calendar.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FiltersDatabase_Impl extends FiltersDatabase {
  // The field is volatile so that a DAO published inside the synchronized block is seen by threads
  // taking the unsynchronized fast path in filtersDao.
  private volatile FiltersDao filterDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The first string after the delegate is the identity
    // hash, which must equal the one written into room_master_table below; the second is the
    // legacy hash.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column types and nullability here must agree with the TableInfo built in
        // onValidateSchema, or opening the database fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CalendarEventFilter` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `isEditable` INTEGER NOT NULL, `lastAppliedDate` INTEGER, `_facilitiesId` TEXT, `facilitiesId` TEXT NOT NULL, `classes` TEXT NOT NULL, `trainers` TEXT NOT NULL, `rooms` TEXT NOT NULL, `_times` TEXT, `times` TEXT NOT NULL, `virtualType` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash in room_master_table, where later opens read it back to
        // detect a changed schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '577b06bb7ec03935f49b05d13e99d14f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `CalendarEventFilter`");
        // Callbacks hear of the destructive migration only after the table is dropped, so they see
        // the database without it.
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
        // mDatabase is set before the invalidation tracker is initialized and before callbacks
        // run, so both can use the open database.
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
        // Runs before any migration steps are applied.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCalendarEventFilter = new HashMap<String, TableInfo.Column>(12);
        // The Column arguments are the name, the SQL type, not-null, the position in the primary
        // key (1 only for id) and the default value (none here).
        _columnsCalendarEventFilter.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCalendarEventFilter.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCalendarEventFilter.put("isEditable", new TableInfo.Column("isEditable", "INTEGER", true, 0, null, 1));
        _columnsCalendarEventFilter.put("lastAppliedDate", new TableInfo.Column("lastAppliedDate", "INTEGER", false, 0, null, 1));
        _columnsCalendarEventFilter.put("_facilitiesId", new TableInfo.Column("_facilitiesId", "TEXT", false, 0, null, 1));
        _columnsCalendarEventFilter.put("facilitiesId", new TableInfo.Column("facilitiesId", "TEXT", true, 0, null, 1));
        _columnsCalendarEventFilter.put("classes", new TableInfo.Column("classes", "TEXT", true, 0, null, 1));
        _columnsCalendarEventFilter.put("trainers", new TableInfo.Column("trainers", "TEXT", true, 0, null, 1));
        _columnsCalendarEventFilter.put("rooms", new TableInfo.Column("rooms", "TEXT", true, 0, null, 1));
        _columnsCalendarEventFilter.put("_times", new TableInfo.Column("_times", "TEXT", false, 0, null, 1));
        _columnsCalendarEventFilter.put("times", new TableInfo.Column("times", "TEXT", true, 0, null, 1));
        _columnsCalendarEventFilter.put("virtualType", new TableInfo.Column("virtualType", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalendarEventFilter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalendarEventFilter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalendarEventFilter = new TableInfo("CalendarEventFilter", _columnsCalendarEventFilter, _foreignKeysCalendarEventFilter, _indicesCalendarEventFilter);
        // Reads the live table's columns, foreign keys and indices from the opened database for
        // comparison.
        final TableInfo _existingCalendarEventFilter = TableInfo.read(_db, "CalendarEventFilter");
        if (!_infoCalendarEventFilter.equals(_existingCalendarEventFilter)) {
          // The failure message shows both the expected and the found table info, so a schema
          // mismatch can be traced to the column that differs.
          return new RoomOpenHelper.ValidationResult(false, "CalendarEventFilter(com.solnotor.mywellness.v2.data.calendar.local.model.CalendarEventFilter).\n"
                  + " Expected:\n" + _infoCalendarEventFilter + "\n"
                  + " Found:\n" + _existingCalendarEventFilter);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "577b06bb7ec03935f49b05d13e99d14f", "3daf052346b89fbf57622a9ee8dbba50");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // This class supplies only the database name and the open callback; the configured factory
    // decides which SQLite open helper is used.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only CalendarEventFilter is observed, with no shadow tables or views, so observers are
    // notified only when that table changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CalendarEventFilter");
  }

  @Override
  public void clearAllTables() {
    // Must not run on the main thread, because the delete, checkpoint and vacuum all do blocking
    // disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CalendarEventFilter`");
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and vacuum run in finally, after the transaction ends, even if the delete
      // threw. VACUUM is skipped while an outer transaction is still open, because SQLite rejects
      // it inside a transaction.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FiltersDao filtersDao() {
    // Double-checked locking: the first read avoids locking once the DAO exists, and the second
    // check inside the lock stops two threads from each creating one.
    if (filterDao != null) {
      return filterDao;
    } else {
      synchronized(this) {
        if(filterDao == null) {
          filterDao = new CalendarEventFilterDaoImpl(this);
        }
        return filterDao;
      }
    }
  }

}
