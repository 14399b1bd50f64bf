package com.solnotor.mywellness.vod.data.local.database;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room-style database holding ten tables. Each DAO is created lazily, at most once per instance,
 * on first request.
 */
public final class VodDatabase_Impl extends VodDatabase {
  /**
   * The DAO fields are volatile so the unlocked first read in each getter sees a fully built
   * object once another thread has published it.
   */
  private volatile TrackDao channelDao;

  private volatile CategoryDao vodDao;

  private volatile ContentBoxDao trainerDao_1;

  private volatile EventDao categoryDao;

  private volatile VodItemDao vodBookmarkDao;

  private volatile VodDao vodCompletedDao;

  @Override
  protected f.v.a.c g(androidx.room.c configuration) {
    // The 23 passed here is the schema version this callback is built for. The two hash strings
    // after the callback must stay in step with the identity hash written in the create step.
    final androidx.room.o _openCallback = new androidx.room.o(configuration, new androidx.room.o.a(23) {
      @Override
      public void a(f.v.a.b db) {
        // Every column type, NOT NULL flag and primary key here must match the expected schema
        // built in g. Otherwise the check below fails on a freshly created database.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Channel` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `logo` TEXT NOT NULL, `timezone` TEXT NOT NULL, `appType` TEXT NOT NULL, `defaultLanguage` TEXT NOT NULL, `facilityId` TEXT NOT NULL, `facilityUrl` TEXT NOT NULL, `isRootChannel` INTEGER NOT NULL, `otherAttributes` TEXT NOT NULL, `assets` TEXT NOT NULL, `isVisible` INTEGER NOT NULL, `videoSupportedLanguages` TEXT NOT NULL, `appFacilityId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // This index must also appear in the expected index set for Channel, or the Channel check
        // fails.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Channel_appFacilityId` ON `Channel` (`appFacilityId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Trainer` (`userId` TEXT NOT NULL, `staffId` TEXT NOT NULL, `name` TEXT NOT NULL, `surname` TEXT NOT NULL, `images` TEXT NOT NULL, `videoCoverImages` TEXT NOT NULL, `quote` TEXT NOT NULL, `video` TEXT NOT NULL, `biography` TEXT NOT NULL, `music` TEXT, `channelId` TEXT NOT NULL, `imgUrl` TEXT, PRIMARY KEY(`userId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Category` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `image` TEXT NOT NULL, `channelId` TEXT NOT NULL, `orderIndex` INTEGER NOT NULL, `categoriesId` TEXT NOT NULL, `isMacro` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ContentBox` (`id` TEXT NOT NULL, `channelId` TEXT NOT NULL, `title` TEXT NOT NULL, `subTitle` TEXT NOT NULL, `image` TEXT NOT NULL, `video` TEXT NOT NULL, `tags` TEXT NOT NULL, `aggregators` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Event` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `channelId` TEXT NOT NULL, `timezone` TEXT NOT NULL, `image` TEXT NOT NULL, `playlist` TEXT NOT NULL, `video` TEXT NOT NULL, `obscenity` INTEGER NOT NULL, `tags` TEXT NOT NULL, `isVisible` INTEGER NOT NULL, `automaticStreaming` INTEGER NOT NULL, `physicalActivityId` TEXT NOT NULL, `categoriesId` TEXT NOT NULL, `statusStreaming` TEXT NOT NULL, `liveFrom` TEXT NOT NULL, `isRecordedVideo` INTEGER NOT NULL, `language` TEXT NOT NULL, `entityType` TEXT NOT NULL, `raceId` TEXT NOT NULL, `startTimestamp` INTEGER, `plannedStart` INTEGER, `plannedStartPartitionDate` INTEGER NOT NULL, `plannedEnd` INTEGER, `plannedEndPartitionDate` INTEGER NOT NULL, `trainerId` TEXT NOT NULL, `bookedCount` INTEGER NOT NULL, `userBookingDetails` TEXT, PRIMARY KEY(`id`))");
        // Event has two separate single-column indices. The check compares both by name and column
        // list.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Event_plannedStartPartitionDate` ON `Event` (`plannedStartPartitionDate`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Event_plannedEndPartitionDate` ON `Event` (`plannedEndPartitionDate`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Vod` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `channelId` TEXT NOT NULL, `images` TEXT NOT NULL, `categoriesId` TEXT NOT NULL, `tag` TEXT NOT NULL, `physicalActivityId` TEXT NOT NULL, `date` INTEGER, `timezone` TEXT NOT NULL, `playlist` TEXT NOT NULL, `video` TEXT NOT NULL, `trainerId` TEXT NOT NULL, `obscenity` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `isVisible` INTEGER NOT NULL, `originalEventId` TEXT NOT NULL, `startTimestamp` INTEGER, `onAirEndTimestamp` INTEGER, `totalUsages` INTEGER NOT NULL, `totalUsers` INTEGER NOT NULL, `avgRating` REAL NOT NULL, `ratedBy` INTEGER NOT NULL, `liveFrom` TEXT NOT NULL, `language` TEXT NOT NULL, `supportedLanguages` TEXT NOT NULL, `entityType` TEXT NOT NULL, `videos` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SearchEvent` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `channelId` TEXT NOT NULL, `timezone` TEXT NOT NULL, `image` TEXT NOT NULL, `trainerId` TEXT NOT NULL, `tags` TEXT NOT NULL, `categoriesId` TEXT NOT NULL, `isParticipant` INTEGER NOT NULL, `liveFrom` TEXT NOT NULL, `plannedStart` INTEGER, `plannedStartPartitionDate` INTEGER NOT NULL, `plannedEnd` INTEGER, `plannedEndPartitionDate` INTEGER NOT NULL, `userBookingDetails` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SearchEvent_plannedStartPartitionDate` ON `SearchEvent` (`plannedStartPartitionDate`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_SearchEvent_plannedEndPartitionDate` ON `SearchEvent` (`plannedEndPartitionDate`)");
        // A VodBookmark row is just its key, so bookmarking the same id twice can't create a
        // second row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VodBookmark` (`vodId` TEXT NOT NULL, PRIMARY KEY(`vodId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `VodCompleted` (`vodId` TEXT NOT NULL, `completedOnUtc` INTEGER, `startedOnUtc` INTEGER, `userBehaviour` TEXT NOT NULL, PRIMARY KEY(`vodId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `VodHeartRatePoint` (`id` TEXT NOT NULL, `heartRate` INTEGER NOT NULL, `userTimerMills` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Only one fixed-id row is kept in this table. INSERT OR REPLACE overwrites it instead of
        // adding another.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash string passed to the open callback. If it changes
        // without a schema change, the stored and expected identities diverge.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '45ea2238a04c836f7e9b689c1d058672')");
      }

      @Override
      public void b(f.v.a.b db) {
        // Drops all ten tables created in a. IF EXISTS makes a partial or repeated drop harmless.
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
        // h may be null, in which case no listener is notified. Each entry gets b only after every
        // table is gone.
        if (VodDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = VodDatabase_Impl.this.h.size(); _i < _size; _i++) {
            VodDatabase_Impl.this.h.get(_i).b(db);
          }
        }
      }

      @Override
      protected void c(f.v.a.b db) {
        // Same null guard as above. Each entry in h gets a with the db, in list order.
        if (VodDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = VodDatabase_Impl.this.h.size(); _i < _size; _i++) {
            VodDatabase_Impl.this.h.get(_i).a(db);
          }
        }
      }

      @Override
      public void d(f.v.a.b db) {
        // a_4 is set before q and before the listeners run, so both already see this db stored.
        VodDatabase_Impl.this.a_4 = db;
        VodDatabase_Impl.this.q(db);
        // Listeners are notified last, after q has run on the same db.
        if (VodDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = VodDatabase_Impl.this.h.size(); _i < _size; _i++) {
            VodDatabase_Impl.this.h.get(_i).c(db);
          }
        }
      }

      @Override
      public void e(f.v.a.b db) {
      }

      @Override
      public void f(f.v.a.b db) {
        androidx.room.w.c.a(db);
      }

      // Compares the expected schema of every table with the one found in the database
      @Override
      protected androidx.room.o.b g(f.v.a.b db) {
        // The capacity of 15 equals the number of Channel columns. The third argument mirrors NOT
        // NULL in the CREATE statement, and the fourth is 1 only for the primary key column.
        final HashMap<String, androidx.room.w.f_2.a> _columnsChannel = new HashMap<String, androidx.room.w.f_2.a>(15);
        _columnsChannel.put("id", new androidx.room.w.f_2.a("id", "TEXT", true, 1, null, 1));
        _columnsChannel.put("name", new androidx.room.w.f_2.a("name", "TEXT", true, 0, null, 1));
        _columnsChannel.put("type", new androidx.room.w.f_2.a("type", "TEXT", true, 0, null, 1));
        _columnsChannel.put("logo", new androidx.room.w.f_2.a("logo", "TEXT", true, 0, null, 1));
        _columnsChannel.put("timezone", new androidx.room.w.f_2.a("timezone", "TEXT", true, 0, null, 1));
        _columnsChannel.put("appType", new androidx.room.w.f_2.a("appType", "TEXT", true, 0, null, 1));
        _columnsChannel.put("defaultLanguage", new androidx.room.w.f_2.a("defaultLanguage", "TEXT", true, 0, null, 1));
        _columnsChannel.put("facilityId", new androidx.room.w.f_2.a("facilityId", "TEXT", true, 0, null, 1));
        _columnsChannel.put("facilityUrl", new androidx.room.w.f_2.a("facilityUrl", "TEXT", true, 0, null, 1));
        _columnsChannel.put("isRootChannel", new androidx.room.w.f_2.a("isRootChannel", "INTEGER", true, 0, null, 1));
        _columnsChannel.put("otherAttributes", new androidx.room.w.f_2.a("otherAttributes", "TEXT", true, 0, null, 1));
        _columnsChannel.put("assets", new androidx.room.w.f_2.a("assets", "TEXT", true, 0, null, 1));
        _columnsChannel.put("isVisible", new androidx.room.w.f_2.a("isVisible", "INTEGER", true, 0, null, 1));
        _columnsChannel.put("videoSupportedLanguages", new androidx.room.w.f_2.a("videoSupportedLanguages", "TEXT", true, 0, null, 1));
        _columnsChannel.put("appFacilityId", new androidx.room.w.f_2.a("appFacilityId", "TEXT", true, 0, null, 1));
        // Zero foreign keys are expected. The found schema must also have none for equals to pass.
        final HashSet<androidx.room.w.f_2.b> _foreignKeysChannel = new HashSet<androidx.room.w.f_2.b>(0);
        final HashSet<androidx.room.w.f_2.d> _indicesChannel = new HashSet<androidx.room.w.f_2.d>(1);
        _indicesChannel.add(new androidx.room.w.f_2.d("index_Channel_appFacilityId", false, Arrays.asList("appFacilityId")));
        final androidx.room.w.f_2 _infoChannel = new androidx.room.w.f_2("Channel", _columnsChannel, _foreignKeysChannel, _indicesChannel);
        // Reads the table's actual columns and indices from the db so they can be compared with
        // the expected description.
        final androidx.room.w.f_2 _existingChannel = androidx.room.w.f_2.a(db, "Channel");
        // The first mismatch returns immediately. Tables checked after this one are not examined,
        // so the message names only one table.
        if (!_infoChannel.equals(_existingChannel)) {
          // The message carries both the expected and the found description, so a failure shows
          // exactly which column or index differs.
          return new androidx.room.o.b(false, "Channel(com.solnotor.mywellness.vod.data.local.model.Channel).\n"
                  + " Expected:\n" + _infoChannel + "\n"
                  + " Found:\n" + _existingChannel);
        }
        final HashMap<String, androidx.room.w.f_2.a> _columnsTrainer = new HashMap<String, androidx.room.w.f_2.a>(12);
        _columnsTrainer.put("userId", new androidx.room.w.f_2.a("userId", "TEXT", true, 1, null, 1));
        _columnsTrainer.put("staffId", new androidx.room.w.f_2.a("staffId", "TEXT", true, 0, null, 1));
        _columnsTrainer.put("name", new androidx.room.w.f_2.a("name", "TEXT", true, 0, null, 1));
        _columnsTrainer.put("surname", new androidx.room.w.f_2.a("surname", "TEXT", true, 0, null, 1));
        _columnsTrainer.put("images", new androidx.room.w.f_2.a("images", "TEXT", true, 0, null, 1));
        _columnsTrainer.put("videoCoverImages", new androidx.room.w.f_2.a("videoCoverImages", "TEXT", true, 0, null, 1));
        _columnsTrainer.put("quote", new androidx.room.w.f_2.a("quote", "TEXT", true, 0, null, 1));
        _columnsTrainer.put("video", new androidx.room.w.f_2.a("video", "TEXT", true, 0, null, 1));
        _columnsTrainer.put("biography", new androidx.room.w.f_2.a("biography", "TEXT", true, 0, null, 1));
        // music and imgUrl are nullable here (false), matching the Trainer CREATE statement where
        // they lack NOT NULL.
        _columnsTrainer.put("music", new androidx.room.w.f_2.a("music", "TEXT", false, 0, null, 1));
        _columnsTrainer.put("channelId", new androidx.room.w.f_2.a("channelId", "TEXT", true, 0, null, 1));
        _columnsTrainer.put("imgUrl", new androidx.room.w.f_2.a("imgUrl", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.w.f_2.b> _foreignKeysTrainer = new HashSet<androidx.room.w.f_2.b>(0);
        final HashSet<androidx.room.w.f_2.d> _indicesTrainer = new HashSet<androidx.room.w.f_2.d>(0);
        final androidx.room.w.f_2 _infoTrainer = new androidx.room.w.f_2("Trainer", _columnsTrainer, _foreignKeysTrainer, _indicesTrainer);
        final androidx.room.w.f_2 _existingTrainer = androidx.room.w.f_2.a(db, "Trainer");
        if (!_infoTrainer.equals(_existingTrainer)) {
          return new androidx.room.o.b(false, "Trainer(com.solnotor.mywellness.vod.data.local.model.Trainer).\n"
                  + " Expected:\n" + _infoTrainer + "\n"
                  + " Found:\n" + _existingTrainer);
        }
        final HashMap<String, androidx.room.w.f_2.a> _columnsCategory = new HashMap<String, androidx.room.w.f_2.a>(8);
        _columnsCategory.put("id", new androidx.room.w.f_2.a("id", "TEXT", true, 1, null, 1));
        _columnsCategory.put("name", new androidx.room.w.f_2.a("name", "TEXT", true, 0, null, 1));
        _columnsCategory.put("type", new androidx.room.w.f_2.a("type", "TEXT", true, 0, null, 1));
        _columnsCategory.put("image", new androidx.room.w.f_2.a("image", "TEXT", true, 0, null, 1));
        _columnsCategory.put("channelId", new androidx.room.w.f_2.a("channelId", "TEXT", true, 0, null, 1));
        _columnsCategory.put("orderIndex", new androidx.room.w.f_2.a("orderIndex", "INTEGER", true, 0, null, 1));
        _columnsCategory.put("categoriesId", new androidx.room.w.f_2.a("categoriesId", "TEXT", true, 0, null, 1));
        _columnsCategory.put("isMacro", new androidx.room.w.f_2.a("isMacro", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.w.f_2.b> _foreignKeysCategory = new HashSet<androidx.room.w.f_2.b>(0);
        final HashSet<androidx.room.w.f_2.d> _indicesCategory = new HashSet<androidx.room.w.f_2.d>(0);
        final androidx.room.w.f_2 _infoCategory = new androidx.room.w.f_2("Category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final androidx.room.w.f_2 _existingCategory = androidx.room.w.f_2.a(db, "Category");
        if (!_infoCategory.equals(_existingCategory)) {
          return new androidx.room.o.b(false, "Category(com.solnotor.mywellness.vod.data.local.model.Category).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        final HashMap<String, androidx.room.w.f_2.a> _columnsContentBox = new HashMap<String, androidx.room.w.f_2.a>(8);
        _columnsContentBox.put("id", new androidx.room.w.f_2.a("id", "TEXT", true, 1, null, 1));
        _columnsContentBox.put("channelId", new androidx.room.w.f_2.a("channelId", "TEXT", true, 0, null, 1));
        _columnsContentBox.put("title", new androidx.room.w.f_2.a("title", "TEXT", true, 0, null, 1));
        _columnsContentBox.put("subTitle", new androidx.room.w.f_2.a("subTitle", "TEXT", true, 0, null, 1));
        _columnsContentBox.put("image", new androidx.room.w.f_2.a("image", "TEXT", true, 0, null, 1));
        _columnsContentBox.put("video", new androidx.room.w.f_2.a("video", "TEXT", true, 0, null, 1));
        _columnsContentBox.put("tags", new androidx.room.w.f_2.a("tags", "TEXT", true, 0, null, 1));
        _columnsContentBox.put("aggregators", new androidx.room.w.f_2.a("aggregators", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.w.f_2.b> _foreignKeysContentBox = new HashSet<androidx.room.w.f_2.b>(0);
        final HashSet<androidx.room.w.f_2.d> _indicesContentBox = new HashSet<androidx.room.w.f_2.d>(0);
        final androidx.room.w.f_2 _infoContentBox = new androidx.room.w.f_2("ContentBox", _columnsContentBox, _foreignKeysContentBox, _indicesContentBox);
        final androidx.room.w.f_2 _existingContentBox = androidx.room.w.f_2.a(db, "ContentBox");
        if (!_infoContentBox.equals(_existingContentBox)) {
          return new androidx.room.o.b(false, "ContentBox(com.solnotor.mywellness.vod.data.local.model.ContentBox).\n"
                  + " Expected:\n" + _infoContentBox + "\n"
                  + " Found:\n" + _existingContentBox);
        }
        // Event has 28 columns. startTimestamp, plannedStart, plannedEnd and userBookingDetails
        // are the only nullable ones, while both partition dates are NOT NULL.
        final HashMap<String, androidx.room.w.f_2.a> _columnsEvent = new HashMap<String, androidx.room.w.f_2.a>(28);
        _columnsEvent.put("id", new androidx.room.w.f_2.a("id", "TEXT", true, 1, null, 1));
        _columnsEvent.put("title", new androidx.room.w.f_2.a("title", "TEXT", true, 0, null, 1));
        _columnsEvent.put("description", new androidx.room.w.f_2.a("description", "TEXT", true, 0, null, 1));
        _columnsEvent.put("channelId", new androidx.room.w.f_2.a("channelId", "TEXT", true, 0, null, 1));
        _columnsEvent.put("timezone", new androidx.room.w.f_2.a("timezone", "TEXT", true, 0, null, 1));
        _columnsEvent.put("image", new androidx.room.w.f_2.a("image", "TEXT", true, 0, null, 1));
        _columnsEvent.put("playlist", new androidx.room.w.f_2.a("playlist", "TEXT", true, 0, null, 1));
        _columnsEvent.put("video", new androidx.room.w.f_2.a("video", "TEXT", true, 0, null, 1));
        _columnsEvent.put("obscenity", new androidx.room.w.f_2.a("obscenity", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("tags", new androidx.room.w.f_2.a("tags", "TEXT", true, 0, null, 1));
        _columnsEvent.put("isVisible", new androidx.room.w.f_2.a("isVisible", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("automaticStreaming", new androidx.room.w.f_2.a("automaticStreaming", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("physicalActivityId", new androidx.room.w.f_2.a("physicalActivityId", "TEXT", true, 0, null, 1));
        _columnsEvent.put("categoriesId", new androidx.room.w.f_2.a("categoriesId", "TEXT", true, 0, null, 1));
        _columnsEvent.put("statusStreaming", new androidx.room.w.f_2.a("statusStreaming", "TEXT", true, 0, null, 1));
        _columnsEvent.put("liveFrom", new androidx.room.w.f_2.a("liveFrom", "TEXT", true, 0, null, 1));
        _columnsEvent.put("isRecordedVideo", new androidx.room.w.f_2.a("isRecordedVideo", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("language", new androidx.room.w.f_2.a("language", "TEXT", true, 0, null, 1));
        _columnsEvent.put("entityType", new androidx.room.w.f_2.a("entityType", "TEXT", true, 0, null, 1));
        _columnsEvent.put("raceId", new androidx.room.w.f_2.a("raceId", "TEXT", true, 0, null, 1));
        _columnsEvent.put("startTimestamp", new androidx.room.w.f_2.a("startTimestamp", "INTEGER", false, 0, null, 1));
        _columnsEvent.put("plannedStart", new androidx.room.w.f_2.a("plannedStart", "INTEGER", false, 0, null, 1));
        _columnsEvent.put("plannedStartPartitionDate", new androidx.room.w.f_2.a("plannedStartPartitionDate", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("plannedEnd", new androidx.room.w.f_2.a("plannedEnd", "INTEGER", false, 0, null, 1));
        _columnsEvent.put("plannedEndPartitionDate", new androidx.room.w.f_2.a("plannedEndPartitionDate", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("trainerId", new androidx.room.w.f_2.a("trainerId", "TEXT", true, 0, null, 1));
        _columnsEvent.put("bookedCount", new androidx.room.w.f_2.a("bookedCount", "INTEGER", true, 0, null, 1));
        _columnsEvent.put("userBookingDetails", new androidx.room.w.f_2.a("userBookingDetails", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.w.f_2.b> _foreignKeysEvent = new HashSet<androidx.room.w.f_2.b>(0);
        // Capacity 2 matches the two partition-date indices created for Event.
        final HashSet<androidx.room.w.f_2.d> _indicesEvent = new HashSet<androidx.room.w.f_2.d>(2);
        _indicesEvent.add(new androidx.room.w.f_2.d("index_Event_plannedStartPartitionDate", false, Arrays.asList("plannedStartPartitionDate")));
        _indicesEvent.add(new androidx.room.w.f_2.d("index_Event_plannedEndPartitionDate", false, Arrays.asList("plannedEndPartitionDate")));
        final androidx.room.w.f_2 _infoEvent = new androidx.room.w.f_2("Event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
        final androidx.room.w.f_2 _existingEvent = androidx.room.w.f_2.a(db, "Event");
        if (!_infoEvent.equals(_existingEvent)) {
          return new androidx.room.o.b(false, "Event(com.solnotor.mywellness.vod.data.local.model.Event).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent);
        }
        final HashMap<String, androidx.room.w.f_2.a> _columnsVod = new HashMap<String, androidx.room.w.f_2.a>(28);
        _columnsVod.put("id", new androidx.room.w.f_2.a("id", "TEXT", true, 1, null, 1));
        _columnsVod.put("title", new androidx.room.w.f_2.a("title", "TEXT", true, 0, null, 1));
        _columnsVod.put("description", new androidx.room.w.f_2.a("description", "TEXT", true, 0, null, 1));
        _columnsVod.put("channelId", new androidx.room.w.f_2.a("channelId", "TEXT", true, 0, null, 1));
        _columnsVod.put("images", new androidx.room.w.f_2.a("images", "TEXT", true, 0, null, 1));
        _columnsVod.put("categoriesId", new androidx.room.w.f_2.a("categoriesId", "TEXT", true, 0, null, 1));
        _columnsVod.put("tag", new androidx.room.w.f_2.a("tag", "TEXT", true, 0, null, 1));
        _columnsVod.put("physicalActivityId", new androidx.room.w.f_2.a("physicalActivityId", "TEXT", true, 0, null, 1));
        // In Vod, date, startTimestamp and onAirEndTimestamp are the nullable columns. avgRating
        // is the only REAL column.
        _columnsVod.put("date", new androidx.room.w.f_2.a("date", "INTEGER", false, 0, null, 1));
        _columnsVod.put("timezone", new androidx.room.w.f_2.a("timezone", "TEXT", true, 0, null, 1));
        _columnsVod.put("playlist", new androidx.room.w.f_2.a("playlist", "TEXT", true, 0, null, 1));
        _columnsVod.put("video", new androidx.room.w.f_2.a("video", "TEXT", true, 0, null, 1));
        _columnsVod.put("trainerId", new androidx.room.w.f_2.a("trainerId", "TEXT", true, 0, null, 1));
        _columnsVod.put("obscenity", new androidx.room.w.f_2.a("obscenity", "INTEGER", true, 0, null, 1));
        _columnsVod.put("duration", new androidx.room.w.f_2.a("duration", "INTEGER", true, 0, null, 1));
        _columnsVod.put("isVisible", new androidx.room.w.f_2.a("isVisible", "INTEGER", true, 0, null, 1));
        _columnsVod.put("originalEventId", new androidx.room.w.f_2.a("originalEventId", "TEXT", true, 0, null, 1));
        _columnsVod.put("startTimestamp", new androidx.room.w.f_2.a("startTimestamp", "INTEGER", false, 0, null, 1));
        _columnsVod.put("onAirEndTimestamp", new androidx.room.w.f_2.a("onAirEndTimestamp", "INTEGER", false, 0, null, 1));
        _columnsVod.put("totalUsages", new androidx.room.w.f_2.a("totalUsages", "INTEGER", true, 0, null, 1));
        _columnsVod.put("totalUsers", new androidx.room.w.f_2.a("totalUsers", "INTEGER", true, 0, null, 1));
        _columnsVod.put("avgRating", new androidx.room.w.f_2.a("avgRating", "REAL", true, 0, null, 1));
        _columnsVod.put("ratedBy", new androidx.room.w.f_2.a("ratedBy", "INTEGER", true, 0, null, 1));
        _columnsVod.put("liveFrom", new androidx.room.w.f_2.a("liveFrom", "TEXT", true, 0, null, 1));
        _columnsVod.put("language", new androidx.room.w.f_2.a("language", "TEXT", true, 0, null, 1));
        _columnsVod.put("supportedLanguages", new androidx.room.w.f_2.a("supportedLanguages", "TEXT", true, 0, null, 1));
        _columnsVod.put("entityType", new androidx.room.w.f_2.a("entityType", "TEXT", true, 0, null, 1));
        _columnsVod.put("videos", new androidx.room.w.f_2.a("videos", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.w.f_2.b> _foreignKeysVod = new HashSet<androidx.room.w.f_2.b>(0);
        final HashSet<androidx.room.w.f_2.d> _indicesVod = new HashSet<androidx.room.w.f_2.d>(0);
        final androidx.room.w.f_2 _infoVod = new androidx.room.w.f_2("Vod", _columnsVod, _foreignKeysVod, _indicesVod);
        final androidx.room.w.f_2 _existingVod = androidx.room.w.f_2.a(db, "Vod");
        if (!_infoVod.equals(_existingVod)) {
          return new androidx.room.o.b(false, "Vod(com.solnotor.mywellness.vod.data.local.model.Vod).\n"
                  + " Expected:\n" + _infoVod + "\n"
                  + " Found:\n" + _existingVod);
        }
        final HashMap<String, androidx.room.w.f_2.a> _columnsSearchEvent = new HashMap<String, androidx.room.w.f_2.a>(15);
        _columnsSearchEvent.put("id", new androidx.room.w.f_2.a("id", "TEXT", true, 1, null, 1));
        _columnsSearchEvent.put("title", new androidx.room.w.f_2.a("title", "TEXT", true, 0, null, 1));
        _columnsSearchEvent.put("channelId", new androidx.room.w.f_2.a("channelId", "TEXT", true, 0, null, 1));
        _columnsSearchEvent.put("timezone", new androidx.room.w.f_2.a("timezone", "TEXT", true, 0, null, 1));
        _columnsSearchEvent.put("image", new androidx.room.w.f_2.a("image", "TEXT", true, 0, null, 1));
        _columnsSearchEvent.put("trainerId", new androidx.room.w.f_2.a("trainerId", "TEXT", true, 0, null, 1));
        _columnsSearchEvent.put("tags", new androidx.room.w.f_2.a("tags", "TEXT", true, 0, null, 1));
        _columnsSearchEvent.put("categoriesId", new androidx.room.w.f_2.a("categoriesId", "TEXT", true, 0, null, 1));
        _columnsSearchEvent.put("isParticipant", new androidx.room.w.f_2.a("isParticipant", "INTEGER", true, 0, null, 1));
        _columnsSearchEvent.put("liveFrom", new androidx.room.w.f_2.a("liveFrom", "TEXT", true, 0, null, 1));
        _columnsSearchEvent.put("plannedStart", new androidx.room.w.f_2.a("plannedStart", "INTEGER", false, 0, null, 1));
        _columnsSearchEvent.put("plannedStartPartitionDate", new androidx.room.w.f_2.a("plannedStartPartitionDate", "INTEGER", true, 0, null, 1));
        _columnsSearchEvent.put("plannedEnd", new androidx.room.w.f_2.a("plannedEnd", "INTEGER", false, 0, null, 1));
        _columnsSearchEvent.put("plannedEndPartitionDate", new androidx.room.w.f_2.a("plannedEndPartitionDate", "INTEGER", true, 0, null, 1));
        _columnsSearchEvent.put("userBookingDetails", new androidx.room.w.f_2.a("userBookingDetails", "TEXT", false, 0, null, 1));
        final HashSet<androidx.room.w.f_2.b> _foreignKeysSearchEvent = new HashSet<androidx.room.w.f_2.b>(0);
        // SearchEvent repeats Event's pair of partition-date indices under its own index names.
        final HashSet<androidx.room.w.f_2.d> _indicesSearchEvent = new HashSet<androidx.room.w.f_2.d>(2);
        _indicesSearchEvent.add(new androidx.room.w.f_2.d("index_SearchEvent_plannedStartPartitionDate", false, Arrays.asList("plannedStartPartitionDate")));
        _indicesSearchEvent.add(new androidx.room.w.f_2.d("index_SearchEvent_plannedEndPartitionDate", false, Arrays.asList("plannedEndPartitionDate")));
        final androidx.room.w.f_2 _infoSearchEvent = new androidx.room.w.f_2("SearchEvent", _columnsSearchEvent, _foreignKeysSearchEvent, _indicesSearchEvent);
        final androidx.room.w.f_2 _existingSearchEvent = androidx.room.w.f_2.a(db, "SearchEvent");
        if (!_infoSearchEvent.equals(_existingSearchEvent)) {
          return new androidx.room.o.b(false, "SearchEvent(com.solnotor.mywellness.vod.data.local.model.SearchEvent).\n"
                  + " Expected:\n" + _infoSearchEvent + "\n"
                  + " Found:\n" + _existingSearchEvent);
        }
        final HashMap<String, androidx.room.w.f_2.a> _columnsVodBookmark = new HashMap<String, androidx.room.w.f_2.a>(1);
        _columnsVodBookmark.put("vodId", new androidx.room.w.f_2.a("vodId", "TEXT", true, 1, null, 1));
        final HashSet<androidx.room.w.f_2.b> _foreignKeysVodBookmark = new HashSet<androidx.room.w.f_2.b>(0);
        final HashSet<androidx.room.w.f_2.d> _indicesVodBookmark = new HashSet<androidx.room.w.f_2.d>(0);
        final androidx.room.w.f_2 _infoVodBookmark = new androidx.room.w.f_2("VodBookmark", _columnsVodBookmark, _foreignKeysVodBookmark, _indicesVodBookmark);
        final androidx.room.w.f_2 _existingVodBookmark = androidx.room.w.f_2.a(db, "VodBookmark");
        if (!_infoVodBookmark.equals(_existingVodBookmark)) {
          return new androidx.room.o.b(false, "VodBookmark(com.solnotor.mywellness.vod.data.local.model.VodBookmark).\n"
                  + " Expected:\n" + _infoVodBookmark + "\n"
                  + " Found:\n" + _existingVodBookmark);
        }
        final HashMap<String, androidx.room.w.f_2.a> _columnsVodCompleted = new HashMap<String, androidx.room.w.f_2.a>(4);
        _columnsVodCompleted.put("vodId", new androidx.room.w.f_2.a("vodId", "TEXT", true, 1, null, 1));
        // completedOnUtc and startedOnUtc may be null, while userBehaviour may not.
        _columnsVodCompleted.put("completedOnUtc", new androidx.room.w.f_2.a("completedOnUtc", "INTEGER", false, 0, null, 1));
        _columnsVodCompleted.put("startedOnUtc", new androidx.room.w.f_2.a("startedOnUtc", "INTEGER", false, 0, null, 1));
        _columnsVodCompleted.put("userBehaviour", new androidx.room.w.f_2.a("userBehaviour", "TEXT", true, 0, null, 1));
        final HashSet<androidx.room.w.f_2.b> _foreignKeysVodCompleted = new HashSet<androidx.room.w.f_2.b>(0);
        final HashSet<androidx.room.w.f_2.d> _indicesVodCompleted = new HashSet<androidx.room.w.f_2.d>(0);
        final androidx.room.w.f_2 _infoVodCompleted = new androidx.room.w.f_2("VodCompleted", _columnsVodCompleted, _foreignKeysVodCompleted, _indicesVodCompleted);
        final androidx.room.w.f_2 _existingVodCompleted = androidx.room.w.f_2.a(db, "VodCompleted");
        if (!_infoVodCompleted.equals(_existingVodCompleted)) {
          return new androidx.room.o.b(false, "VodCompleted(com.solnotor.mywellness.vod.data.local.model.VodCompleted).\n"
                  + " Expected:\n" + _infoVodCompleted + "\n"
                  + " Found:\n" + _existingVodCompleted);
        }
        final HashMap<String, androidx.room.w.f_2.a> _columnsVodHeartRatePoint = new HashMap<String, androidx.room.w.f_2.a>(4);
        _columnsVodHeartRatePoint.put("id", new androidx.room.w.f_2.a("id", "TEXT", true, 1, null, 1));
        _columnsVodHeartRatePoint.put("heartRate", new androidx.room.w.f_2.a("heartRate", "INTEGER", true, 0, null, 1));
        _columnsVodHeartRatePoint.put("userTimerMills", new androidx.room.w.f_2.a("userTimerMills", "INTEGER", true, 0, null, 1));
        _columnsVodHeartRatePoint.put("timestamp", new androidx.room.w.f_2.a("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<androidx.room.w.f_2.b> _foreignKeysVodHeartRatePoint = new HashSet<androidx.room.w.f_2.b>(0);
        final HashSet<androidx.room.w.f_2.d> _indicesVodHeartRatePoint = new HashSet<androidx.room.w.f_2.d>(0);
        final androidx.room.w.f_2 _infoVodHeartRatePoint = new androidx.room.w.f_2("VodHeartRatePoint", _columnsVodHeartRatePoint, _foreignKeysVodHeartRatePoint, _indicesVodHeartRatePoint);
        final androidx.room.w.f_2 _existingVodHeartRatePoint = androidx.room.w.f_2.a(db, "VodHeartRatePoint");
        if (!_infoVodHeartRatePoint.equals(_existingVodHeartRatePoint)) {
          return new androidx.room.o.b(false, "VodHeartRatePoint(com.solnotor.mywellness.vod.data.local.model.VodHeartRatePoint).\n"
                  + " Expected:\n" + _infoVodHeartRatePoint + "\n"
                  + " Found:\n" + _existingVodHeartRatePoint);
        }
        // Reached only when all ten tables matched their expected description.
        return new androidx.room.o.b(true, null);
      }
    }, "45ea2238a04c836f7e9b689c1d058672", "c2c7c4bad00ac5c122238b1b27f8b59f");
    // Builds the open configuration from the given configuration's b and c fields plus the
    // callback above, then creates the helper through configuration.a.
    final f.v.a.c.b.a _sqliteConfig = f.v.a.c.b.a(configuration.b);
    _sqliteConfig.c(configuration.c);
    _sqliteConfig.b(_openCallback);
    return configuration.a.create(_sqliteConfig.a());
  }

  @Override
  protected androidx.room.i_2 f() {
    // Both maps are empty because this schema declares no shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the same ten tables that a creates and b drops. A table added to the schema must be
    // added here too.
    return new androidx.room.i_2(this, _shadowTablesMap, _viewTables, "Channel","Trainer","Category","ContentBox","Event","Vod","SearchEvent","VodBookmark","VodCompleted","VodHeartRatePoint");
  }

  @Override
  public void d() {
    // Clears every table in one transaction. If any DELETE throws, v is skipped, but the finally
    // block still runs h and the cleanup.
    super.a();
    final f.v.a.b _db = super.k().getWritableDatabase();
    try {
      // All ten DELETEs run after c and before v, so they are applied together or not at all.
      super.c();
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
      super.v();
    } finally {
      super.h();
      // Flush the write-ahead log and reclaim the freed space once no transaction is open
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside an open transaction, so it is skipped when an outer
      // transaction is still active.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ContentBoxDao getContentBoxDao() {
    // Double-checked creation. The unlocked read serves the common case, and the second check
    // under the lock stops two threads from each building an instance.
    if (trainerDao_1 != null) {
      return trainerDao_1;
    } else {
      synchronized(this) {
        if(trainerDao_1 == null) {
          trainerDao_1 = new ContentBoxDaoImpl(this);
        }
        return trainerDao_1;
      }
    }
  }

  @Override
  public EventDao getEventDao() {
    // Same lazy, once-only creation as the other getters, guarded by this instance's monitor.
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
  public VodItemDao getVodItemDao() {
    // Whatever this creates is cached in the field and returned on every later call.
    if (vodBookmarkDao != null) {
      return vodBookmarkDao;
    } else {
      synchronized(this) {
        if(vodBookmarkDao == null) {
          vodBookmarkDao = new ChannelDaoImpl(this);
        }
        return vodBookmarkDao;
      }
    }
  }

  @Override
  public TrackDao getTrackDao() {
    // After the first successful call, the instance is stored and never replaced.
    if (channelDao != null) {
      return channelDao;
    } else {
      synchronized(this) {
        if(channelDao == null) {
          channelDao = new TrainerDaoImpl(this);
        }
        return channelDao;
      }
    }
  }

  @Override
  public CategoryDao getCategoryDao() {
    // The lock is taken only while the field is still null.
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
  public VodDao getPlaylistDao() {
    // One shared instance is returned per database object, built with this database.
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
