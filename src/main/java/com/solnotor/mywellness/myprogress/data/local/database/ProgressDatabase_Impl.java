/*
 * Room implementation of the progress database, with three tables of biometric categories,
 * biometric descriptors and measurement descriptors. createOpenHelper supplies the delegate Room
 * calls to create, drop, validate and open the schema, and passes it to the configured SQLite
 * helper factory. createInvalidationTracker names the same three tables for change observation,
 * clearAllTables empties them, and getMeasurementDao lazily creates one DAO kept for the life of
 * the instance. Table names, columns and the schema version must agree across createAllTables,
 * onValidateSchema, dropAllTables, the tracker and clearAllTables.
 */
package com.solnotor.mywellness.myprogress.data.local.database;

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

public final class ProgressDatabase_Impl extends ProgressDatabase {
    /**
     * Volatile so the instance written inside the synchronized block is fully visible to threads
     * taking the unsynchronized fast path in getMeasurementDao.
     */
    private volatile MeasurementDao dao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 6 passed to the delegate is the schema version. The first hash passed after it must
        // match the identity_hash stored in room_master_table, or Room treats the file as a
        // different schema.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
            // Called by Room for a new database file. IF NOT EXISTS keeps a rerun harmless, and
            // INSERT OR REPLACE keeps room_master_table at one fixed-id row holding the hash that
            // later opens compare against.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Keyed by type, not name; every column is NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BiometricCategory` (`name` TEXT NOT NULL, `type` TEXT NOT NULL, `pictureUrl` TEXT NOT NULL, PRIMARY KEY(`type`))");
                // category, idealRangeMin and idealRangeMax are the only nullable columns, and
                // onValidateSchema must list the same types and nullability.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BiometricDescriptor` (`unitString` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `unit` TEXT NOT NULL, `category` TEXT, `increment` REAL NOT NULL, `pictureUrl` TEXT NOT NULL, `rangeMin` REAL NOT NULL, `rangeMax` REAL NOT NULL, `idealRangeMin` REAL, `idealRangeMax` REAL, PRIMARY KEY(`id`))");
                // Only category may be null here.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MeasurementDescriptor` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `biometrics` TEXT NOT NULL, `category` TEXT, `pictureUrl` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ffbcb73ec4a83d7bc90f7caf7ccaf54b')");
            }

            // Used by Room for a destructive migration. After the drops, each registered callback
            // gets onDestructiveMigration before Room recreates the tables through
            // createAllTables.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `BiometricCategory`");
                _db.execSQL("DROP TABLE IF EXISTS `BiometricDescriptor`");
                _db.execSQL("DROP TABLE IF EXISTS `MeasurementDescriptor`");
                // The callback list may be null, so each dispatch is guarded.
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // mDatabase and the invalidation tracker are set before user onOpen callbacks run, so
            // a callback that queries or observes tables finds them ready.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Removes Room's FTS content-sync triggers before any migration step runs.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Room calls this after creation or migration. Each table's expected description is
            // compared with what TableInfo.read finds in the file. The first mismatch returns an
            // invalid result carrying both descriptions, and Room then refuses to open the
            // database.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsBiometricCategory = new HashMap<String, TableInfo.Column>(3);
                // Column arguments are name, SQL type, NOT NULL flag, primary-key position (0
                // means not in the key), default value and where the definition came from. type
                // has position 1 because it is this table's primary key.
                _columnsBiometricCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsBiometricCategory.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, 1));
                _columnsBiometricCategory.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", true, 0, null, 1));
                // No foreign keys or indices are declared, so the file must have none for the
                // comparison to pass.
                final HashSet<TableInfo.ForeignKey> _foreignKeysBiometricCategory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBiometricCategory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBiometricCategory = new TableInfo("BiometricCategory", _columnsBiometricCategory, _foreignKeysBiometricCategory, _indicesBiometricCategory);
                final TableInfo _existingBiometricCategory = TableInfo.read(_db, "BiometricCategory");
                if (!_infoBiometricCategory.equals(_existingBiometricCategory)) {
                    return new RoomOpenHelper.ValidationResult(false, "BiometricCategory(com.solnotor.mywellness.myprogress.data.local.model.measures.BiometricCategory).\n"
                            + " Expected:\n" + _infoBiometricCategory + "\n"
                            + " Found:\n" + _existingBiometricCategory);
                }
                final HashMap<String, TableInfo.Column> _columnsBiometricDescriptor = new HashMap<String, TableInfo.Column>(11);
                _columnsBiometricDescriptor.put("unitString", new TableInfo.Column("unitString", "TEXT", true, 0, null, 1));
                _columnsBiometricDescriptor.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsBiometricDescriptor.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsBiometricDescriptor.put("unit", new TableInfo.Column("unit", "TEXT", true, 0, null, 1));
                _columnsBiometricDescriptor.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                _columnsBiometricDescriptor.put("increment", new TableInfo.Column("increment", "REAL", true, 0, null, 1));
                _columnsBiometricDescriptor.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", true, 0, null, 1));
                _columnsBiometricDescriptor.put("rangeMin", new TableInfo.Column("rangeMin", "REAL", true, 0, null, 1));
                _columnsBiometricDescriptor.put("rangeMax", new TableInfo.Column("rangeMax", "REAL", true, 0, null, 1));
                _columnsBiometricDescriptor.put("idealRangeMin", new TableInfo.Column("idealRangeMin", "REAL", false, 0, null, 1));
                _columnsBiometricDescriptor.put("idealRangeMax", new TableInfo.Column("idealRangeMax", "REAL", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBiometricDescriptor = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBiometricDescriptor = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBiometricDescriptor = new TableInfo("BiometricDescriptor", _columnsBiometricDescriptor, _foreignKeysBiometricDescriptor, _indicesBiometricDescriptor);
                final TableInfo _existingBiometricDescriptor = TableInfo.read(_db, "BiometricDescriptor");
                if (!_infoBiometricDescriptor.equals(_existingBiometricDescriptor)) {
                    return new RoomOpenHelper.ValidationResult(false, "BiometricDescriptor(com.solnotor.mywellness.myprogress.data.local.model.measures.BiometricDescriptor).\n"
                            + " Expected:\n" + _infoBiometricDescriptor + "\n"
                            + " Found:\n" + _existingBiometricDescriptor);
                }
                final HashMap<String, TableInfo.Column> _columnsMeasurementDescriptor = new HashMap<String, TableInfo.Column>(5);
                _columnsMeasurementDescriptor.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsMeasurementDescriptor.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsMeasurementDescriptor.put("biometrics", new TableInfo.Column("biometrics", "TEXT", true, 0, null, 1));
                _columnsMeasurementDescriptor.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                _columnsMeasurementDescriptor.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMeasurementDescriptor = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMeasurementDescriptor = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMeasurementDescriptor = new TableInfo("MeasurementDescriptor", _columnsMeasurementDescriptor, _foreignKeysMeasurementDescriptor, _indicesMeasurementDescriptor);
                final TableInfo _existingMeasurementDescriptor = TableInfo.read(_db, "MeasurementDescriptor");
                if (!_infoMeasurementDescriptor.equals(_existingMeasurementDescriptor)) {
                    return new RoomOpenHelper.ValidationResult(false, "MeasurementDescriptor(com.solnotor.mywellness.myprogress.data.local.model.measures.MeasurementDescriptor).\n"
                            + " Expected:\n" + _infoMeasurementDescriptor + "\n"
                            + " Found:\n" + _existingMeasurementDescriptor);
                }
                // Reached only when all three tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ffbcb73ec4a83d7bc90f7caf7ccaf54b", "7265034309bc5840cb2398e45220cd78");
        // The helper is built with the database file name and the RoomOpenHelper callback. The
        // factory from the configuration decides which SQLite implementation opens it.
        final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _sqliteConfigBuilder.name(configuration.name);
        _sqliteConfigBuilder.callback(_openCallback);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty maps: there are no FTS shadow tables and no views built on these tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observers are notified only for changes to these three tables; a new table must be added
        // here as well.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "BiometricCategory",
                "BiometricDescriptor", "MeasurementDescriptor");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, because the deletes and VACUUM block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes commit together or not at all; with no foreign keys declared,
            // their order does not matter.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `BiometricCategory`");
            _db.execSQL("DELETE FROM `BiometricDescriptor`");
            _db.execSQL("DELETE FROM `MeasurementDescriptor`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint moves WAL content into the main file before VACUUM. VACUUM is skipped
            // while an outer transaction is still open, since SQLite cannot vacuum inside a
            // transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public MeasurementDao getMeasurementDao() {
        // Double-checked locking: the unsynchronized read returns an existing DAO cheaply, and the
        // second check under the lock stops two threads from each creating one.
        if (dao != null) {
            return dao;
        } else {
            synchronized(this) {
                if(dao == null) {
                    dao = new BiometricDaoImpl(this);
                }
                return dao;
            }
        }
    }
}
