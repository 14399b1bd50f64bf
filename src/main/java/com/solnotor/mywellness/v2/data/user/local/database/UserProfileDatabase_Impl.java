/*
 * Opens, builds, checks and empties the local SQLite store behind UserProfileDatabase, and hands
 * out its four DAO objects. createOpenHelper wraps an anonymous RoomOpenHelper.Delegate whose
 * callbacks Room drives when the file is opened. createAllTables lays down seventeen tables, their
 * indices and a master row, dropAllTables removes those tables, and onValidateSchema checks each
 * table on disk against the expected columns and indices. The same seventeen table names recur in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables,
 * so adding or renaming a table means changing all five places. The DAO getters build each DAO at
 * most once per database instance and pass this instance to it.
 */
package com.solnotor.mywellness.v2.data.user.local.database;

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
 * Concrete database for UserProfileDatabase. Its four DAO fields start null and are filled on
 * first request by the getters at the end of the class. The RoomDatabase base class calls
 * createOpenHelper and createInvalidationTracker during its own setup; application code normally
 * does not call them.
 */
public final class UserProfileDatabase_Impl extends UserProfileDatabase {
  /**
   * Volatile so that the unsynchronized first check in getUserProfileDao sees a fully constructed
   * object once another thread has published it. A null here only means that no caller has asked
   * for this DAO yet.
   */
  private volatile UserProfileDao _userProfileDao;

  /**
   * Holds the ActivitiesDao built lazily by getActivitiesDao. It is written at most once, under
   * the lock on this instance, and read without the lock after that; volatile makes that unlocked
   * read see the finished object.
   */
  private volatile ActivitiesDao _activitiesDao;

  /**
   * Typed as CacheDao but filled by getCacheDao with a BiometricMeasureDaoImpl. Like the other DAO
   * fields, it is written once under the class lock and read without the lock afterwards.
   */
  private volatile CacheDao _cacheDao;

  /**
   * Holds the LeaderboardSumUpDao built on first request by getLeaderboardSumUpDao. It follows the
   * same volatile, write-once pattern as the other three DAO fields.
   */
  private volatile LeaderboardSumUpDao _leaderboardSumUpDao;

  /**
   * Builds the open helper in three steps. First it wraps the schema callbacks below in a
   * RoomOpenHelper together with the supplied configuration. Then it puts that callback into a
   * SupportSQLiteOpenHelper.Configuration with the configured context and file name. Finally the
   * configuration's factory creates the helper. Nothing touches the file here; the callbacks only
   * run when the helper first opens a readable or writable database.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The Delegate receives 29 as the schema version. RoomOpenHelper compares it with the version
    // stored in the file to decide whether to create the tables, run migrations, or open the file
    // as it is. Any change to the tables below must go together with a new number here and either
    // a migration path in the configuration or destructive fallback through dropAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(29) {
      // RoomOpenHelper calls this when it creates the database and again after dropAllTables
      // during a destructive migration. The statements run one after another on the same handle.
      // IF NOT EXISTS turns each statement into a no-op for a table or index that is already
      // present, so running it again does not fail.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Has 34 columns keyed by the text column id. Only birthDate, timeZoneId, weight, height,
        // createdOn, zwfConnected and lastUpdate may hold NULL. onValidateSchema expects exactly
        // these NOT NULL flags, so changing nullability here needs the matching true/false change
        // in the UserProfile column map.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserProfile` (`id` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `nickName` TEXT NOT NULL, `email` TEXT NOT NULL, `birthDate` INTEGER, `country` TEXT NOT NULL, `timeZoneId` INTEGER, `gender` TEXT NOT NULL, `measurementSystem` TEXT NOT NULL, `weight` TEXT, `height` TEXT, `pictureUrl` TEXT NOT NULL, `mwcJoinExpoChallenge` INTEGER NOT NULL, `marketingActivities` INTEGER NOT NULL, `btleAdvertiseId` TEXT NOT NULL, `nfcAdvertiseId` TEXT NOT NULL, `sHealth` INTEGER NOT NULL, `googleFit` INTEGER NOT NULL, `age` INTEGER NOT NULL, `color` TEXT NOT NULL, `createdOn` INTEGER, `phoneNumber` TEXT NOT NULL, `pushNotificationCoaches` INTEGER NOT NULL, `zwfConnected` INTEGER, `languageId` INTEGER NOT NULL, `hrLastConnectedMAC` TEXT NOT NULL, `hrLastConnectedName` TEXT NOT NULL, `headphonesLastConnectedMAC` TEXT NOT NULL, `headphonesLastConnectedName` TEXT NOT NULL, `privacy` TEXT NOT NULL, `lastUpdate` INTEGER, `city` TEXT NOT NULL, `address` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Has 40 columns keyed by staffId. The thirty user_coach_ columns repeat the column names
        // of FacilityItem with a prefix. All of them are nullable here, while in FacilityItem
        // every one except lastUpdate is NOT NULL. A coach row can therefore exist with no
        // facility data at all.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserCoach` (`staffId` TEXT NOT NULL, `facilityId` TEXT NOT NULL, `userId` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `email` TEXT NOT NULL, `pictureUrl` TEXT NOT NULL, `thumbPictureUrl` TEXT NOT NULL, `displayFullName` TEXT NOT NULL, `lastUpdate` INTEGER, `user_coach_id` TEXT, `user_coach_iso2CountryName` TEXT, `user_coach_url` TEXT, `user_coach_name` TEXT, `user_coach_companyName` TEXT, `user_coach_chainFacilityId` TEXT, `user_coach_address` TEXT, `user_coach_city` TEXT, `user_coach_zipCode` TEXT, `user_coach_stateProvince` TEXT, `user_coach_website` TEXT, `user_coach_email` TEXT, `user_coach_languageId` INTEGER, `user_coach_phoneNumber` TEXT, `user_coach_chainName` TEXT, `user_coach_isChain` INTEGER, `user_coach_dotNotJoinUsers` INTEGER, `user_coach_virtual` INTEGER, `user_coach_logoUrl` TEXT, `user_coach_hasSelf` INTEGER, `user_coach_hasSelfBasic` INTEGER, `user_coach_hasTrainingWizard` INTEGER, `user_coach_hasAspirationModule` INTEGER, `user_coach_hasChallenges` INTEGER, `user_coach_hasCommunicator` INTEGER, `user_coach_hasPrescribe` INTEGER, `user_coach_hasCoach` INTEGER, `user_coach_isDemo` INTEGER, `user_coach_facilityType` TEXT, `user_coach_lastUpdate` INTEGER, PRIMARY KEY(`staffId`))");
        // Both UserCoach indices are non-unique, so many coaches may share a facilityId or a
        // userId. They speed up lookups by those columns without constraining what is inserted.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_UserCoach_facilityId` ON `UserCoach` (`facilityId`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_UserCoach_userId` ON `UserCoach` (`userId`)");
        // Has 30 columns keyed by the text column id. Every column except lastUpdate is NOT NULL,
        // so an insert that leaves any other field null is rejected by SQLite.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FacilityItem` (`id` TEXT NOT NULL, `iso2CountryName` TEXT NOT NULL, `url` TEXT NOT NULL, `name` TEXT NOT NULL, `companyName` TEXT NOT NULL, `chainFacilityId` TEXT NOT NULL, `address` TEXT NOT NULL, `city` TEXT NOT NULL, `zipCode` TEXT NOT NULL, `stateProvince` TEXT NOT NULL, `website` TEXT NOT NULL, `email` TEXT NOT NULL, `languageId` INTEGER NOT NULL, `phoneNumber` TEXT NOT NULL, `chainName` TEXT NOT NULL, `isChain` INTEGER NOT NULL, `dotNotJoinUsers` INTEGER NOT NULL, `virtual` INTEGER NOT NULL, `logoUrl` TEXT NOT NULL, `hasSelf` INTEGER NOT NULL, `hasSelfBasic` INTEGER NOT NULL, `hasTrainingWizard` INTEGER NOT NULL, `hasAspirationModule` INTEGER NOT NULL, `hasChallenges` INTEGER NOT NULL, `hasCommunicator` INTEGER NOT NULL, `hasPrescribe` INTEGER NOT NULL, `hasCoach` INTEGER NOT NULL, `isDemo` INTEGER NOT NULL, `facilityType` TEXT NOT NULL, `lastUpdate` INTEGER, PRIMARY KEY(`id`))");
        // Two non-unique indices, on name and on chainFacilityId. Several facilities may share a
        // name or a chain id.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_FacilityItem_name` ON `FacilityItem` (`name`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_FacilityItem_chainFacilityId` ON `FacilityItem` (`chainFacilityId`)");
        // Keyed by the integer timeZoneId. windowsId and baseUtcOffset are nullable. No foreign
        // key links UserProfile.timeZoneId to this table, so deleting a zone row leaves profile
        // rows untouched.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TimeZone` (`timeZoneId` INTEGER NOT NULL, `name` TEXT NOT NULL, `windowsId` TEXT, `baseUtcOffset` INTEGER, PRIMARY KEY(`timeZoneId`))");
        // A non-unique index on name, so two zones may carry the same name.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TimeZone_name` ON `TimeZone` (`name`)");
        // Keyed by the integer id, with all six columns NOT NULL. No foreign key ties
        // UserProfile.languageId or FacilityItem.languageId to it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Language` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `nativeName` TEXT NOT NULL, `twoLetterISOLanguageName` TEXT NOT NULL, `defaultCulture` TEXT NOT NULL, `localizedContentColumnName` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Two separate non-unique indices, one on name and one on nativeName, rather than one
        // composite index. The index set in onValidateSchema lists them the same way.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Language_name` ON `Language` (`name`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Language_nativeName` ON `Language` (`nativeName`)");
        // Keyed by the local text id, with serverId held as a separate NOT NULL column. Only date
        // and lastUpdate may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserActionPlan` (`id` TEXT NOT NULL, `serverId` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `notes` TEXT NOT NULL, `date` INTEGER, `hasToDo` INTEGER NOT NULL, `timesDone` INTEGER NOT NULL, `lastUpdate` INTEGER, PRIMARY KEY(`id`))");
        // The serverId index is not unique, so two local rows may carry the same serverId; nothing
        // in the schema prevents that.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_UserActionPlan_serverId` ON `UserActionPlan` (`serverId`)");
        // Keyed by id, with every column NOT NULL. That includes lastUpdate, which is nullable in
        // every other table that has one. The matching column in onValidateSchema is flagged true
        // accordingly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FacilityTile` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `isVisible` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `pictureUrl` TEXT NOT NULL, `actionType` TEXT NOT NULL, `action` TEXT NOT NULL, `header` TEXT NOT NULL, `position` INTEGER NOT NULL, `isClickable` INTEGER NOT NULL, `facilityId` TEXT NOT NULL, `promotionalPics` TEXT NOT NULL, `lastUpdate` INTEGER NOT NULL, `descriptionSharingPage` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // A non-unique index on facilityId. Many tiles per facility are allowed.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_FacilityTile_facilityId` ON `FacilityTile` (`facilityId`)");
        // Five columns, all NOT NULL, keyed by id, with no indices. The GPS points, HR points and
        // HR zones refer to it only through their own activityId columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OutdoorActivity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `performedDate` INTEGER NOT NULL, `physicalProperty` TEXT NOT NULL, `cyclingActivity` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // activityId is nullable and not a foreign key. GPS points can therefore exist without an
        // activity and are not removed when their activity row is deleted. Coordinates, altitude
        // and distance are REAL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OutdoorGpsPoint` (`id` TEXT NOT NULL, `activityId` TEXT, `timestamp` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `altitude` REAL NOT NULL, `distance` REAL NOT NULL, PRIMARY KEY(`id`))");
        // The activityId index serves lookups of one activity's points. It is non-unique because
        // many points share one activity.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_OutdoorGpsPoint_activityId` ON `OutdoorGpsPoint` (`activityId`)");
        // The column named index is an SQL keyword, which is why it is backtick-quoted here. Any
        // query naming this column must quote it as well.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OutdoorHrPoint` (`id` TEXT NOT NULL, `activityId` TEXT, `heartRate` INTEGER NOT NULL, `index` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // A non-unique index on activityId, so many heart-rate points may belong to one activity.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_OutdoorHrPoint_activityId` ON `OutdoorHrPoint` (`activityId`)");
        // secondsInZone and the two bounds are REAL, and activityId is again nullable with no
        // foreign key. Zone rows are tied to an activity only by matching ids.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HrZone` (`id` TEXT NOT NULL, `activityId` TEXT, `secondsInZone` REAL NOT NULL, `name` TEXT NOT NULL, `color` TEXT NOT NULL, `upperBound` REAL NOT NULL, `lowerBound` REAL NOT NULL, PRIMARY KEY(`id`))");
        // A non-unique index on activityId for fetching the zones of one activity.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_HrZone_activityId` ON `HrZone` (`activityId`)");
        // The primary key is type, not userMeasurementId. The table therefore holds at most one
        // row per type value, and a second measure with the same type collides with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BiometricMeasure` (`userMeasurementId` TEXT NOT NULL, `measureDescriptorId` TEXT NOT NULL, `measuredOn` INTEGER NOT NULL, `storedValue` REAL NOT NULL, `value` REAL NOT NULL, `displayValue` TEXT NOT NULL, `unitOfMeasure` TEXT NOT NULL, `biometricDescriptorId` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `category` TEXT NOT NULL, `subCategory` TEXT NOT NULL, `calculated` INTEGER NOT NULL, `lastUpdate` INTEGER, PRIMARY KEY(`type`))");
        // Keyed by the integer fakeId. Every counter, including steps and the distances, is stored
        // as TEXT NOT NULL rather than as a number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserCounter` (`fakeId` INTEGER NOT NULL, `move` TEXT NOT NULL, `calories` TEXT NOT NULL, `workoutTime` TEXT NOT NULL, `workoutMove` TEXT NOT NULL, `cyclingTime` TEXT NOT NULL, `cyclingDistance` TEXT NOT NULL, `cyclingAvgSpeed` TEXT NOT NULL, `runningTime` TEXT NOT NULL, `runningDistance` TEXT NOT NULL, `runningAvgPace` TEXT NOT NULL, `steps` TEXT NOT NULL, PRIMARY KEY(`fakeId`))");
        // Keyed by the text id. idCr here is a nullable INTEGER, while TrackingActivity uses a
        // TEXT idCr as its key. No constraint ties the two together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Activity` (`id` TEXT NOT NULL, `idCr` INTEGER, `position` INTEGER, `partitionDate` INTEGER NOT NULL, `performedOn` INTEGER NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `pictureUrl` TEXT NOT NULL, `squaredPictureUrl` TEXT NOT NULL, `stripedPictureUrl` TEXT NOT NULL, `physicalProperty` TEXT NOT NULL, `analyticsId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Has 32 columns keyed by the text idCr. Only idCr, extData, physicalProperties, path,
        // hrZones, powerZones and laps are NOT NULL; every other column may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TrackingActivity` (`idCr` TEXT NOT NULL, `position` INTEGER, `equipmentName` TEXT, `move` INTEGER, `calories` INTEGER, `performedPhysicalActivityId` TEXT, `isWorkoutResult` INTEGER, `lastUpdate` INTEGER, `extData` TEXT NOT NULL, `readOnly` INTEGER, `userComment` TEXT, `postMessage` TEXT, `multimediaUrl` TEXT, `physicalProperties` TEXT NOT NULL, `path` TEXT NOT NULL, `polyLine` TEXT, `hrSamples` TEXT, `hrZones` TEXT NOT NULL, `powerZones` TEXT NOT NULL, `laps` TEXT NOT NULL, `physicalActivityId` TEXT, `trackingActivityType` TEXT, `activityCategory` TEXT, `distanceType` TEXT, `name` TEXT, `pictureUrl` TEXT, `thumbPictureUrl` TEXT, `performedDate` INTEGER, `duration` INTEGER, `distance` INTEGER, `mwKeyPrecision` REAL, `isFromWellnessSystem` INTEGER, PRIMARY KEY(`idCr`))");
        // One row per facilityId, with actions held in a single TEXT column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserFacilityActions` (`facilityId` TEXT NOT NULL, `actions` TEXT NOT NULL, PRIMARY KEY(`facilityId`))");
        // Keyed by the integer primaryId, with people as TEXT and userPosition as a NOT NULL
        // integer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LeaderboardSumUp` (`primaryId` INTEGER NOT NULL, `people` TEXT NOT NULL, `userPosition` INTEGER NOT NULL, PRIMARY KEY(`primaryId`))");
        // Room's bookkeeping table, with an integer key and one identity_hash text. It is absent
        // from dropAllTables, from the invalidation tracker list and from clearAllTables, so it
        // survives both a destructive migration and a full clear.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at this fixed id whatever it held before. On later
        // opens, RoomOpenHelper reads the row and compares it with the hash strings passed to its
        // constructor below, and refuses to open the database on a mismatch. The literal here must
        // stay equal to the first of those strings.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '49b9207944e859cc530a69027c681478')");
      }

      // Drops the seventeen entity tables but not room_master_table, then tells each registered
      // callback that a destructive migration happened. IF EXISTS lets it run on a file that lacks
      // some of these tables. createAllTables then rebuilds them empty, so every stored row is
      // lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `UserProfile`");
        _db.execSQL("DROP TABLE IF EXISTS `UserCoach`");
        _db.execSQL("DROP TABLE IF EXISTS `FacilityItem`");
        _db.execSQL("DROP TABLE IF EXISTS `TimeZone`");
        _db.execSQL("DROP TABLE IF EXISTS `Language`");
        _db.execSQL("DROP TABLE IF EXISTS `UserActionPlan`");
        _db.execSQL("DROP TABLE IF EXISTS `FacilityTile`");
        _db.execSQL("DROP TABLE IF EXISTS `OutdoorActivity`");
        _db.execSQL("DROP TABLE IF EXISTS `OutdoorGpsPoint`");
        _db.execSQL("DROP TABLE IF EXISTS `OutdoorHrPoint`");
        _db.execSQL("DROP TABLE IF EXISTS `HrZone`");
        _db.execSQL("DROP TABLE IF EXISTS `BiometricMeasure`");
        _db.execSQL("DROP TABLE IF EXISTS `UserCounter`");
        _db.execSQL("DROP TABLE IF EXISTS `Activity`");
        _db.execSQL("DROP TABLE IF EXISTS `TrackingActivity`");
        _db.execSQL("DROP TABLE IF EXISTS `UserFacilityActions`");
        _db.execSQL("DROP TABLE IF EXISTS `LeaderboardSumUp`");
        // mCallbacks comes from the base class and can be null when no callbacks were registered,
        // hence the guard. The size is read once, and callbacks are notified in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // RoomOpenHelper calls this after createAllTables on a new file. It only forwards to the
      // callbacks, so rows a callback inserts land in tables that already exist.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // The same null guard and index loop as in dropAllTables. With no registered callbacks,
        // creating the database does nothing beyond the tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the helper opens the file, after creation or migration have been handled.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the handle in the base class's mDatabase first, so the tracker setup on the next
        // line and anything the callbacks reach through the database use this open connection.
        mDatabase = _db;
        // Sets up change tracking on this handle before any callback runs. A callback that writes
        // rows is then seen by the tracker.
        internalInitInvalidationTracker(_db);
        // Callbacks run last, once the handle and tracker are in place.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations. DBUtil.dropFtsSyncTriggers removes Room's FTS content sync
      // triggers so that a migration can alter tables without them firing. None of the tables
      // created here are FTS tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty; this schema needs no step after migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares every table found on disk with the schema the entities expect.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table is checked the same way. The code builds a column map, an empty foreign-key
        // set and an index set, wraps them in a TableInfo, reads the live table and compares the
        // two. The Column arguments are name, SQL type, NOT NULL flag, primary-key position,
        // default value and origin. For example, birthDate, declared INTEGER without NOT NULL,
        // becomes INTEGER, false, 0. The map size passed in is the table's column count, 34 here.
        final HashMap<String, TableInfo.Column> _columnsUserProfile = new HashMap<String, TableInfo.Column>(34);
        // Key position 1 marks id as the first and only primary-key column, matching PRIMARY
        // KEY(`id`). Every other column gets 0.
        _columnsUserProfile.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("nickName", new TableInfo.Column("nickName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("birthDate", new TableInfo.Column("birthDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("country", new TableInfo.Column("country", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("timeZoneId", new TableInfo.Column("timeZoneId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("gender", new TableInfo.Column("gender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("measurementSystem", new TableInfo.Column("measurementSystem", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("weight", new TableInfo.Column("weight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("height", new TableInfo.Column("height", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("mwcJoinExpoChallenge", new TableInfo.Column("mwcJoinExpoChallenge", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("marketingActivities", new TableInfo.Column("marketingActivities", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("btleAdvertiseId", new TableInfo.Column("btleAdvertiseId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("nfcAdvertiseId", new TableInfo.Column("nfcAdvertiseId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("sHealth", new TableInfo.Column("sHealth", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("googleFit", new TableInfo.Column("googleFit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("age", new TableInfo.Column("age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("pushNotificationCoaches", new TableInfo.Column("pushNotificationCoaches", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("zwfConnected", new TableInfo.Column("zwfConnected", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("languageId", new TableInfo.Column("languageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("hrLastConnectedMAC", new TableInfo.Column("hrLastConnectedMAC", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("hrLastConnectedName", new TableInfo.Column("hrLastConnectedName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("headphonesLastConnectedMAC", new TableInfo.Column("headphonesLastConnectedMAC", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("headphonesLastConnectedName", new TableInfo.Column("headphonesLastConnectedName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("privacy", new TableInfo.Column("privacy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserProfile.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // UserProfile has neither foreign keys nor indices. An index added to its CREATE statement
        // must also be added to this set, or the comparison fails on the next validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserProfile = new HashSet<TableInfo.Index>(0);
        // The expected description is named after the table, UserProfile. The table name, not the
        // entity class named in the message, is what gets read back and compared.
        final TableInfo _infoUserProfile = new TableInfo("UserProfile", _columnsUserProfile, _foreignKeysUserProfile, _indicesUserProfile);
        // TableInfo.read reads the live table's columns, foreign keys and indices from SQLite. A
        // table that is missing reads back with no columns and fails the comparison.
        final TableInfo _existingUserProfile = TableInfo.read(_db, "UserProfile");
        // Returns at the first mismatch, so tables after UserProfile are not inspected. The
        // message names the entity class and prints both descriptions, and RoomOpenHelper turns a
        // false result into an exception that stops the open.
        if (! _infoUserProfile.equals(_existingUserProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "UserProfile(com.solnotor.mywellness.v2.data.user.local.model.UserProfile).\n"
                  + " Expected:\n" + _infoUserProfile + "\n"
                  + " Found:\n" + _existingUserProfile);
        }
        // Forty columns. lastUpdate is the only nullable one among the first ten, and all thirty
        // user_coach_ columns are flagged false, matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsUserCoach = new HashMap<String, TableInfo.Column>(40);
        _columnsUserCoach.put("staffId", new TableInfo.Column("staffId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("facilityId", new TableInfo.Column("facilityId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("thumbPictureUrl", new TableInfo.Column("thumbPictureUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("displayFullName", new TableInfo.Column("displayFullName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("user_coach_id", new TableInfo.Column("user_coach_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("user_coach_iso2CountryName", new TableInfo.Column("user_coach_iso2CountryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("user_coach_url", new TableInfo.Column("user_coach_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("user_coach_name", new TableInfo.Column("user_coach_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("user_coach_companyName", new TableInfo.Column("user_coach_companyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("user_coach_chainFacilityId", new TableInfo.Column("user_coach_chainFacilityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("user_coach_address", new TableInfo.Column("user_coach_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("user_coach_city", new TableInfo.Column("user_coach_city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("user_coach_zipCode", new TableInfo.Column("user_coach_zipCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("user_coach_stateProvince", new TableInfo.Column("user_coach_stateProvince", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("user_coach_website", new TableInfo.Column("user_coach_website", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("user_coach_email", new TableInfo.Column("user_coach_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("user_coach_languageId", new TableInfo.Column("user_coach_languageId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("user_coach_phoneNumber", new TableInfo.Column("user_coach_phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("user_coach_chainName", new TableInfo.Column("user_coach_chainName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("user_coach_isChain", new TableInfo.Column("user_coach_isChain", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("user_coach_dotNotJoinUsers", new TableInfo.Column("user_coach_dotNotJoinUsers", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("user_coach_virtual", new TableInfo.Column("user_coach_virtual", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("user_coach_logoUrl", new TableInfo.Column("user_coach_logoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("user_coach_hasSelf", new TableInfo.Column("user_coach_hasSelf", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("user_coach_hasSelfBasic", new TableInfo.Column("user_coach_hasSelfBasic", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("user_coach_hasTrainingWizard", new TableInfo.Column("user_coach_hasTrainingWizard", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("user_coach_hasAspirationModule", new TableInfo.Column("user_coach_hasAspirationModule", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("user_coach_hasChallenges", new TableInfo.Column("user_coach_hasChallenges", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("user_coach_hasCommunicator", new TableInfo.Column("user_coach_hasCommunicator", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("user_coach_hasPrescribe", new TableInfo.Column("user_coach_hasPrescribe", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("user_coach_hasCoach", new TableInfo.Column("user_coach_hasCoach", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("user_coach_isDemo", new TableInfo.Column("user_coach_isDemo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("user_coach_facilityType", new TableInfo.Column("user_coach_facilityType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCoach.put("user_coach_lastUpdate", new TableInfo.Column("user_coach_lastUpdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserCoach = new HashSet<TableInfo.ForeignKey>(0);
        // Two expected indices, both non-unique and on a single column. Their uniqueness and
        // column lists must match the CREATE INDEX statements for facilityId and userId.
        final HashSet<TableInfo.Index> _indicesUserCoach = new HashSet<TableInfo.Index>(2);
        _indicesUserCoach.add(new TableInfo.Index("index_UserCoach_facilityId", false, Arrays.asList("facilityId")));
        _indicesUserCoach.add(new TableInfo.Index("index_UserCoach_userId", false, Arrays.asList("userId")));
        final TableInfo _infoUserCoach = new TableInfo("UserCoach", _columnsUserCoach, _foreignKeysUserCoach, _indicesUserCoach);
        final TableInfo _existingUserCoach = TableInfo.read(_db, "UserCoach");
        // A UserCoach mismatch is reported only after UserProfile has passed. One run of
        // validation never reports more than one broken table.
        if (! _infoUserCoach.equals(_existingUserCoach)) {
          return new RoomOpenHelper.ValidationResult(false, "UserCoach(com.solnotor.mywellness.v2.data.user.local.model.UserCoach).\n"
                  + " Expected:\n" + _infoUserCoach + "\n"
                  + " Found:\n" + _existingUserCoach);
        }
        // Thirty columns, every one flagged NOT NULL except lastUpdate. This is the reverse of the
        // nullable user_coach_ copies in UserCoach.
        final HashMap<String, TableInfo.Column> _columnsFacilityItem = new HashMap<String, TableInfo.Column>(30);
        _columnsFacilityItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityItem.put("iso2CountryName", new TableInfo.Column("iso2CountryName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityItem.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityItem.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityItem.put("companyName", new TableInfo.Column("companyName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityItem.put("chainFacilityId", new TableInfo.Column("chainFacilityId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityItem.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityItem.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityItem.put("zipCode", new TableInfo.Column("zipCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityItem.put("stateProvince", new TableInfo.Column("stateProvince", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityItem.put("website", new TableInfo.Column("website", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityItem.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityItem.put("languageId", new TableInfo.Column("languageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityItem.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityItem.put("chainName", new TableInfo.Column("chainName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityItem.put("isChain", new TableInfo.Column("isChain", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityItem.put("dotNotJoinUsers", new TableInfo.Column("dotNotJoinUsers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityItem.put("virtual", new TableInfo.Column("virtual", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityItem.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityItem.put("hasSelf", new TableInfo.Column("hasSelf", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityItem.put("hasSelfBasic", new TableInfo.Column("hasSelfBasic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityItem.put("hasTrainingWizard", new TableInfo.Column("hasTrainingWizard", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityItem.put("hasAspirationModule", new TableInfo.Column("hasAspirationModule", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityItem.put("hasChallenges", new TableInfo.Column("hasChallenges", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityItem.put("hasCommunicator", new TableInfo.Column("hasCommunicator", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityItem.put("hasPrescribe", new TableInfo.Column("hasPrescribe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityItem.put("hasCoach", new TableInfo.Column("hasCoach", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityItem.put("isDemo", new TableInfo.Column("isDemo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityItem.put("facilityType", new TableInfo.Column("facilityType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityItem.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFacilityItem = new HashSet<TableInfo.ForeignKey>(0);
        // The index set holds name and chainFacilityId. Set comparison ignores the order in which
        // the two were added.
        final HashSet<TableInfo.Index> _indicesFacilityItem = new HashSet<TableInfo.Index>(2);
        _indicesFacilityItem.add(new TableInfo.Index("index_FacilityItem_name", false, Arrays.asList("name")));
        _indicesFacilityItem.add(new TableInfo.Index("index_FacilityItem_chainFacilityId", false, Arrays.asList("chainFacilityId")));
        final TableInfo _infoFacilityItem = new TableInfo("FacilityItem", _columnsFacilityItem, _foreignKeysFacilityItem, _indicesFacilityItem);
        final TableInfo _existingFacilityItem = TableInfo.read(_db, "FacilityItem");
        if (! _infoFacilityItem.equals(_existingFacilityItem)) {
          return new RoomOpenHelper.ValidationResult(false, "FacilityItem(com.solnotor.mywellness.v2.data.user.local.model.FacilityItem).\n"
                  + " Expected:\n" + _infoFacilityItem + "\n"
                  + " Found:\n" + _existingFacilityItem);
        }
        // timeZoneId is the INTEGER key with position 1. name is required, while windowsId and
        // baseUtcOffset are flagged nullable.
        final HashMap<String, TableInfo.Column> _columnsTimeZone = new HashMap<String, TableInfo.Column>(4);
        _columnsTimeZone.put("timeZoneId", new TableInfo.Column("timeZoneId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeZone.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeZone.put("windowsId", new TableInfo.Column("windowsId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeZone.put("baseUtcOffset", new TableInfo.Column("baseUtcOffset", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimeZone = new HashSet<TableInfo.ForeignKey>(0);
        // One non-unique index on name, matching index_TimeZone_name.
        final HashSet<TableInfo.Index> _indicesTimeZone = new HashSet<TableInfo.Index>(1);
        _indicesTimeZone.add(new TableInfo.Index("index_TimeZone_name", false, Arrays.asList("name")));
        final TableInfo _infoTimeZone = new TableInfo("TimeZone", _columnsTimeZone, _foreignKeysTimeZone, _indicesTimeZone);
        final TableInfo _existingTimeZone = TableInfo.read(_db, "TimeZone");
        if (! _infoTimeZone.equals(_existingTimeZone)) {
          return new RoomOpenHelper.ValidationResult(false, "TimeZone(com.solnotor.mywellness.v2.data.user.local.model.TimeZone).\n"
                  + " Expected:\n" + _infoTimeZone + "\n"
                  + " Found:\n" + _existingTimeZone);
        }
        // All six Language columns are flagged NOT NULL, and the integer id holds key position 1.
        final HashMap<String, TableInfo.Column> _columnsLanguage = new HashMap<String, TableInfo.Column>(6);
        _columnsLanguage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("nativeName", new TableInfo.Column("nativeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("twoLetterISOLanguageName", new TableInfo.Column("twoLetterISOLanguageName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("defaultCulture", new TableInfo.Column("defaultCulture", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguage.put("localizedContentColumnName", new TableInfo.Column("localizedContentColumnName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanguage = new HashSet<TableInfo.ForeignKey>(0);
        // Two single-column indices are expected. A composite index on name and nativeName would
        // not match either of them.
        final HashSet<TableInfo.Index> _indicesLanguage = new HashSet<TableInfo.Index>(2);
        _indicesLanguage.add(new TableInfo.Index("index_Language_name", false, Arrays.asList("name")));
        _indicesLanguage.add(new TableInfo.Index("index_Language_nativeName", false, Arrays.asList("nativeName")));
        final TableInfo _infoLanguage = new TableInfo("Language", _columnsLanguage, _foreignKeysLanguage, _indicesLanguage);
        final TableInfo _existingLanguage = TableInfo.read(_db, "Language");
        if (! _infoLanguage.equals(_existingLanguage)) {
          return new RoomOpenHelper.ValidationResult(false, "Language(com.solnotor.mywellness.v2.data.user.local.model.Language).\n"
                  + " Expected:\n" + _infoLanguage + "\n"
                  + " Found:\n" + _existingLanguage);
        }
        // Nine columns. Only date and lastUpdate are flagged nullable, and id, not serverId,
        // carries key position 1.
        final HashMap<String, TableInfo.Column> _columnsUserActionPlan = new HashMap<String, TableInfo.Column>(9);
        _columnsUserActionPlan.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActionPlan.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActionPlan.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActionPlan.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActionPlan.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActionPlan.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActionPlan.put("hasToDo", new TableInfo.Column("hasToDo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActionPlan.put("timesDone", new TableInfo.Column("timesDone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserActionPlan.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserActionPlan = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserActionPlan = new HashSet<TableInfo.Index>(1);
        // The serverId index is expected as non-unique, matching its CREATE INDEX statement.
        _indicesUserActionPlan.add(new TableInfo.Index("index_UserActionPlan_serverId", false, Arrays.asList("serverId")));
        final TableInfo _infoUserActionPlan = new TableInfo("UserActionPlan", _columnsUserActionPlan, _foreignKeysUserActionPlan, _indicesUserActionPlan);
        final TableInfo _existingUserActionPlan = TableInfo.read(_db, "UserActionPlan");
        if (! _infoUserActionPlan.equals(_existingUserActionPlan)) {
          return new RoomOpenHelper.ValidationResult(false, "UserActionPlan(com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan).\n"
                  + " Expected:\n" + _infoUserActionPlan + "\n"
                  + " Found:\n" + _existingUserActionPlan);
        }
        // Fifteen columns, all flagged NOT NULL. This includes lastUpdate, which differs from the
        // other tables in this database.
        final HashMap<String, TableInfo.Column> _columnsFacilityTile = new HashMap<String, TableInfo.Column>(15);
        _columnsFacilityTile.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityTile.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityTile.put("isVisible", new TableInfo.Column("isVisible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityTile.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityTile.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityTile.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityTile.put("actionType", new TableInfo.Column("actionType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityTile.put("action", new TableInfo.Column("action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityTile.put("header", new TableInfo.Column("header", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityTile.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityTile.put("isClickable", new TableInfo.Column("isClickable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityTile.put("facilityId", new TableInfo.Column("facilityId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityTile.put("promotionalPics", new TableInfo.Column("promotionalPics", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityTile.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFacilityTile.put("descriptionSharingPage", new TableInfo.Column("descriptionSharingPage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFacilityTile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFacilityTile = new HashSet<TableInfo.Index>(1);
        // One non-unique index on facilityId is expected for tiles.
        _indicesFacilityTile.add(new TableInfo.Index("index_FacilityTile_facilityId", false, Arrays.asList("facilityId")));
        final TableInfo _infoFacilityTile = new TableInfo("FacilityTile", _columnsFacilityTile, _foreignKeysFacilityTile, _indicesFacilityTile);
        final TableInfo _existingFacilityTile = TableInfo.read(_db, "FacilityTile");
        if (! _infoFacilityTile.equals(_existingFacilityTile)) {
          return new RoomOpenHelper.ValidationResult(false, "FacilityTile(com.solnotor.mywellness.v2.data.user.local.model.FacilityTile).\n"
                  + " Expected:\n" + _infoFacilityTile + "\n"
                  + " Found:\n" + _existingFacilityTile);
        }
        // Five required columns with no indices or foreign keys. The message below names the model
        // class in the result package.
        final HashMap<String, TableInfo.Column> _columnsOutdoorActivity = new HashMap<String, TableInfo.Column>(5);
        _columnsOutdoorActivity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutdoorActivity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutdoorActivity.put("performedDate", new TableInfo.Column("performedDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutdoorActivity.put("physicalProperty", new TableInfo.Column("physicalProperty", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutdoorActivity.put("cyclingActivity", new TableInfo.Column("cyclingActivity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOutdoorActivity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOutdoorActivity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOutdoorActivity = new TableInfo("OutdoorActivity", _columnsOutdoorActivity, _foreignKeysOutdoorActivity, _indicesOutdoorActivity);
        final TableInfo _existingOutdoorActivity = TableInfo.read(_db, "OutdoorActivity");
        if (! _infoOutdoorActivity.equals(_existingOutdoorActivity)) {
          return new RoomOpenHelper.ValidationResult(false, "OutdoorActivity(com.solnotor.mywellness.v2.data.user.local.model.result.OutdoorActivity).\n"
                  + " Expected:\n" + _infoOutdoorActivity + "\n"
                  + " Found:\n" + _existingOutdoorActivity);
        }
        // The table is named OutdoorGpsPoint while the message below cites the class GpsPoint.
        // Only the table name matters to the comparison.
        final HashMap<String, TableInfo.Column> _columnsOutdoorGpsPoint = new HashMap<String, TableInfo.Column>(7);
        _columnsOutdoorGpsPoint.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // activityId is flagged nullable, matching the CREATE statement. Changing it to true would
        // also require NOT NULL in SQL.
        _columnsOutdoorGpsPoint.put("activityId", new TableInfo.Column("activityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutdoorGpsPoint.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutdoorGpsPoint.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutdoorGpsPoint.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutdoorGpsPoint.put("altitude", new TableInfo.Column("altitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutdoorGpsPoint.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOutdoorGpsPoint = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOutdoorGpsPoint = new HashSet<TableInfo.Index>(1);
        _indicesOutdoorGpsPoint.add(new TableInfo.Index("index_OutdoorGpsPoint_activityId", false, Arrays.asList("activityId")));
        final TableInfo _infoOutdoorGpsPoint = new TableInfo("OutdoorGpsPoint", _columnsOutdoorGpsPoint, _foreignKeysOutdoorGpsPoint, _indicesOutdoorGpsPoint);
        final TableInfo _existingOutdoorGpsPoint = TableInfo.read(_db, "OutdoorGpsPoint");
        if (! _infoOutdoorGpsPoint.equals(_existingOutdoorGpsPoint)) {
          return new RoomOpenHelper.ValidationResult(false, "OutdoorGpsPoint(com.solnotor.mywellness.v2.data.user.local.model.result.GpsPoint).\n"
                  + " Expected:\n" + _infoOutdoorGpsPoint + "\n"
                  + " Found:\n" + _existingOutdoorGpsPoint);
        }
        // The column called index is a plain map key here. The quoting it needs applies only in
        // SQL text.
        final HashMap<String, TableInfo.Column> _columnsOutdoorHrPoint = new HashMap<String, TableInfo.Column>(4);
        _columnsOutdoorHrPoint.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutdoorHrPoint.put("activityId", new TableInfo.Column("activityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutdoorHrPoint.put("heartRate", new TableInfo.Column("heartRate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutdoorHrPoint.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOutdoorHrPoint = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOutdoorHrPoint = new HashSet<TableInfo.Index>(1);
        // A non-unique index on activityId, the same shape as the one on OutdoorGpsPoint.
        _indicesOutdoorHrPoint.add(new TableInfo.Index("index_OutdoorHrPoint_activityId", false, Arrays.asList("activityId")));
        final TableInfo _infoOutdoorHrPoint = new TableInfo("OutdoorHrPoint", _columnsOutdoorHrPoint, _foreignKeysOutdoorHrPoint, _indicesOutdoorHrPoint);
        final TableInfo _existingOutdoorHrPoint = TableInfo.read(_db, "OutdoorHrPoint");
        if (! _infoOutdoorHrPoint.equals(_existingOutdoorHrPoint)) {
          return new RoomOpenHelper.ValidationResult(false, "OutdoorHrPoint(com.solnotor.mywellness.v2.data.user.local.model.result.HrPoint).\n"
                  + " Expected:\n" + _infoOutdoorHrPoint + "\n"
                  + " Found:\n" + _existingOutdoorHrPoint);
        }
        // Seven columns. activityId is the only nullable one, and the three numeric columns are
        // REAL.
        final HashMap<String, TableInfo.Column> _columnsHrZone = new HashMap<String, TableInfo.Column>(7);
        _columnsHrZone.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHrZone.put("activityId", new TableInfo.Column("activityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHrZone.put("secondsInZone", new TableInfo.Column("secondsInZone", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHrZone.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHrZone.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHrZone.put("upperBound", new TableInfo.Column("upperBound", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHrZone.put("lowerBound", new TableInfo.Column("lowerBound", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHrZone = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHrZone = new HashSet<TableInfo.Index>(1);
        _indicesHrZone.add(new TableInfo.Index("index_HrZone_activityId", false, Arrays.asList("activityId")));
        final TableInfo _infoHrZone = new TableInfo("HrZone", _columnsHrZone, _foreignKeysHrZone, _indicesHrZone);
        final TableInfo _existingHrZone = TableInfo.read(_db, "HrZone");
        if (! _infoHrZone.equals(_existingHrZone)) {
          return new RoomOpenHelper.ValidationResult(false, "HrZone(com.solnotor.mywellness.v2.data.user.local.model.result.HrZone).\n"
                  + " Expected:\n" + _infoHrZone + "\n"
                  + " Found:\n" + _existingHrZone);
        }
        // Fourteen columns, all required except lastUpdate.
        final HashMap<String, TableInfo.Column> _columnsBiometricMeasure = new HashMap<String, TableInfo.Column>(14);
        _columnsBiometricMeasure.put("userMeasurementId", new TableInfo.Column("userMeasurementId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBiometricMeasure.put("measureDescriptorId", new TableInfo.Column("measureDescriptorId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBiometricMeasure.put("measuredOn", new TableInfo.Column("measuredOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBiometricMeasure.put("storedValue", new TableInfo.Column("storedValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBiometricMeasure.put("value", new TableInfo.Column("value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBiometricMeasure.put("displayValue", new TableInfo.Column("displayValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBiometricMeasure.put("unitOfMeasure", new TableInfo.Column("unitOfMeasure", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBiometricMeasure.put("biometricDescriptorId", new TableInfo.Column("biometricDescriptorId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBiometricMeasure.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // type carries key position 1 even though it is listed tenth. The position counts places
        // within the primary key, not column order.
        _columnsBiometricMeasure.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBiometricMeasure.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBiometricMeasure.put("subCategory", new TableInfo.Column("subCategory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBiometricMeasure.put("calculated", new TableInfo.Column("calculated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBiometricMeasure.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBiometricMeasure = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBiometricMeasure = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBiometricMeasure = new TableInfo("BiometricMeasure", _columnsBiometricMeasure, _foreignKeysBiometricMeasure, _indicesBiometricMeasure);
        final TableInfo _existingBiometricMeasure = TableInfo.read(_db, "BiometricMeasure");
        if (! _infoBiometricMeasure.equals(_existingBiometricMeasure)) {
          return new RoomOpenHelper.ValidationResult(false, "BiometricMeasure(com.solnotor.mywellness.v2.data.user.local.model.BiometricMeasure).\n"
                  + " Expected:\n" + _infoBiometricMeasure + "\n"
                  + " Found:\n" + _existingBiometricMeasure);
        }
        // Twelve columns, all TEXT except the integer fakeId, which holds key position 1.
        final HashMap<String, TableInfo.Column> _columnsUserCounter = new HashMap<String, TableInfo.Column>(12);
        _columnsUserCounter.put("fakeId", new TableInfo.Column("fakeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCounter.put("move", new TableInfo.Column("move", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCounter.put("calories", new TableInfo.Column("calories", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCounter.put("workoutTime", new TableInfo.Column("workoutTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCounter.put("workoutMove", new TableInfo.Column("workoutMove", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCounter.put("cyclingTime", new TableInfo.Column("cyclingTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCounter.put("cyclingDistance", new TableInfo.Column("cyclingDistance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCounter.put("cyclingAvgSpeed", new TableInfo.Column("cyclingAvgSpeed", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCounter.put("runningTime", new TableInfo.Column("runningTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCounter.put("runningDistance", new TableInfo.Column("runningDistance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCounter.put("runningAvgPace", new TableInfo.Column("runningAvgPace", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserCounter.put("steps", new TableInfo.Column("steps", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserCounter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserCounter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserCounter = new TableInfo("UserCounter", _columnsUserCounter, _foreignKeysUserCounter, _indicesUserCounter);
        final TableInfo _existingUserCounter = TableInfo.read(_db, "UserCounter");
        if (! _infoUserCounter.equals(_existingUserCounter)) {
          return new RoomOpenHelper.ValidationResult(false, "UserCounter(com.solnotor.mywellness.v2.data.user.local.model.UserCounter).\n"
                  + " Expected:\n" + _infoUserCounter + "\n"
                  + " Found:\n" + _existingUserCounter);
        }
        // Thirteen columns. idCr and position are the only nullable ones, and the text id is the
        // key.
        final HashMap<String, TableInfo.Column> _columnsActivity = new HashMap<String, TableInfo.Column>(13);
        _columnsActivity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("idCr", new TableInfo.Column("idCr", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("partitionDate", new TableInfo.Column("partitionDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("performedOn", new TableInfo.Column("performedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("squaredPictureUrl", new TableInfo.Column("squaredPictureUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("stripedPictureUrl", new TableInfo.Column("stripedPictureUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("physicalProperty", new TableInfo.Column("physicalProperty", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActivity.put("analyticsId", new TableInfo.Column("analyticsId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActivity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActivity = new TableInfo("Activity", _columnsActivity, _foreignKeysActivity, _indicesActivity);
        final TableInfo _existingActivity = TableInfo.read(_db, "Activity");
        if (! _infoActivity.equals(_existingActivity)) {
          return new RoomOpenHelper.ValidationResult(false, "Activity(com.solnotor.mywellness.v2.data.user.local.model.result.Activity).\n"
                  + " Expected:\n" + _infoActivity + "\n"
                  + " Found:\n" + _existingActivity);
        }
        // Thirty-two columns. Seven are flagged NOT NULL: idCr, extData, physicalProperties, path,
        // hrZones, powerZones and laps. Every other column is flagged false.
        final HashMap<String, TableInfo.Column> _columnsTrackingActivity = new HashMap<String, TableInfo.Column>(32);
        _columnsTrackingActivity.put("idCr", new TableInfo.Column("idCr", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingActivity.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingActivity.put("equipmentName", new TableInfo.Column("equipmentName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingActivity.put("move", new TableInfo.Column("move", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingActivity.put("calories", new TableInfo.Column("calories", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingActivity.put("performedPhysicalActivityId", new TableInfo.Column("performedPhysicalActivityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingActivity.put("isWorkoutResult", new TableInfo.Column("isWorkoutResult", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingActivity.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingActivity.put("extData", new TableInfo.Column("extData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingActivity.put("readOnly", new TableInfo.Column("readOnly", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingActivity.put("userComment", new TableInfo.Column("userComment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingActivity.put("postMessage", new TableInfo.Column("postMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingActivity.put("multimediaUrl", new TableInfo.Column("multimediaUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingActivity.put("physicalProperties", new TableInfo.Column("physicalProperties", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingActivity.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingActivity.put("polyLine", new TableInfo.Column("polyLine", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingActivity.put("hrSamples", new TableInfo.Column("hrSamples", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingActivity.put("hrZones", new TableInfo.Column("hrZones", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingActivity.put("powerZones", new TableInfo.Column("powerZones", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingActivity.put("laps", new TableInfo.Column("laps", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingActivity.put("physicalActivityId", new TableInfo.Column("physicalActivityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingActivity.put("trackingActivityType", new TableInfo.Column("trackingActivityType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingActivity.put("activityCategory", new TableInfo.Column("activityCategory", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingActivity.put("distanceType", new TableInfo.Column("distanceType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingActivity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingActivity.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingActivity.put("thumbPictureUrl", new TableInfo.Column("thumbPictureUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingActivity.put("performedDate", new TableInfo.Column("performedDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingActivity.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingActivity.put("distance", new TableInfo.Column("distance", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingActivity.put("mwKeyPrecision", new TableInfo.Column("mwKeyPrecision", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrackingActivity.put("isFromWellnessSystem", new TableInfo.Column("isFromWellnessSystem", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrackingActivity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrackingActivity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrackingActivity = new TableInfo("TrackingActivity", _columnsTrackingActivity, _foreignKeysTrackingActivity, _indicesTrackingActivity);
        final TableInfo _existingTrackingActivity = TableInfo.read(_db, "TrackingActivity");
        if (! _infoTrackingActivity.equals(_existingTrackingActivity)) {
          return new RoomOpenHelper.ValidationResult(false, "TrackingActivity(com.solnotor.mywellness.v2.data.user.local.model.result.TrackingActivity).\n"
                  + " Expected:\n" + _infoTrackingActivity + "\n"
                  + " Found:\n" + _existingTrackingActivity);
        }
        // Two required TEXT columns, with facilityId as the key.
        final HashMap<String, TableInfo.Column> _columnsUserFacilityActions = new HashMap<String, TableInfo.Column>(2);
        _columnsUserFacilityActions.put("facilityId", new TableInfo.Column("facilityId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserFacilityActions.put("actions", new TableInfo.Column("actions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserFacilityActions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserFacilityActions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserFacilityActions = new TableInfo("UserFacilityActions", _columnsUserFacilityActions, _foreignKeysUserFacilityActions, _indicesUserFacilityActions);
        final TableInfo _existingUserFacilityActions = TableInfo.read(_db, "UserFacilityActions");
        if (! _infoUserFacilityActions.equals(_existingUserFacilityActions)) {
          return new RoomOpenHelper.ValidationResult(false, "UserFacilityActions(com.solnotor.mywellness.v2.data.user.local.model.UserFacilityActions).\n"
                  + " Expected:\n" + _infoUserFacilityActions + "\n"
                  + " Found:\n" + _existingUserFacilityActions);
        }
        // Three required columns, with the integer primaryId as the key.
        final HashMap<String, TableInfo.Column> _columnsLeaderboardSumUp = new HashMap<String, TableInfo.Column>(3);
        _columnsLeaderboardSumUp.put("primaryId", new TableInfo.Column("primaryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaderboardSumUp.put("people", new TableInfo.Column("people", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeaderboardSumUp.put("userPosition", new TableInfo.Column("userPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLeaderboardSumUp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLeaderboardSumUp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLeaderboardSumUp = new TableInfo("LeaderboardSumUp", _columnsLeaderboardSumUp, _foreignKeysLeaderboardSumUp, _indicesLeaderboardSumUp);
        final TableInfo _existingLeaderboardSumUp = TableInfo.read(_db, "LeaderboardSumUp");
        if (! _infoLeaderboardSumUp.equals(_existingLeaderboardSumUp)) {
          return new RoomOpenHelper.ValidationResult(false, "LeaderboardSumUp(com.solnotor.mywellness.v2.data.user.local.model.LeaderboardSumUp).\n"
                  + " Expected:\n" + _infoLeaderboardSumUp + "\n"
                  + " Found:\n" + _existingLeaderboardSumUp);
        }
        // Reached only when all seventeen comparisons matched. A valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "49b9207944e859cc530a69027c681478", "44b9df24cd0e91cb49ed3df1165196ee");
    // The helper configuration carries the context, the file name from the Room configuration, and
    // the RoomOpenHelper callback built above. With the framework helper factory, a null name
    // yields an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the Room configuration, so replacing it changes the SQLite
    // implementation without touching this class. The helper returned here is the one the base
    // class later exposes through getOpenHelper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Gives the tracker the seventeen table names whose changes notify observers. A table left out
   * of this list would never notify observers when its rows change.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema declares no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserProfile","UserCoach","FacilityItem","TimeZone","Language","UserActionPlan","FacilityTile","OutdoorActivity","OutdoorGpsPoint","OutdoorHrPoint","HrZone","BiometricMeasure","UserCounter","Activity","TrackingActivity","UserFacilityActions","LeaderboardSumUp");
  }

  /**
   * Empties every entity table but keeps the schema and room_master_table. The deletes share one
   * transaction: either all seventeen tables are emptied, or, if a DELETE throws, endTransaction
   * rolls everything back and the exception propagates once the finally block finishes.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the Room configuration allows main-thread
    // queries.
    super.assertNotMainThread();
    // Getting the writable database may first open the file, which can run the create, migrate and
    // validate callbacks above before any delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is begun through the base class, so Room's own transaction bookkeeping
      // sees it.
      super.beginTransaction();
      // There are no foreign keys, so the order of these deletes carries no constraint.
      _db.execSQL("DELETE FROM `UserProfile`");
      _db.execSQL("DELETE FROM `UserCoach`");
      _db.execSQL("DELETE FROM `FacilityItem`");
      _db.execSQL("DELETE FROM `TimeZone`");
      _db.execSQL("DELETE FROM `Language`");
      _db.execSQL("DELETE FROM `UserActionPlan`");
      _db.execSQL("DELETE FROM `FacilityTile`");
      _db.execSQL("DELETE FROM `OutdoorActivity`");
      _db.execSQL("DELETE FROM `OutdoorGpsPoint`");
      _db.execSQL("DELETE FROM `OutdoorHrPoint`");
      _db.execSQL("DELETE FROM `HrZone`");
      _db.execSQL("DELETE FROM `BiometricMeasure`");
      _db.execSQL("DELETE FROM `UserCounter`");
      _db.execSQL("DELETE FROM `Activity`");
      _db.execSQL("DELETE FROM `TrackingActivity`");
      _db.execSQL("DELETE FROM `UserFacilityActions`");
      _db.execSQL("DELETE FROM `LeaderboardSumUp`");
      // Marks the work for commit. If any delete throws first, this line is skipped and
      // endTransaction rolls back.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike, so the transaction is always closed before the
      // checkpoint and VACUUM that follow.
      super.endTransaction();
      // Flush the write-ahead log and reclaim the freed space.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the handle is still in one,
      // for instance when this call is nested in an outer transaction. In that case the freed
      // pages stay in the file.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation. The volatile read outside the lock serves every call after the
   * first, and the second check inside synchronized(this) keeps two racing threads from each
   * building a DAO. The lock is this database object, shared with the other three getters.
   */
  @Override
  public LeaderboardSumUpDao getLeaderboardSumUpDao() {
    if (_leaderboardSumUpDao != null) {
      return _leaderboardSumUpDao;
    } else {
      synchronized(this) {
        if(_leaderboardSumUpDao == null) {
          _leaderboardSumUpDao = new LeaderboardSumUpDaoImpl(this);
        }
        return _leaderboardSumUpDao;
      }
    }
  }

  /**
   * Returns a UserDaoImpl typed as UserProfileDao, built once with this database. It uses the same
   * locking pattern, so concurrent first calls receive the same object.
   */
  @Override
  public UserProfileDao getUserProfileDao() {
    if (_userProfileDao != null) {
      return _userProfileDao;
    } else {
      synchronized(this) {
        if(_userProfileDao == null) {
          _userProfileDao = new UserDaoImpl(this);
        }
        return _userProfileDao;
      }
    }
  }

  /**
   * Builds an ActivityDaoImpl on first request and returns the cached one after that. A thread
   * that loses the race inside the lock gets the instance the winner stored.
   */
  @Override
  public ActivitiesDao getActivitiesDao() {
    if (_activitiesDao != null) {
      return _activitiesDao;
    } else {
      synchronized(this) {
        if(_activitiesDao == null) {
          _activitiesDao = new ActivityDaoImpl(this);
        }
        return _activitiesDao;
      }
    }
  }

  /**
   * Returns a BiometricMeasureDaoImpl under the CacheDao type. Like the other getters, it creates
   * the object at most once per database instance.
   */
  @Override
  public CacheDao getCacheDao() {
    if (_cacheDao != null) {
      return _cacheDao;
    } else {
      synchronized(this) {
        if(_cacheDao == null) {
          _cacheDao = new BiometricMeasureDaoImpl(this);
        }
        return _cacheDao;
      }
    }
  }
}
