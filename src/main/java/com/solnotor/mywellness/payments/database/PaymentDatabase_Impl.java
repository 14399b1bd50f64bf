/*
 * Implements PaymentDatabase for Room. createOpenHelper wires an OpenHelperDelegate into Room's
 * open helper, which runs createAllTables and onCreate on first open and onValidateSchema after
 * creating or migrating tables. On each open it checks the identity hash and then calls onOpen,
 * which stores the database and starts the invalidation tracker for Subscription and Product. The
 * two DAOs are built lazily on first request and then shared. clearAllTables empties both tables
 * in one transaction.
 */
package com.solnotor.mywellness.payments.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room database holding the Subscription and Product tables; the schema is checked against the
 * identity hash on every open.
 */
public final class PaymentDatabase_Impl extends PaymentDatabase {

    /**
     * Stored in room_master_table when the tables are created and compared with the stored copy on
     * later opens; if the stored copy differs, Room refuses to open the database.
     */
    private static final String IDENTITY_HASH = "b6f1c4e2a9d07a3f58e1c2d4a6b8f0e1";

    /**
     * volatile, so the double-checked creation in the getters gives other threads a fully built
     * DAO.
     */
    private volatile SubscriptionsDao subscriptionsDao;

    private volatile ProductsDao productsDao;

    class OpenHelperDelegate extends RoomOpenHelper.Delegate {
        /**
         * Room compares this version with the one stored in the file to decide whether to migrate.
         */
        OpenHelperDelegate(int version) {
            super(version);
        }

        @Override
        public void createAllTables(SupportSQLiteDatabase db) {
            // Nullable columns here match the "0" not-null flags in onValidateSchema. Column
            // names, types and nullability must change together in both places and with the
            // identity hash.
            db.execSQL("CREATE TABLE IF NOT EXISTS `Subscription` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `facilityId` TEXT NOT NULL, `subscriptionId` TEXT NOT NULL, `status` TEXT NOT NULL, `startDate` INTEGER, `currentPeriodStart` INTEGER, `currentPeriodEnd` INTEGER, `expirationTime` INTEGER, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `images` TEXT NOT NULL, `price` TEXT, `currency` TEXT NOT NULL, `interval` TEXT NOT NULL, `intervalCount` INTEGER NOT NULL, `trialStart` INTEGER, `trialEnd` INTEGER, `paymentMethod` TEXT, `permissions` TEXT NOT NULL, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `Product` (`id` TEXT NOT NULL, `facilityId` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `images` TEXT NOT NULL, `actions` TEXT NOT NULL, `price` TEXT, `permissions` TEXT NOT NULL, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE keeps a single row, so running creation again rewrites the hash
            // rather than adding a row.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
        }

        @Override
        public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `Subscription`");
            db.execSQL("DROP TABLE IF EXISTS `Product`");
            // mCallbacks is null when no callback was registered, so each loop is guarded.
            // Callbacks hear of the destructive migration only after both tables are dropped.
            if (PaymentDatabase_Impl.this.mCallbacks != null) {
                for (RoomDatabase.Callback callback : PaymentDatabase_Impl.this.mCallbacks) {
                    callback.onDestructiveMigration(db);
                }
            }
        }

        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            if (PaymentDatabase_Impl.this.mCallbacks != null) {
                for (RoomDatabase.Callback callback : PaymentDatabase_Impl.this.mCallbacks) {
                    callback.onCreate(db);
                }
            }
        }

        @Override
        public void onOpen(SupportSQLiteDatabase db) {
            // The database is stored and the tracker initialised before the callbacks run, so a
            // callback that queries or observes finds both ready.
            PaymentDatabase_Impl.this.mDatabase = db;
            PaymentDatabase_Impl.this.internalInitInvalidationTracker(db);
            if (PaymentDatabase_Impl.this.mCallbacks != null) {
                for (RoomDatabase.Callback callback : PaymentDatabase_Impl.this.mCallbacks) {
                    callback.onOpen(db);
                }
            }
        }

        @Override
        public void onPostMigrate(SupportSQLiteDatabase db) {
        }

        @Override
        public void onPreMigrate(SupportSQLiteDatabase db) {
            androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
        }

        @Override
        public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            RoomOpenHelper.ValidationResult subscriptions = validate(db, "Subscription", new String[][]{
                    {"id", "TEXT", "1"}, {"userId", "TEXT", "1"}, {"facilityId", "TEXT", "1"},
                    {"subscriptionId", "TEXT", "1"}, {"status", "TEXT", "1"}, {"startDate", "INTEGER", "0"},
                    {"currentPeriodStart", "INTEGER", "0"}, {"currentPeriodEnd", "INTEGER", "0"},
                    {"expirationTime", "INTEGER", "0"}, {"name", "TEXT", "1"}, {"description", "TEXT", "1"},
                    {"images", "TEXT", "1"}, {"price", "TEXT", "0"}, {"currency", "TEXT", "1"},
                    {"interval", "TEXT", "1"}, {"intervalCount", "INTEGER", "1"}, {"trialStart", "INTEGER", "0"},
                    {"trialEnd", "INTEGER", "0"}, {"paymentMethod", "TEXT", "0"}, {"permissions", "TEXT", "1"}});
            // Stops at the first table that fails, so a broken Subscription table leaves Product
            // unchecked.
            if (!subscriptions.isValid) {
                return subscriptions;
            }
            return validate(db, "Product", new String[][]{
                    {"id", "TEXT", "1"}, {"facilityId", "TEXT", "1"}, {"name", "TEXT", "1"},
                    {"description", "TEXT", "1"}, {"images", "TEXT", "1"}, {"actions", "TEXT", "1"},
                    {"price", "TEXT", "0"}, {"permissions", "TEXT", "1"}});
        }

        // Each column is {name, type, notNull}; the first column is the primary key.
        private RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase db, String table, String[][] columns) {
            HashMap<String, TableInfo.Column> map = new HashMap<>(columns.length);
            for (int i = 0; i < columns.length; i++) {
                String[] c = columns[i];
                // Example: {"price","TEXT","0"} at index 6 becomes a nullable TEXT column with key
                // position 0, while {"id","TEXT","1"} at index 0 becomes a not-null column with
                // key position 1.
                map.put(c[0], new TableInfo.Column(c[0], c[1], "1".equals(c[2]), i == 0 ? 1 : 0, null, 1));
            }
            // Empty sets: no foreign keys or indices are expected.
            TableInfo expected = new TableInfo(table, map, new HashSet<>(0), new HashSet<>(0));
            TableInfo existing = TableInfo.read(db, table);
            // A match needs the same table name and the same columns with the same types,
            // nullability and key positions; an extra or missing column fails.
            if (expected.equals(existing)) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
            // The message carries both table descriptions, so the mismatch shows in the error Room
            // raises.
            return new RoomOpenHelper.ValidationResult(false, table + ".\n Expected:\n" + expected + "\n Found:\n" + existing);
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables and no views; only writes to the two
        // named tables notify observers.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "Subscription", "Product");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration,
                new OpenHelperDelegate(PaymentConstants.Version.DATABASE_VERSION), IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(openHelper);
        // The configured factory builds the real SQLite helper with the RoomOpenHelper as its
        // callback, so create, upgrade and open events reach the delegate.
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `Subscription`");
            writableDatabase.execSQL("DELETE FROM `Product`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint moves WAL contents into the main file so that VACUUM can shrink it.
            // VACUUM is skipped while an enclosing transaction is still open, because SQLite does
            // not allow it inside one.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public SubscriptionsDao subscriptionsDao() {
        if (subscriptionsDao == null) {
            // The lock is taken only while the DAO is still null; later calls return the cached
            // instance without locking.
            synchronized (this) {
                if (subscriptionsDao == null) {
                    subscriptionsDao = new SubscriptionDaoImpl(this);
                }
            }
        }
        return subscriptionsDao;
    }

    @Override
    public ProductsDao productsDao() {
        if (productsDao == null) {
            synchronized (this) {
                if (productsDao == null) {
                    productsDao = new ProductsDaoImpl(this);
                }
            }
        }
        return productsDao;
    }
}
