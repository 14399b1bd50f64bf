/*
 * Room database implementation for a single table, VodDownloaded. createOpenHelper attaches a
 * RoomOpenHelper delegate that creates and drops the table, checks the schema found on disk and
 * passes lifecycle events on to registered callbacks. The open helper itself comes from the
 * factory in the configuration. The invalidation tracker watches VodDownloaded, and onOpen saves
 * the opened database before starting the tracker. The DAO is built on first use and cached.
 */
package com.solnotor.mywellness.vod.data.local.database;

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

public final class VodDownloadDatabase_Impl extends VodDownloadDatabase {
   /**
    * Volatile so that the unlocked read in getDownloadDao sees a fully built instance published by
    * another thread.
    */
   private volatile VodDownloadDao daoInstance;

   @Override
   protected InvalidationTracker createInvalidationTracker() {
      HashMap<String, String> shadowTablesMap = new HashMap(0);
      HashMap<String, Set<String>> viewTables = new HashMap(0);
      // VodDownloaded is the only table watched for changes. There are no shadow tables or views
      // to map.
      return new InvalidationTracker(this, shadowTablesMap, viewTables, new String[]{"VodDownloaded"});
   }

   @Override
   public void clearAllTables() {
      // Throws if called on the main thread, because the delete, checkpoint and VACUUM run
      // synchronously.
      super.assertNotMainThread();
      SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();

      try {
         // Rows are deleted inside a transaction, so a failure leaves the table unchanged.
         super.beginTransaction();
         db.execSQL("DELETE FROM `VodDownloaded`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // Once the transaction ends, a full WAL checkpoint runs and then VACUUM shrinks the file.
         // SQLite does not allow VACUUM inside a transaction, so it is skipped while an outer
         // transaction is still open.
         db.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!db.inTransaction()) {
            db.execSQL("VACUUM");
         }

      }
   }

   @Override
   protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // The integer given to the delegate is the schema version Room checks on open. The first
      // hash string after the delegate matches the one written into room_master_table when the
      // tables are created.
      RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
         @Override
         public void createAllTables(SupportSQLiteDatabase db) {
            // vodId is the primary key, so one row exists per video, and date is the only nullable
            // column.
            db.execSQL("CREATE TABLE IF NOT EXISTS `VodDownloaded` (`workId` TEXT NOT NULL, `vodId` TEXT NOT NULL, `categoryType` TEXT NOT NULL, `trainerName` TEXT NOT NULL, `duration` INTEGER NOT NULL, `date` INTEGER, `music` TEXT NOT NULL, `levelId` TEXT NOT NULL, `levelName` TEXT NOT NULL, `image` TEXT NOT NULL, `url` TEXT NOT NULL, `filePath` TEXT NOT NULL, `status` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `currentFileSize` INTEGER NOT NULL, `progress` INTEGER NOT NULL, PRIMARY KEY(`vodId`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Records the schema identity so that later opens can tell whether the file matches
            // this schema.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c83804b5188f3284c0b2185b8f84a638')");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS `VodDownloaded`");
            // Callbacks hear about the destructive migration only after the table is dropped. The
            // null check covers a database built with no callbacks.
            if (VodDownloadDatabase_Impl.this.mCallbacks != null) {
               int _size = VodDownloadDatabase_Impl.this.mCallbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  VodDownloadDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
               }
            }

         }

         @Override
         public void onCreate(SupportSQLiteDatabase db) {
            if (VodDownloadDatabase_Impl.this.mCallbacks != null) {
               int _size = VodDownloadDatabase_Impl.this.mCallbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  VodDownloadDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
               }
            }

         }

         @Override
         public void onOpen(SupportSQLiteDatabase db) {
            // The database is saved before the tracker starts, because the tracker is set up
            // against this same connection.
            VodDownloadDatabase_Impl.this.mDatabase = db;
            VodDownloadDatabase_Impl.this.internalInitInvalidationTracker(db);
            if (VodDownloadDatabase_Impl.this.mCallbacks != null) {
               int _size = VodDownloadDatabase_Impl.this.mCallbacks.size();

               for(int _i = 0; _i < _size; ++_i) {
                  VodDownloadDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
               }
            }

         }

         @Override
         public void onPostMigrate(SupportSQLiteDatabase db) {
         }

         @Override
         public void onPreMigrate(SupportSQLiteDatabase db) {
            // Sync triggers are dropped before migrating.
            DBUtil.dropFtsSyncTriggers(db);
         }

         // Compares the expected table layout with the one found on disk.
         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            HashMap<String, TableInfo.Column> _columnsVodDownloaded = new HashMap(16);
            // Column arguments are name, type, not-null flag, primary key position, default value
            // and how it was created. Only vodId has key position 1, and only date is allowed to
            // be null.
            _columnsVodDownloaded.put("workId", new TableInfo.Column("workId", "TEXT", true, 0, null, 1));
            _columnsVodDownloaded.put("vodId", new TableInfo.Column("vodId", "TEXT", true, 1, null, 1));
            _columnsVodDownloaded.put("categoryType", new TableInfo.Column("categoryType", "TEXT", true, 0, null, 1));
            _columnsVodDownloaded.put("trainerName", new TableInfo.Column("trainerName", "TEXT", true, 0, null, 1));
            _columnsVodDownloaded.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
            _columnsVodDownloaded.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
            _columnsVodDownloaded.put("music", new TableInfo.Column("music", "TEXT", true, 0, null, 1));
            _columnsVodDownloaded.put("levelId", new TableInfo.Column("levelId", "TEXT", true, 0, null, 1));
            _columnsVodDownloaded.put("levelName", new TableInfo.Column("levelName", "TEXT", true, 0, null, 1));
            _columnsVodDownloaded.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
            _columnsVodDownloaded.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
            _columnsVodDownloaded.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, 1));
            _columnsVodDownloaded.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
            _columnsVodDownloaded.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
            _columnsVodDownloaded.put("currentFileSize", new TableInfo.Column("currentFileSize", "INTEGER", true, 0, null, 1));
            _columnsVodDownloaded.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
            HashSet<TableInfo.ForeignKey> _foreignKeysVodDownloaded = new HashSet(0);
            HashSet<TableInfo.Index> _indicesVodDownloaded = new HashSet(0);
            TableInfo _infoVodDownloaded = new TableInfo("VodDownloaded", _columnsVodDownloaded, _foreignKeysVodDownloaded, _indicesVodDownloaded);
            TableInfo _existingVodDownloaded = TableInfo.read(db, "VodDownloaded");
            // Any difference in columns, keys or indices fails validation, and the message shows
            // the expected layout next to the layout found.
            if (!_infoVodDownloaded.equals(_existingVodDownloaded)) {
               return new RoomOpenHelper.ValidationResult(false, "VodDownloaded(com.solnotor.mywellness.vod.data.local.model.VodDownloaded).\n Expected:\n" + _infoVodDownloaded + "\n Found:\n" + _existingVodDownloaded);
            } else {
               return new RoomOpenHelper.ValidationResult(true, null);
            }
         }
      }, "c83804b5188f3284c0b2185b8f84a638", "7ce5e11711ca4c6c71e3c849e5af4a04");
      // The helper configuration carries the database name and the callback above. The factory in
      // the configuration then builds the actual open helper.
      SupportSQLiteOpenHelper.Configuration.Builder _sqliteBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
      _sqliteBuilder.name(configuration.name);
      _sqliteBuilder.callback(_openCallback);
      SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteBuilder.build();
      return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
   }

   // Lazily creates the DAO with double-checked locking.
   @Override
   public VodDownloadDao getDownloadDao() {
      // Once the DAO exists, it is returned without locking. The synchronized block below runs
      // only until the first instance is created.
      if (this.daoInstance != null) {
         return this.daoInstance;
      } else {
         synchronized(this) {
            if (this.daoInstance == null) {
               this.daoInstance = new VodDownloadDaoImpl(this);
            }

            return this.daoInstance;
         }
      }
   }
}
