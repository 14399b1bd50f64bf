/*
 * Implements VodDatabase on top of Room. It creates, drops, validates and clears a ten-table
 * SQLite schema, and hands out DAO implementations that are built on first use. createOpenHelper
 * wraps a RoomOpenHelper whose delegate builds the tables and indices, records an identity hash in
 * room_master_table, and compares each table's real layout with an expected TableInfo. The same
 * delegate forwards create, open and destructive-migration events to the listeners in mCallbacks.
 * onOpen stores the database in mDatabase and starts the invalidation tracker over the table list
 * from createInvalidationTracker. clearAllTables empties every table in one transaction, then
 * checkpoints the log and vacuums.
 */
package com.solnotor.mywellness.vod.data.local.database;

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

/**
 * Ties the abstract VodDatabase to one concrete schema. The six volatile fields below cache the
 * DAO objects, and each is filled at most once by its getter.
 */
public final class VodDatabase_Impl extends VodDatabase {
  /**
   * Holds the TrainerDao returned by getTrainerDao. It stays null until that getter first runs,
   * and volatile lets the unlocked null check see an instance another thread published.
   */
  private volatile TrainerDao trainerDao;

  /**
   * Despite its name, this field caches the CategoryDao built in getCategoryDao, not a VodDao.
   */
  private volatile CategoryDao vodDao;

  /**
   * Caches the ContentBoxDao returned by getContentBoxDao. The field name does not match the type
   * it holds.
   */
  private volatile ContentBoxDao trainerDao_1;

  /**
   * Caches the EventDao returned by getEventDao.
   */
  private volatile EventDao categoryDao;

  /**
   * Caches the ChannelDao returned by getChannelDao. Like the others, it is written only inside a
   * synchronized(this) block.
   */
  private volatile ChannelDao channelDao;

  /**
   * Caches the VodDao returned by getVodDao, which builds a VodDao_Impl rather than a class named
   * like the other implementations.
   */
  private volatile VodDao vodCompletedDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The integer passed to Delegate is the schema version Room reports for this database. The
    // anonymous delegate defines table creation, dropping, lifecycle forwarding and schema
    // validation.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(23) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Every column type, NOT NULL flag and primary key here must match the expected schema
        // built in onValidateSchema. Otherwise the check below fails on a freshly created database.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Channel` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `logo` TEXT NOT NULL, `timezone` TEXT NOT NULL, `appType` TEXT NOT NULL, `defaultLanguage` TEXT NOT NULL, `facilityId` TEXT NOT NULL, `facilityUrl` TEXT NOT NULL, `isRootChannel` INTEGER NOT NULL, `otherAttributes` TEXT NOT NULL, `assets` TEXT NOT NULL, `isVisible` INTEGER NOT NULL, `videoSupportedLanguages` TEXT NOT NULL, `appFacilityId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Non-unique index on appFacilityId, so lookups of channels by that column avoid a full
        // scan. onValidateSchema expects exactly this index name and column.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Channel_appFacilityId` ON `Channel` (`appFacilityId`)");
        // Trainer is keyed by userId. Only music and imgUrl allow NULL, and onValidateSchema marks
        // just those two as nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Trainer` (`userId` TEXT NOT NULL, `staffId` TEXT NOT NULL, `name` TEXT NOT NULL, `surname` TEXT NOT NULL, `images` TEXT NOT NULL, `videoCoverImages` TEXT NOT NULL, `quote` TEXT NOT NULL, `video` TEXT NOT NULL, `biography` TEXT NOT NULL, `music` TEXT, `channelId` TEXT NOT NULL, `imgUrl` TEXT, PRIMARY KEY(`userId`))");
        // Category stores orderIndex and isMacro as INTEGER NOT NULL, so both must always have a
        // value when a row is written.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Category` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `image` TEXT NOT NULL, `channelId` TEXT NOT NULL, `orderIndex` INTEGER NOT NULL, `categoriesId` TEXT NOT NULL, `isMacro` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // ContentBox has eight NOT NULL columns, keyed by id, with no indices.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ContentBox` (`id` TEXT NOT NULL, `channelId` TEXT NOT NULL, `title` TEXT NOT NULL, `subTitle` TEXT NOT NULL, `image` TEXT NOT NULL, `video` TEXT NOT NULL, `tags` TEXT NOT NULL, `aggregators` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Event has 28 columns. startTimestamp, plannedStart, plannedEnd and userBookingDetails
        // may be NULL, while the two partition-date columns are always set because they are
        // indexed below.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Event` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `channelId` TEXT NOT NULL, `timezone` TEXT NOT NULL, `image` TEXT NOT NULL, `playlist` TEXT NOT NULL, `video` TEXT NOT NULL, `obscenity` INTEGER NOT NULL, `tags` TEXT NOT NULL, `isVisible` INTEGER NOT NULL, `automaticStreaming` INTEGER NOT NULL, `physicalActivityId` TEXT NOT NULL, `categoriesId` TEXT NOT NULL, `statusStreaming` TEXT NOT NULL, `liveFrom` TEXT NOT NULL, `isRecordedVideo` INTEGER NOT NULL, `language` TEXT NOT NULL, `entityType` TEXT NOT NULL, `raceId` TEXT NOT NULL, `startTimestamp` INTEGER, `plannedStart` INTEGER, `plannedStartPartitionDate` INTEGER NOT NULL, `plannedEnd` INTEGER, `plannedEndPartitionDate` INTEGER NOT NULL, `trainerId` TEXT NOT NULL, `bookedCount` INTEGER NOT NULL, `userBookingDetails` TEXT, PRIMARY KEY(`id`))");
        // Index on plannedStartPartitionDate. Queries that filter Event rows by that column can
        // use it instead of scanning the whole table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Event_plannedStartPartitionDate` ON `Event` (`plannedStartPartitionDate`)");
        // Index on plannedEndPartitionDate, declared separately from the start-date index so that
        // each column is indexed on its own.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Event_plannedEndPartitionDate` ON `Event` (`plannedEndPartitionDate`)");
        // Vod also has 28 columns. date, startTimestamp and onAirEndTimestamp may be NULL, and
        // avgRating is the only REAL column in the schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Vod` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `channelId` TEXT NOT NULL, `images` TEXT NOT NULL, `categoriesId` TEXT NOT NULL, `tag` TEXT NOT NULL, `physicalActivityId` TEXT NOT NULL, `date` INTEGER, `timezone` TEXT NOT NULL, `playlist` TEXT NOT NULL, `video` TEXT NOT NULL, `trainerId` TEXT NOT NULL, `obscenity` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `isVisible` INTEGER NOT NULL, `originalEventId` TEXT NOT NULL, `startTimestamp` INTEGER, `onAirEndTimestamp` INTEGER, `totalUsages` INTEGER NOT NULL, `totalUsers` INTEGER NOT NULL, `avgRating` REAL NOT NULL, `ratedBy` INTEGER NOT NULL, `liveFrom` TEXT NOT NULL, `language` TEXT NOT NULL, `supportedLanguages` TEXT NOT NULL, `entityType` TEXT NOT NULL, `videos` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // SearchEvent repeats a subset of Event's columns, adds isParticipant, and carries its own
        // pair of partition-date indices.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SearchEvent` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `channelId` TEXT NOT NULL, `timezone` TEXT NOT NULL, `image` TEXT NOT NULL, `trainerId` TEXT NOT NULL, `tags` TEXT NOT NULL, `categoriesId` TEXT NOT NULL, `isParticipant` INTEGER NOT NULL, `liveFrom` TEXT NOT NULL, `plannedStart` INTEGER, `plannedStartPartitionDate` INTEGER NOT NULL, `plannedEnd` INTEGER, `plannedEndPartitionDate` INTEGER NOT NULL, `userBookingDetails` TEXT, PRIMARY KEY(`id`))");
        // Index names are unique per database, so the SearchEvent indices carry their own table
        // prefix rather than reusing the Event names.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SearchEvent_plannedStartPartitionDate` ON `SearchEvent` (`plannedStartPartitionDate`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SearchEvent_plannedEndPartitionDate` ON `SearchEvent` (`plannedEndPartitionDate`)");
        // VodBookmark holds only a vodId primary key. A row's presence is the whole record, and a
        // second insert of the same vodId hits the primary-key constraint.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VodBookmark` (`vodId` TEXT NOT NULL, PRIMARY KEY(`vodId`))");
        // VodCompleted is keyed by vodId, so each vod has at most one row. Both timestamps are
        // nullable, and userBehaviour is required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VodCompleted` (`vodId` TEXT NOT NULL, `completedOnUtc` INTEGER, `startedOnUtc` INTEGER, `userBehaviour` TEXT NOT NULL, PRIMARY KEY(`vodId`))");
        // VodHeartRatePoint stores one heart-rate sample per id. All four columns are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VodHeartRatePoint` (`id` TEXT NOT NULL, `heartRate` INTEGER NOT NULL, `userTimerMills` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Room's bookkeeping table. It is created after the entity tables, and the drop and clear
        // methods never touch it.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row. Rewriting the hash on every run of
        // createAllTables keeps it equal to the string given to RoomOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '45ea2238a04c836f7e9b689c1d058672')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Drops all ten tables created in createAllTables. IF EXISTS makes a partial or repeated drop harmless.
        db.execSQL("DROP TABLE IF EXISTS `Channel`");
        db.execSQL("DROP TABLE IF EXISTS `Trainer`");
        db.execSQL("DROP TABLE IF EXISTS `Category`");
        db.execSQL("DROP TABLE IF EXISTS `ContentBox`");
        db.execSQL("DROP TABLE IF EXISTS `Event`");
        db.execSQL("DROP TABLE IF EXISTS `Vod`");
        db.execSQL("DROP TABLE IF EXISTS `SearchEvent`");
        db.execSQL("DROP TABLE IF EXISTS `VodBookmark`");
        db.execSQL("DROP TABLE IF EXISTS `VodCompleted`");
        db.execSQL("DROP TABLE IF EXISTS `VodHeartRatePoint`");
        // mCallbacks may be null, in which case no listener is notified. Each entry gets onDestructiveMigration only after every
        // table is gone.
        if (VodDatabase_Impl.this.mCallbacks != null) {
          // The list size is read once before the loop, so the loop visits the listeners present
          // when it starts.
          for (int _i = 0, _size = VodDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            VodDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Same null guard as above. Each entry in mCallbacks gets onCreate with the db, in list order.
        if (VodDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = VodDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            VodDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set before internalInitInvalidationTracker and before the listeners run, so both already see this db stored.
        VodDatabase_Impl.this.mDatabase = db;
        VodDatabase_Impl.this.internalInitInvalidationTracker(db);
        // Listeners are notified last, after internalInitInvalidationTracker has run on the same db.
        if (VodDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = VodDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            VodDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares the expected schema of every table with the one found in the database
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The map size hint matches the table's column count, 15 for Channel. Each Column takes
        // its name, SQL type, not-null flag, primary-key position, default value and a source
        // marker.
        final HashMap<String, TableInfo.Column> _columnsChannel = new HashMap<String, TableInfo.Column>(15);
        // A primary-key position of 1 marks id as the first, and only, key column. Every other
        // column uses 0, meaning it is not part of the key.
        _columnsChannel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsChannel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsChannel.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsChannel.put("logo", new TableInfo.Column("logo", "TEXT", true, 0, null, 1));
        _columnsChannel.put("timezone", new TableInfo.Column("timezone", "TEXT", true, 0, null, 1));
        _columnsChannel.put("appType", new TableInfo.Column("appType", "TEXT", true, 0, null, 1));
        _columnsChannel.put("defaultLanguage", new TableInfo.Column("defaultLanguage", "TEXT", true, 0, null, 1));
        _columnsChannel.put("facilityId", new TableInfo.Column("facilityId", "TEXT", true, 0, null, 1));
        _columnsChannel.put("facilityUrl", new TableInfo.Column("facilityUrl", "TEXT", true, 0, null, 1));
        _columnsChannel.put("isRootChannel", new TableInfo.Column("isRootChannel", "INTEGER", true, 0, null, 1));
        _columnsChannel.put("otherAttributes", new TableInfo.Column("otherAttributes", "TEXT", true, 0, null, 1));
        _columnsChannel.put("assets", new TableInfo.Column("assets", "TEXT", true, 0, null, 1));
        _columnsChannel.put("isVisible", new TableInfo.Column("isVisible", "INTEGER", true, 0, null, 1));
        _columnsChannel.put("videoSupportedLanguages", new TableInfo.Column("videoSupportedLanguages", "TEXT", true, 0, null, 1));
        _columnsChannel.put("appFacilityId", new TableInfo.Column("appFacilityId", "TEXT", true, 0, null, 1));
        // The empty set means Channel is expected to have no foreign keys. An actual foreign key
        // in the file would make the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannel = new HashSet<TableInfo.Index>(1);
        // Index arguments are the name, the unique flag (false here) and the ordered column list.
        // They must match the CREATE INDEX statement above.
        _indicesChannel.add(new TableInfo.Index("index_Channel_appFacilityId", false, Arrays.asList("appFacilityId")));
        final TableInfo _infoChannel = new TableInfo("Channel", _columnsChannel, _foreignKeysChannel, _indicesChannel);
        // TableInfo.read queries the open database for the real columns, foreign keys and indices
        // of Channel, which then go into the equals check.
        final TableInfo _existingChannel = TableInfo.read(db, "Channel");
        // The method returns on the first table that differs, so later tables are not checked and
        // the message describes only one mismatch.
        if (!_infoChannel.equals(_existingChannel)) {
          // The failure message names the table and its model class, then prints both the expected
          // and the found descriptions to help find the difference.
          return new RoomOpenHelper.ValidationResult(false, "Channel(com.solnotor.mywellness.vod.data.local.model.Channel).\n"
                  + " Expected:\n" + _infoChannel + "\n"
                  + " Found:\n" + _existingChannel);
        }
        // Trainer has 12 columns. A nullability change on music or imgUrl in either the model or
        // the CREATE statement breaks this check.
        final HashMap<String, TableInfo.Column> _columnsTrainer = new HashMap<String, TableInfo.Column>(12);
        _columnsTrainer.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        _columnsTrainer.put("staffId", new TableInfo.Column("staffId", "TEXT", true, 0, null, 1));
        _columnsTrainer.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsTrainer.put("surname", new TableInfo.Column("surname", "TEXT", true, 0, null, 1));
        _columnsTrainer.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, 1));
        _columnsTrainer.put("videoCoverImages", new TableInfo.Column("videoCoverImages", "TEXT", true, 0, null, 1));
        _columnsTrainer.put("quote", new TableInfo.Column("quote", "TEXT", true, 0, null, 1));
        _columnsTrainer.put("video", new TableInfo.Column("video", "TEXT", true, 0, null, 1));
        _columnsTrainer.put("biography", new TableInfo.Column("biography", "TEXT", true, 0, null, 1));
        // The not-null flag is false here, matching the CREATE statement where music lacks NOT
        // NULL.
        _columnsTrainer.put("music", new TableInfo.Column("music", "TEXT", false, 0, null, 1));
        _columnsTrainer.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, null, 1));
        _columnsTrainer.put("imgUrl", new TableInfo.Column("imgUrl", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrainer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrainer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrainer = new TableInfo("Trainer", _columnsTrainer, _foreignKeysTrainer, _indicesTrainer);
        final TableInfo _existingTrainer = TableInfo.read(db, "Trainer");
        if (!_infoTrainer.equals(_existingTrainer)) {
          return new RoomOpenHelper.ValidationResult(false, "Trainer(com.solnotor.mywellness.vod.data.local.model.Trainer).\n"
                  + " Expected:\n" + _infoTrainer + "\n"
                  + " Found:\n" + _existingTrainer);
        }
        // Category is checked third, in the same order the tables are created above.
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(8);
        _columnsCategory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCategory.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsCategory.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsCategory.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, null, 1));
        _columnsCategory.put("orderIndex", new TableInfo.Column("orderIndex", "INTEGER", true, 0, null, 1));
        _columnsCategory.put("categoriesId", new TableInfo.Column("categoriesId", "TEXT", true, 0, null, 1));
        _columnsCategory.put("isMacro", new TableInfo.Column("isMacro", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("Category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(db, "Category");
        if (!_infoCategory.equals(_existingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "Category(com.solnotor.mywellness.vod.data.local.model.Category).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        // ContentBox expects eight columns with id as the key, and no indices or foreign keys.
        final HashMap<String, TableInfo.Column> _columnsContentBox = new HashMap<String, TableInfo.Column>(8);
        _columnsContentBox.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsContentBox.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, null, 1));
        _columnsContentBox.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsContentBox.put("subTitle", new TableInfo.Column("subTitle", "TEXT", true, 0, null, 1));
        _columnsContentBox.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsContentBox.put("video", new TableInfo.Column("video", "TEXT", true, 0, null, 1));
        _columnsContentBox.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, 1));
        _columnsContentBox.put("aggregators", new TableInfo.Column("aggregators", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentBox = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentBox = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentBox = new TableInfo("ContentBox", _columnsContentBox, _foreignKeysContentBox, _indicesContentBox);
        final TableInfo _existingContentBox = TableInfo.read(db, "ContentBox");
        if (!_infoContentBox.equals(_existingContentBox)) {
          return new RoomOpenHelper.ValidationResult(false, "ContentBox(com.solnotor.mywellness.vod.data.local.model.ContentBox).\n"
                  + " Expected:\n" + _infoContentBox + "\n"
                  + " Found:\n" + _existingContentBox);
        }
        // The expected Event layout lists all 28 columns. Its two indices are checked along with
        // the columns.
        final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(28);
        _columnsEvent.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsEvent.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsEvent.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsEvent.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, null, 1));
        _columnsEvent.put("timezone", new TableInfo.Column("timezone", "TEXT", true, 0, null, 1));
        _columnsEvent.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsEvent.put("playlist", new TableInfo.Column("playlist", "TEXT", true, 0, null, 1));
        _columnsEvent.put("video", new TableInfo.Column("video", "TEXT", true, 0, null, 1));
        _columnsEvent.put("obscenity", new TableInfo.Column("obscenity", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, 1));
        _columnsEvent.put("isVisible", new TableInfo.Column("isVisible", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("automaticStreaming", new TableInfo.Column("automaticStreaming", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("physicalActivityId", new TableInfo.Column("physicalActivityId", "TEXT", true, 0, null, 1));
        _columnsEvent.put("categoriesId", new TableInfo.Column("categoriesId", "TEXT", true, 0, null, 1));
        _columnsEvent.put("statusStreaming", new TableInfo.Column("statusStreaming", "TEXT", true, 0, null, 1));
        _columnsEvent.put("liveFrom", new TableInfo.Column("liveFrom", "TEXT", true, 0, null, 1));
        _columnsEvent.put("isRecordedVideo", new TableInfo.Column("isRecordedVideo", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, 1));
        _columnsEvent.put("entityType", new TableInfo.Column("entityType", "TEXT", true, 0, null, 1));
        _columnsEvent.put("raceId", new TableInfo.Column("raceId", "TEXT", true, 0, null, 1));
        // startTimestamp, plannedStart and plannedEnd are declared nullable here, matching the
        // INTEGER columns without NOT NULL in the CREATE statement.
        _columnsEvent.put("startTimestamp", new TableInfo.Column("startTimestamp", "INTEGER", false, 0, null, 1));
        _columnsEvent.put("plannedStart", new TableInfo.Column("plannedStart", "INTEGER", false, 0, null, 1));
        _columnsEvent.put("plannedStartPartitionDate", new TableInfo.Column("plannedStartPartitionDate", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("plannedEnd", new TableInfo.Column("plannedEnd", "INTEGER", false, 0, null, 1));
        _columnsEvent.put("plannedEndPartitionDate", new TableInfo.Column("plannedEndPartitionDate", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("trainerId", new TableInfo.Column("trainerId", "TEXT", true, 0, null, 1));
        _columnsEvent.put("bookedCount", new TableInfo.Column("bookedCount", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("userBookingDetails", new TableInfo.Column("userBookingDetails", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvent = new HashSet<TableInfo.ForeignKey>(0);
        // Both partition-date indices must be present with these exact names and columns,
        // otherwise the Event check fails.
        final HashSet<TableInfo.Index> _indicesEvent = new HashSet<TableInfo.Index>(2);
        _indicesEvent.add(new TableInfo.Index("index_Event_plannedStartPartitionDate", false, Arrays.asList("plannedStartPartitionDate")));
        _indicesEvent.add(new TableInfo.Index("index_Event_plannedEndPartitionDate", false, Arrays.asList("plannedEndPartitionDate")));
        final TableInfo _infoEvent = new TableInfo("Event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
        final TableInfo _existingEvent = TableInfo.read(db, "Event");
        if (!_infoEvent.equals(_existingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "Event(com.solnotor.mywellness.vod.data.local.model.Event).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent);
        }
        // Vod is checked next, with the same 28-column capacity hint as Event.
        final HashMap<String, TableInfo.Column> _columnsVod = new HashMap<String, TableInfo.Column>(28);
        _columnsVod.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsVod.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsVod.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsVod.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, null, 1));
        _columnsVod.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, 1));
        _columnsVod.put("categoriesId", new TableInfo.Column("categoriesId", "TEXT", true, 0, null, 1));
        _columnsVod.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
        _columnsVod.put("physicalActivityId", new TableInfo.Column("physicalActivityId", "TEXT", true, 0, null, 1));
        _columnsVod.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
        _columnsVod.put("timezone", new TableInfo.Column("timezone", "TEXT", true, 0, null, 1));
        _columnsVod.put("playlist", new TableInfo.Column("playlist", "TEXT", true, 0, null, 1));
        _columnsVod.put("video", new TableInfo.Column("video", "TEXT", true, 0, null, 1));
        _columnsVod.put("trainerId", new TableInfo.Column("trainerId", "TEXT", true, 0, null, 1));
        _columnsVod.put("obscenity", new TableInfo.Column("obscenity", "INTEGER", true, 0, null, 1));
        _columnsVod.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsVod.put("isVisible", new TableInfo.Column("isVisible", "INTEGER", true, 0, null, 1));
        _columnsVod.put("originalEventId", new TableInfo.Column("originalEventId", "TEXT", true, 0, null, 1));
        _columnsVod.put("startTimestamp", new TableInfo.Column("startTimestamp", "INTEGER", false, 0, null, 1));
        _columnsVod.put("onAirEndTimestamp", new TableInfo.Column("onAirEndTimestamp", "INTEGER", false, 0, null, 1));
        _columnsVod.put("totalUsages", new TableInfo.Column("totalUsages", "INTEGER", true, 0, null, 1));
        _columnsVod.put("totalUsers", new TableInfo.Column("totalUsers", "INTEGER", true, 0, null, 1));
        // avgRating must be REAL and NOT NULL. Changing it to INTEGER in either place would break
        // the equals check on Vod.
        _columnsVod.put("avgRating", new TableInfo.Column("avgRating", "REAL", true, 0, null, 1));
        _columnsVod.put("ratedBy", new TableInfo.Column("ratedBy", "INTEGER", true, 0, null, 1));
        _columnsVod.put("liveFrom", new TableInfo.Column("liveFrom", "TEXT", true, 0, null, 1));
        _columnsVod.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, 1));
        _columnsVod.put("supportedLanguages", new TableInfo.Column("supportedLanguages", "TEXT", true, 0, null, 1));
        _columnsVod.put("entityType", new TableInfo.Column("entityType", "TEXT", true, 0, null, 1));
        _columnsVod.put("videos", new TableInfo.Column("videos", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVod = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVod = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVod = new TableInfo("Vod", _columnsVod, _foreignKeysVod, _indicesVod);
        final TableInfo _existingVod = TableInfo.read(db, "Vod");
        if (!_infoVod.equals(_existingVod)) {
          return new RoomOpenHelper.ValidationResult(false, "Vod(com.solnotor.mywellness.vod.data.local.model.Vod).\n"
                  + " Expected:\n" + _infoVod + "\n"
                  + " Found:\n" + _existingVod);
        }
        // SearchEvent has 15 columns and two indices, mirroring the partition-date layout of
        // Event.
        final HashMap<String, TableInfo.Column> _columnsSearchEvent = new HashMap<String, TableInfo.Column>(15);
        _columnsSearchEvent.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSearchEvent.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsSearchEvent.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, null, 1));
        _columnsSearchEvent.put("timezone", new TableInfo.Column("timezone", "TEXT", true, 0, null, 1));
        _columnsSearchEvent.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsSearchEvent.put("trainerId", new TableInfo.Column("trainerId", "TEXT", true, 0, null, 1));
        _columnsSearchEvent.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, 1));
        _columnsSearchEvent.put("categoriesId", new TableInfo.Column("categoriesId", "TEXT", true, 0, null, 1));
        _columnsSearchEvent.put("isParticipant", new TableInfo.Column("isParticipant", "INTEGER", true, 0, null, 1));
        _columnsSearchEvent.put("liveFrom", new TableInfo.Column("liveFrom", "TEXT", true, 0, null, 1));
        _columnsSearchEvent.put("plannedStart", new TableInfo.Column("plannedStart", "INTEGER", false, 0, null, 1));
        _columnsSearchEvent.put("plannedStartPartitionDate", new TableInfo.Column("plannedStartPartitionDate", "INTEGER", true, 0, null, 1));
        _columnsSearchEvent.put("plannedEnd", new TableInfo.Column("plannedEnd", "INTEGER", false, 0, null, 1));
        _columnsSearchEvent.put("plannedEndPartitionDate", new TableInfo.Column("plannedEndPartitionDate", "INTEGER", true, 0, null, 1));
        _columnsSearchEvent.put("userBookingDetails", new TableInfo.Column("userBookingDetails", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchEvent = new HashSet<TableInfo.Index>(2);
        _indicesSearchEvent.add(new TableInfo.Index("index_SearchEvent_plannedStartPartitionDate", false, Arrays.asList("plannedStartPartitionDate")));
        _indicesSearchEvent.add(new TableInfo.Index("index_SearchEvent_plannedEndPartitionDate", false, Arrays.asList("plannedEndPartitionDate")));
        final TableInfo _infoSearchEvent = new TableInfo("SearchEvent", _columnsSearchEvent, _foreignKeysSearchEvent, _indicesSearchEvent);
        final TableInfo _existingSearchEvent = TableInfo.read(db, "SearchEvent");
        if (!_infoSearchEvent.equals(_existingSearchEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchEvent(com.solnotor.mywellness.vod.data.local.model.SearchEvent).\n"
                  + " Expected:\n" + _infoSearchEvent + "\n"
                  + " Found:\n" + _existingSearchEvent);
        }
        // VodBookmark is the smallest table: a single TEXT key column with nothing else to
        // compare.
        final HashMap<String, TableInfo.Column> _columnsVodBookmark = new HashMap<String, TableInfo.Column>(1);
        _columnsVodBookmark.put("vodId", new TableInfo.Column("vodId", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVodBookmark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVodBookmark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVodBookmark = new TableInfo("VodBookmark", _columnsVodBookmark, _foreignKeysVodBookmark, _indicesVodBookmark);
        final TableInfo _existingVodBookmark = TableInfo.read(db, "VodBookmark");
        if (!_infoVodBookmark.equals(_existingVodBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, "VodBookmark(com.solnotor.mywellness.vod.data.local.model.VodBookmark).\n"
                  + " Expected:\n" + _infoVodBookmark + "\n"
                  + " Found:\n" + _existingVodBookmark);
        }
        // VodCompleted expects two nullable INTEGER timestamps and a required userBehaviour
        // column.
        final HashMap<String, TableInfo.Column> _columnsVodCompleted = new HashMap<String, TableInfo.Column>(4);
        _columnsVodCompleted.put("vodId", new TableInfo.Column("vodId", "TEXT", true, 1, null, 1));
        _columnsVodCompleted.put("completedOnUtc", new TableInfo.Column("completedOnUtc", "INTEGER", false, 0, null, 1));
        _columnsVodCompleted.put("startedOnUtc", new TableInfo.Column("startedOnUtc", "INTEGER", false, 0, null, 1));
        _columnsVodCompleted.put("userBehaviour", new TableInfo.Column("userBehaviour", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVodCompleted = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVodCompleted = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVodCompleted = new TableInfo("VodCompleted", _columnsVodCompleted, _foreignKeysVodCompleted, _indicesVodCompleted);
        final TableInfo _existingVodCompleted = TableInfo.read(db, "VodCompleted");
        if (!_infoVodCompleted.equals(_existingVodCompleted)) {
          return new RoomOpenHelper.ValidationResult(false, "VodCompleted(com.solnotor.mywellness.vod.data.local.model.VodCompleted).\n"
                  + " Expected:\n" + _infoVodCompleted + "\n"
                  + " Found:\n" + _existingVodCompleted);
        }
        // VodHeartRatePoint is the last table checked. Its three INTEGER columns are all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsVodHeartRatePoint = new HashMap<String, TableInfo.Column>(4);
        _columnsVodHeartRatePoint.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsVodHeartRatePoint.put("heartRate", new TableInfo.Column("heartRate", "INTEGER", true, 0, null, 1));
        _columnsVodHeartRatePoint.put("userTimerMills", new TableInfo.Column("userTimerMills", "INTEGER", true, 0, null, 1));
        _columnsVodHeartRatePoint.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVodHeartRatePoint = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVodHeartRatePoint = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVodHeartRatePoint = new TableInfo("VodHeartRatePoint", _columnsVodHeartRatePoint, _foreignKeysVodHeartRatePoint, _indicesVodHeartRatePoint);
        final TableInfo _existingVodHeartRatePoint = TableInfo.read(db, "VodHeartRatePoint");
        if (!_infoVodHeartRatePoint.equals(_existingVodHeartRatePoint)) {
          return new RoomOpenHelper.ValidationResult(false, "VodHeartRatePoint(com.solnotor.mywellness.vod.data.local.model.VodHeartRatePoint).\n"
                  + " Expected:\n" + _infoVodHeartRatePoint + "\n"
                  + " Found:\n" + _existingVodHeartRatePoint);
        }
        // Reached only when all ten tables matched their expected layout, so the result carries no
        // message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "45ea2238a04c836f7e9b689c1d058672", "c2c7c4bad00ac5c122238b1b27f8b59f");
    // Builds the open configuration from the given configuration's context and name plus the
    // callback above, then creates the helper through configuration.sqliteOpenHelperFactory.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfig.name(configuration.name);
    _sqliteConfig.callback(_openCallback);
    // The factory from the configuration decides which SQLite open helper is created. This class
    // only supplies the name, context and callback.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig.build());
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table here has an FTS shadow table, and no views depend on these
    // tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the same ten tables that createAllTables creates and dropAllTables drops. A table added to the schema must be
    // added here too.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Channel","Trainer","Category","ContentBox","Event","Vod","SearchEvent","VodBookmark","VodCompleted","VodHeartRatePoint");
  }

  @Override
  public void clearAllTables() {
    // Clears every table in one transaction. If any DELETE throws, setTransactionSuccessful is skipped, but the finally
    // block still runs endTransaction and the cleanup.
    super.assertNotMainThread();
    // Getting the writable database may open the file first, which runs the delegate callbacks
    // above.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All ten DELETEs run after beginTransaction and before setTransactionSuccessful, so they are applied together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Channel`");
      _db.execSQL("DELETE FROM `Trainer`");
      _db.execSQL("DELETE FROM `Category`");
      _db.execSQL("DELETE FROM `ContentBox`");
      _db.execSQL("DELETE FROM `Event`");
      _db.execSQL("DELETE FROM `Vod`");
      _db.execSQL("DELETE FROM `SearchEvent`");
      _db.execSQL("DELETE FROM `VodBookmark`");
      _db.execSQL("DELETE FROM `VodCompleted`");
      _db.execSQL("DELETE FROM `VodHeartRatePoint`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Flush the write-ahead log and reclaim the freed space once no transaction is open
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If clearAllTables runs within an outer
      // transaction, endTransaction leaves it open and VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ContentBoxDao getContentBoxDao() {
    if (trainerDao_1 != null) {
      return trainerDao_1;
    } else {
      synchronized(this) {
        // This re-check is needed because another thread may have created the DAO between the
        // first read and taking the lock.
        if(trainerDao_1 == null) {
          trainerDao_1 = new ContentBoxDaoImpl(this);
        }
        return trainerDao_1;
      }
    }
  }

  @Override
  public EventDao getEventDao() {
    if (categoryDao != null) {
      return categoryDao;
    } else {
      synchronized(this) {
        if(categoryDao == null) {
          categoryDao = new EventDaoImpl(this);
        }
        return categoryDao;
      }
    }
  }

  @Override
  public ChannelDao getChannelDao() {
    if (channelDao != null) {
      return channelDao;
    } else {
      synchronized(this) {
        if(channelDao == null) {
          channelDao = new ChannelDaoImpl(this);
        }
        return channelDao;
      }
    }
  }

  @Override
  public TrainerDao getTrainerDao() {
    if (trainerDao != null) {
      return trainerDao;
    } else {
      synchronized(this) {
        if(trainerDao == null) {
          trainerDao = new TrainerDaoImpl(this);
        }
        return trainerDao;
      }
    }
  }

  @Override
  public CategoryDao getCategoryDao() {
    if (vodDao != null) {
      return vodDao;
    } else {
      synchronized(this) {
        if(vodDao == null) {
          vodDao = new CategoryDaoImpl(this);
        }
        return vodDao;
      }
    }
  }

  @Override
  public VodDao getVodDao() {
    if (vodCompletedDao != null) {
      return vodCompletedDao;
    } else {
      synchronized(this) {
        if(vodCompletedDao == null) {
          vodCompletedDao = new VodDao_Impl(this);
        }
        return vodCompletedDao;
      }
    }
  }
}
