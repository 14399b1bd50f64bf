/*
 * Builds and runs the Room database that holds the single table EquipmentAvailability.
 * createOpenHelper hands the SQLite helper a delegate that creates, drops and checks the version 2
 * schema and passes create, open and destructive-migration events on to any registered callbacks.
 * createInvalidationTracker tells the tracker to watch that table, clearAllTables empties it, and
 * cmsDao lazily builds one shared EquipmentAvailabilityDaoImpl bound to this database. On open,
 * the database handle and the tracker are set up before the callbacks run, so the callbacks
 * already see a ready database.
 */
package com.solnotor.mywellness.v2.data.cms.local.database;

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

public final class CmsDatabase_Impl extends CmsDatabase {
  /**
   * Read without a lock on the fast path of cmsDao; volatile makes sure a thread that sees a
   * non-null value also sees the fully built DAO.
   */
  private volatile CmsDao equipmentAvailabilityDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built for schema version 2, and the first hash passed after it must match
    // the one written into room_master_table in createAllTables, because that stored value is how
    // a later open tells whether the schema is unchanged.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the text primary key, equipments and equipmentAvailable are the only nullable
        // columns, and every other column is NOT NULL text; onValidateSchema expects exactly this
        // shape.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EquipmentAvailability` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `eqDescription` TEXT NOT NULL, `eqImage` TEXT NOT NULL, `equipments` INTEGER, `equipmentAvailable` INTEGER, `equipmentCodes` TEXT NOT NULL, `tag` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_EquipmentAvailability_id` ON `EquipmentAvailability` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row key is fixed, so INSERT OR REPLACE overwrites the one stored hash instead of
        // adding rows.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '08694dbd757e691e23606531b68c7365')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Called when a destructive migration wipes the schema; the table is dropped first and the
        // callbacks are told only afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `EquipmentAvailability`");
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
        // mDatabase is stored before the tracker is set up and before any callback runs, so both
        // already work against the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each column here must mirror the CREATE TABLE statement: the fourth argument is the
        // primary key position (1 only for id), and the third is true wherever the column is NOT
        // NULL.
        final HashMap<String, TableInfo.Column> _columnsEquipmentAvailability = new HashMap<String, TableInfo.Column>(9);
        _columnsEquipmentAvailability.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipmentAvailability.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipmentAvailability.put("subtitle", new TableInfo.Column("subtitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipmentAvailability.put("eqDescription", new TableInfo.Column("eqDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipmentAvailability.put("eqImage", new TableInfo.Column("eqImage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipmentAvailability.put("equipments", new TableInfo.Column("equipments", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipmentAvailability.put("equipmentAvailable", new TableInfo.Column("equipmentAvailable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipmentAvailability.put("equipmentCodes", new TableInfo.Column("equipmentCodes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEquipmentAvailability.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEquipmentAvailability = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEquipmentAvailability = new HashSet<TableInfo.Index>(1);
        _indicesEquipmentAvailability.add(new TableInfo.Index("index_EquipmentAvailability_id", false, Arrays.asList("id")));
        final TableInfo _infoEquipmentAvailability = new TableInfo("EquipmentAvailability", _columnsEquipmentAvailability, _foreignKeysEquipmentAvailability, _indicesEquipmentAvailability);
        final TableInfo _existingEquipmentAvailability = TableInfo.read(_db, "EquipmentAvailability");
        // Any difference in columns, types, nullability or the id index between the expected and
        // the stored table fails validation, and the message shows both descriptions side by side.
        if (! _infoEquipmentAvailability.equals(_existingEquipmentAvailability)) {
          return new RoomOpenHelper.ValidationResult(false, "EquipmentAvailability(com.solnotor.mywellness.v2.data.cms.local.models.EquipmentAvailability).\n"
                  + " Expected:\n" + _infoEquipmentAvailability + "\n"
                  + " Found:\n" + _existingEquipmentAvailability);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "08694dbd757e691e23606531b68c7365", "2a754ad6cab4df67c52de5cafb652cbd");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The actual helper comes from the factory in the configuration, so the database name and the
    // callback above are the only settings given here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no full-text shadow tables and no views, so
    // EquipmentAvailability is the only table watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "EquipmentAvailability");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The DELETE runs inside a transaction, so it either removes every row or none.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `EquipmentAvailability`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends the write-ahead log is fully checkpointed, and VACUUM runs only
      // if no outer transaction is still open, since SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CmsDao cmsDao() {
    // Double-checked locking: once the DAO exists, callers skip the lock, and the second null test
    // inside it stops two threads from each building one.
    if (equipmentAvailabilityDao != null) {
      return equipmentAvailabilityDao;
    } else {
      synchronized(this) {
        if(equipmentAvailabilityDao == null) {
          equipmentAvailabilityDao = new EquipmentAvailabilityDaoImpl(this);
        }
        return equipmentAvailabilityDao;
      }
    }
  }
}
