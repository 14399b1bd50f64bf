/*
 * Defines the Room database that stores `MeetHeartRatePoint` rows in one table and hands out the
 * DAO that reads and writes them. `createOpenHelper` wraps an `OpenHelperDelegate` in a
 * `RoomOpenHelper` at schema version 2. On first open, that helper calls `createAllTables` and
 * `onCreate`. On later opens it checks the schema with `onValidateSchema`, and on every open it
 * ends in `onOpen`. The `InvalidationTracker` watches the single table, so writes made through the
 * DAO notify observers. `getMeetDao` builds one `MeetHeartRatePointDao` lazily and shares it
 * across threads.
 */
package com.solnotor.mywellness.meet.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class MeetDatabase_Impl extends MeetDatabase {

    /**
     * Written once under the lock in `getMeetDao`; `volatile` lets the unlocked first check see a
     * fully built DAO.
     */
    private volatile MeetDao meetDao;

    /**
     * Receives lifecycle calls from `RoomOpenHelper`: create, drop, open, migrate and schema
     * validation.
     */
    class OpenHelperDelegate extends RoomOpenHelper.Delegate {
        OpenHelperDelegate(int version) {
            super(version);
        }

        @Override // androidx.room.RoomOpenHelper.Delegate
        public void createAllTables(SupportSQLiteDatabase db) {
            // The column names, types, NOT NULL flags and primary key here must match the expected
            // `TableInfo` built in `onValidateSchema`, or validation fails on the next open.
            db.execSQL("CREATE TABLE IF NOT EXISTS `MeetHeartRatePoint` (`id` TEXT NOT NULL, `externalId` TEXT NOT NULL, `heartRate` INTEGER NOT NULL, `userTimerMills` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            // This index backs the `externalId = ?` filter in `findMeets`, and `onValidateSchema`
            // expects it to exist.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_MeetHeartRatePoint_externalId` ON `MeetHeartRatePoint` (`externalId`)");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE on the fixed id 42 keeps a single row. The stored string equals
            // the identity hash passed to `RoomOpenHelper` in `createOpenHelper`, which is what
            // lets later opens accept the file.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d91579e9f8a2861c7aafc8aba339917')");
        }

        @Override // androidx.room.RoomOpenHelper.Delegate
        public void dropAllTables(SupportSQLiteDatabase db) {
            // Drops only the entity table, then tells each registered callback about the
            // destructive migration.
            db.execSQL("DROP TABLE IF EXISTS `MeetHeartRatePoint`");
            if (MeetDatabase_Impl.this.mCallbacks != null) {
                int size = MeetDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    ((RoomDatabase.Callback) MeetDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(db);
                }
            }
        }

        @Override // androidx.room.RoomOpenHelper.Delegate
        public void onCreate(SupportSQLiteDatabase db) {
            if (MeetDatabase_Impl.this.mCallbacks != null) {
                int size = MeetDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    ((RoomDatabase.Callback) MeetDatabase_Impl.this.mCallbacks.get(i)).onCreate(db);
                }
            }
        }

        @Override // androidx.room.RoomOpenHelper.Delegate
        public void onOpen(SupportSQLiteDatabase db) {
            // Stores the handle before the invalidation tracker is initialised and the callbacks
            // run, so both see an open database.
            MeetDatabase_Impl.this.mDatabase = db;
            MeetDatabase_Impl.this.internalInitInvalidationTracker(db);
            if (MeetDatabase_Impl.this.mCallbacks != null) {
                int size = MeetDatabase_Impl.this.mCallbacks.size();
                for (int i = 0; i < size; i++) {
                    ((RoomDatabase.Callback) MeetDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                }
            }
        }

        @Override // androidx.room.RoomOpenHelper.Delegate
        public void onPostMigrate(SupportSQLiteDatabase db) {
        }

        @Override // androidx.room.RoomOpenHelper.Delegate
        public void onPreMigrate(SupportSQLiteDatabase db) {
            // Runs before any migration step, removing sync triggers that `DBUtil` manages so that
            // migrations can alter tables freely.
            androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
        }

        @Override // androidx.room.RoomOpenHelper.Delegate
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // The fourth argument is the primary-key position: 1 for `id`, 0 for every other
            // column.
            HashMap columns = new HashMap(5);
            columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
            columns.put("externalId", new TableInfo.Column("externalId", "TEXT", true, 0, null, 1));
            columns.put("heartRate", new TableInfo.Column("heartRate", "INTEGER", true, 0, null, 1));
            columns.put("userTimerMills", new TableInfo.Column("userTimerMills", "INTEGER", true, 0, null, 1));
            columns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
            HashSet foreignKeys = new HashSet(0);
            HashSet indices = new HashSet(1);
            indices.add(new TableInfo.Index("index_MeetHeartRatePoint_externalId", false, Arrays.asList("externalId")));
            TableInfo expected = new TableInfo("MeetHeartRatePoint", columns, foreignKeys, indices);
            TableInfo existing = TableInfo.read(db, "MeetHeartRatePoint");
            // Equality compares columns, foreign keys and indices. On a mismatch the result
            // carries a message listing both the expected and the found table, and the open fails.
            if (expected.equals(existing)) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
            return new RoomOpenHelper.ValidationResult(false, "MeetHeartRatePoint(com.solnotor.mywellness.meet.local.MeetHeartRatePoint).\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables and no views, so only
        // `MeetHeartRatePoint` is observed.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "MeetHeartRatePoint");
    }

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 2 and the identity hash are compared against the stored database, to decide
        // between creating it, migrating it or validating it.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new OpenHelperDelegate(2), "5d91579e9f8a2861c7aafc8aba339917", "d25476a57d7a7338deabf622ae40634f");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(openHelper);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws if called on the main thread, because this method deletes rows and then vacuums.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `MeetHeartRatePoint`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in `finally`, so it happens even if the delete fails. A full checkpoint writes
            // the WAL back into the main file; VACUUM is skipped while an outer transaction is
            // open, because SQLite rejects it inside one.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // com.solnotor.mywellness.meet.database.MeetDatabase
    public MeetDao getMeetDao() {
        MeetDao meetDao;
        // A fast path without the lock. The second check inside the lock stops two threads that
        // both saw null from building two DAOs.
        if (this.meetDao != null) {
            return this.meetDao;
        }
        synchronized (this) {
            if (this.meetDao == null) {
                this.meetDao = new MeetHeartRatePointDao(this);
            }
            meetDao = this.meetDao;
        }
        return meetDao;
    }
}
