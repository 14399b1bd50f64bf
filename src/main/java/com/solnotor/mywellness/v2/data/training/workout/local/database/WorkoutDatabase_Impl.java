/*
 * Sets up the Room database for schema version 1 with the EquipmentTags and Equipment tables.
 * createOpenHelper gives RoomOpenHelper a delegate with several jobs: it creates the tables on a
 * fresh file, drops them during destructive migration, passes create and open events to registered
 * callbacks, and compares the schema on disk against the expected TableInfo.
 * createInvalidationTracker watches both tables, clearAllTables empties them and compacts the
 * file, and getEquipmentDao creates one EquipmentDaoImpl lazily and returns it on every call.
 */
package com.solnotor.mywellness.v2.data.training.workout.local.database;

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

public final class WorkoutDatabase_Impl extends WorkoutDatabase {
  /**
   * volatile so that a DAO published inside the synchronized block is visible to threads that read
   * it on the unlocked fast path.
   */
  private volatile EquipmentDao _equipmentDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. The identity hash passed after this delegate must equal the one
    // createAllTables writes into room_master_table, because RoomOpenHelper compares the stored
    // value with the expected one when it opens an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL except lastUpdate, which is what makes a null Date storable in
        // the DAO's insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EquipmentTags` (`id` INTEGER NOT NULL, `tags` TEXT NOT NULL, `strengthEqCodesWithActiveNFC` TEXT NOT NULL, `lastUpdate` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Equipment` (`id` TEXT NOT NULL, `nAttr` INTEGER NOT NULL, `equipmentLabel` INTEGER NOT NULL, `equipmentTypeName` TEXT NOT NULL, `equipmentUsageTypes` TEXT NOT NULL, `name` TEXT NOT NULL, `pictureThumbUrl` TEXT NOT NULL, `pictureUrl` TEXT NOT NULL, `isInFacility` INTEGER NOT NULL, `addQrCode` INTEGER NOT NULL, `isCardio` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // This index must also appear in the Equipment TableInfo built in onValidateSchema, or
        // validation fails on every open.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Equipment_equipmentUsageTypes` ON `Equipment` (`equipmentUsageTypes`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a6700fa0793aad818efb124ea3f77c87')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration. The tables are dropped first, then each callback's
        // onDestructiveMigration runs.
        _db.execSQL("DROP TABLE IF EXISTS `EquipmentTags`");
        _db.execSQL("DROP TABLE IF EXISTS `Equipment`");
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference is set and the invalidation tracker is initialized before the
        // callbacks run, so callback code already sees an open, tracked database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops the triggers that keep FTS tables in sync; neither table here is an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // In each Column, the third argument marks NOT NULL and the fourth gives the primary-key
        // position (1 for id, 0 for other columns), matching the CREATE TABLE statements.
        final HashMap<String, TableInfo.Column> _columnsEquipmentTags = new HashMap<String, TableInfo.Column>(4);
        _columnsEquipmentTags.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsEquipmentTags.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, 1));
        _columnsEquipmentTags.put("strengthEqCodesWithActiveNFC", new TableInfo.Column("strengthEqCodesWithActiveNFC", "TEXT", true, 0, null, 1));
        _columnsEquipmentTags.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEquipmentTags = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEquipmentTags = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEquipmentTags = new TableInfo("EquipmentTags", _columnsEquipmentTags, _foreignKeysEquipmentTags, _indicesEquipmentTags);
        final TableInfo _existingEquipmentTags = TableInfo.read(_db, "EquipmentTags");
        // Any difference in columns, types, nullability, keys or indices fails validation, and the
        // message shows both the expected and the found table.
        if (! _infoEquipmentTags.equals(_existingEquipmentTags)) {
          return new RoomOpenHelper.ValidationResult(false, "EquipmentTags(com.solnotor.mywellness.v2.data.training.workout.local.model.EquipmentTags).\n"
                  + " Expected:\n" + _infoEquipmentTags + "\n"
                  + " Found:\n" + _existingEquipmentTags);
        }
        final HashMap<String, TableInfo.Column> _columnsEquipment = new HashMap<String, TableInfo.Column>(11);
        _columnsEquipment.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsEquipment.put("nAttr", new TableInfo.Column("nAttr", "INTEGER", true, 0, null, 1));
        _columnsEquipment.put("equipmentLabel", new TableInfo.Column("equipmentLabel", "INTEGER", true, 0, null, 1));
        _columnsEquipment.put("equipmentTypeName", new TableInfo.Column("equipmentTypeName", "TEXT", true, 0, null, 1));
        _columnsEquipment.put("equipmentUsageTypes", new TableInfo.Column("equipmentUsageTypes", "TEXT", true, 0, null, 1));
        _columnsEquipment.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsEquipment.put("pictureThumbUrl", new TableInfo.Column("pictureThumbUrl", "TEXT", true, 0, null, 1));
        _columnsEquipment.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", true, 0, null, 1));
        _columnsEquipment.put("isInFacility", new TableInfo.Column("isInFacility", "INTEGER", true, 0, null, 1));
        _columnsEquipment.put("addQrCode", new TableInfo.Column("addQrCode", "INTEGER", true, 0, null, 1));
        _columnsEquipment.put("isCardio", new TableInfo.Column("isCardio", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEquipment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEquipment = new HashSet<TableInfo.Index>(1);
        _indicesEquipment.add(new TableInfo.Index("index_Equipment_equipmentUsageTypes", false, Arrays.asList("equipmentUsageTypes")));
        final TableInfo _infoEquipment = new TableInfo("Equipment", _columnsEquipment, _foreignKeysEquipment, _indicesEquipment);
        final TableInfo _existingEquipment = TableInfo.read(_db, "Equipment");
        if (! _infoEquipment.equals(_existingEquipment)) {
          return new RoomOpenHelper.ValidationResult(false, "Equipment(com.solnotor.mywellness.v2.data.training.workout.local.model.Equipment).\n"
                  + " Expected:\n" + _infoEquipment + "\n"
                  + " Found:\n" + _existingEquipment);
        }
        // Reached only when both tables match their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "a6700fa0793aad818efb124ea3f77c87", "69a62226d29f922037c572e050a13a39");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the helper, so the SQLite implementation is chosen
    // by whoever configured the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two tables are observed. There are no shadow tables and no views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "EquipmentTags","Equipment");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `EquipmentTags`");
      _db.execSQL("DELETE FROM `Equipment`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes changes back into the main file.
      // VACUUM then runs only if no outer transaction is still open, because SQLite cannot vacuum
      // inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public EquipmentDao getEquipmentDao() {
    // Double-checked locking: the fast path skips the lock, and the recheck inside synchronized
    // ensures that only one EquipmentDaoImpl is created when threads race.
    if (_equipmentDao != null) {
      return _equipmentDao;
    } else {
      synchronized(this) {
        if(_equipmentDao == null) {
          _equipmentDao = new EquipmentDaoImpl(this);
        }
        return _equipmentDao;
      }
    }
  }
}
