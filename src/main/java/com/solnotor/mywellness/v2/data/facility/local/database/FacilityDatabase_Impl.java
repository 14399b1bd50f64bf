/*
 * Defines the on-device SQLite schema for seven facility tables and wires it into Room.
 * createOpenHelper hands Room a delegate that creates, drops, validates and reports on those
 * tables, bundled with a schema version and two hash strings that Room checks against the file. On
 * a fresh file Room runs createAllTables and then onCreate; on an older file it runs onPreMigrate,
 * migrations, onPostMigrate and then onValidateSchema; in every case onOpen runs last.
 * clearAllTables empties the tables in place, and getFacilityDao lazily builds one shared DAO. The
 * seven table names are repeated in creation, dropping, validation, clearing and the invalidation
 * tracker, and all five lists must stay in step.
 */
package com.solnotor.mywellness.v2.data.facility.local.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Implements FacilityDatabase on top of RoomDatabase and uses its inherited fields mCallbacks and
 * mDatabase, which the delegate below reads and writes through FacilityDatabase_Impl.this.
 */
public final class FacilityDatabase_Impl extends FacilityDatabase {
    /**
     * Volatile so that the unlocked first read in getFacilityDao sees either null or a fully
     * constructed DAO that another thread published inside the synchronized block.
     */
    private volatile FacilityDao facilityDao;

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The delegate is built with schema version 3. RoomOpenHelper compares this number with
        // the file's user version to choose between creating the tables, migrating them or opening
        // them as they are.
        RoomOpenHelper openHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(3) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Kotlin-style booleans such as isChain and hasCoach are stored as INTEGER, and
                // lastUpdate is the only nullable column. Every NOT NULL here must line up with
                // notNull true in the validation map below, or validation fails.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `FacilityPublicProfile` (`id` TEXT NOT NULL, `isChain` INTEGER NOT NULL, `url` TEXT NOT NULL, `chainFacilityId` TEXT NOT NULL, `name` TEXT NOT NULL, `facilityDescription` TEXT NOT NULL, `address` TEXT NOT NULL, `city` TEXT NOT NULL, `zipCode` TEXT NOT NULL, `stateProvince` TEXT NOT NULL, `webSite` TEXT NOT NULL, `languageId` INTEGER NOT NULL, `countryId` INTEGER NOT NULL, `isoCountryName` TEXT NOT NULL, `hasTrainingWizard` INTEGER NOT NULL, `hasChallenges` INTEGER NOT NULL, `hasCoach` INTEGER NOT NULL, `hasSelf` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `hasPrivateAccount` INTEGER NOT NULL, `domain` TEXT NOT NULL, `logoUrl` TEXT NOT NULL, `description` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `email` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `timeZoneWindowsId` TEXT NOT NULL, `timeZoneId` INTEGER NOT NULL, `externalId` TEXT NOT NULL, `calendarEventViewPastEventsInDays` INTEGER NOT NULL, `calendarEventViewFutureEventsInDays` INTEGER NOT NULL, `companyName` TEXT NOT NULL, `extendedData` TEXT NOT NULL, `doNotJoinUsers` INTEGER NOT NULL, `measurementSystem` TEXT NOT NULL, `lastUpdate` INTEGER, PRIMARY KEY(`id`))");
                // The user column is nullable TEXT, unlike the other text columns, and must stay
                // nullable to match its validation entry.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `FacilityStaff` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `user` TEXT, `description` TEXT NOT NULL, `facilityId` TEXT NOT NULL, `mainPicture` TEXT NOT NULL, `payOff` TEXT NOT NULL, `lastUpdate` INTEGER, PRIMARY KEY(`id`))");
                // The index name follows Room's index_Table_column pattern and is repeated in
                // indicesFacilityStaff. The two names must match exactly for validation to pass.
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_FacilityStaff_userId` ON `FacilityStaff` (`userId`)");
                // birthDate is the only nullable column in FacilityUser. Everything else is NOT
                // NULL TEXT apart from the primary key id.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `FacilityUser` (`id` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `nickName` TEXT NOT NULL, `birthDate` INTEGER, `gender` TEXT NOT NULL, `email` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `mobilePhoneNumber` TEXT NOT NULL, `pictureUrl` TEXT NOT NULL, `thumbPictureUrl` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Keyed by facilityId alone, so the table can hold at most one visit row per
                // facility. checkInDate and checkOutDate may be null, but partitionDate may not.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `FacilityVisitLog` (`facilityId` TEXT NOT NULL, `chainFacilityId` TEXT NOT NULL, `facilityName` TEXT NOT NULL, `checkInDate` INTEGER, `checkOutDate` INTEGER, `partitionDate` INTEGER NOT NULL, `lastUpdate` INTEGER, PRIMARY KEY(`facilityId`))");
                // The primary key is a plain INTEGER fakeId, and both payload columns are nullable
                // TEXT, so a row can exist with neither facility set.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `SelectedFacility` (`fakeId` INTEGER NOT NULL, `facility` TEXT, `chainFacility` TEXT, PRIMARY KEY(`fakeId`))");
                // Wod is keyed by a text id. Of its columns, only lastUpdate accepts null.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Wod` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `partitionDate` INTEGER NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `eventTypeId` TEXT NOT NULL, `facilityName` TEXT NOT NULL, `facilityId` TEXT NOT NULL, `chainId` TEXT NOT NULL, `pictureUrl` TEXT NOT NULL, `instructions` TEXT NOT NULL, `performedActivityId` TEXT NOT NULL, `idCr` INTEGER NOT NULL, `lastUpdate` INTEGER, PRIMARY KEY(`id`))");
                // Both Wod indexes are repeated by name in indicesWod during validation. Renaming
                // or dropping one here requires the same change there.
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_Wod_partitionDate` ON `Wod` (`partitionDate`)");
                supportSQLiteDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_Wod_facilityId` ON `Wod` (`facilityId`)");
                // FeaturedClass is keyed by physicalActivityId rather than by facility, so the
                // same activity id cannot appear twice even for different facilityId values.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `FeaturedClass` (`physicalActivityId` TEXT NOT NULL, `name` TEXT NOT NULL, `pictureUrl` TEXT NOT NULL, `videoUrl` TEXT NOT NULL, `isSuggested` INTEGER NOT NULL, `facilityId` TEXT NOT NULL, `lastUpdate` INTEGER, PRIMARY KEY(`physicalActivityId`))");
                // Room's bookkeeping table. It is created alongside the entity tables but is
                // neither dropped nor cleared by the methods below.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash that RoomOpenHelper checks on open. INSERT OR
                // REPLACE lets this run again after a destructive drop without a primary-key
                // conflict.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '490c374a9568690a34c911a0b22fe9e6')");
            }

            // Used for destructive migration. Room drops the tables here and then calls
            // createAllTables, so any stored data is lost.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The drop order does not matter because no table declares foreign keys; every
                // foreignKeys set in validation is empty.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `FacilityPublicProfile`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `FacilityStaff`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `FacilityUser`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `FacilityVisitLog`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `SelectedFacility`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `Wod`");
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `FeaturedClass`");
                // The callback list may be null, so it is checked before looping. Callbacks hear
                // about the destructive migration only after every table is gone.
                if (FacilityDatabase_Impl.this.mCallbacks != null) {
                    int size = FacilityDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) FacilityDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            // Runs only after createAllTables on a new file. Registered callbacks can use it to
            // seed the freshly created tables.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Same null-guarded indexed loop as in dropAllTables, forwarding the creation
                // event to each registered callback in list order.
                if (FacilityDatabase_Impl.this.mCallbacks != null) {
                    int size = FacilityDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) FacilityDatabase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            // Runs on every open, after any create or migrate step.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Stores the open handle before the tracker and callbacks run, so that code they
                // call through this database finds mDatabase already set.
                FacilityDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                // Prepares change tracking on this connection for the tables listed in
                // createInvalidationTracker; observers depend on this step having run.
                FacilityDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                // User onOpen callbacks run last, after the handle and the tracker are ready.
                if (FacilityDatabase_Impl.this.mCallbacks != null) {
                    int size = FacilityDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) FacilityDatabase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            // Runs before migration steps are applied.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes Room's FTS content-sync triggers from the file. None of the seven tables
                // declared here is an FTS table.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            // Compares every expected table with the one found in the database
            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The capacity of 37 equals the number of columns put below, matching the 37
                // columns in the CREATE statement.
                HashMap columnsFacilityPublicProfile = new HashMap(37);
                // The arguments are column name, type affinity, notNull, primary-key position and
                // default value. Position 1 marks id as the first and only key column; 0 means the
                // column is not in the key. A null default means no DEFAULT clause is expected.
                columnsFacilityPublicProfile.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                columnsFacilityPublicProfile.put("isChain", new TableInfo.Column("isChain", "INTEGER", true, 0, null, 1));
                columnsFacilityPublicProfile.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                columnsFacilityPublicProfile.put("chainFacilityId", new TableInfo.Column("chainFacilityId", "TEXT", true, 0, null, 1));
                columnsFacilityPublicProfile.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                columnsFacilityPublicProfile.put("facilityDescription", new TableInfo.Column("facilityDescription", "TEXT", true, 0, null, 1));
                columnsFacilityPublicProfile.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, 1));
                columnsFacilityPublicProfile.put("city", new TableInfo.Column("city", "TEXT", true, 0, null, 1));
                columnsFacilityPublicProfile.put("zipCode", new TableInfo.Column("zipCode", "TEXT", true, 0, null, 1));
                columnsFacilityPublicProfile.put("stateProvince", new TableInfo.Column("stateProvince", "TEXT", true, 0, null, 1));
                columnsFacilityPublicProfile.put("webSite", new TableInfo.Column("webSite", "TEXT", true, 0, null, 1));
                columnsFacilityPublicProfile.put("languageId", new TableInfo.Column("languageId", "INTEGER", true, 0, null, 1));
                columnsFacilityPublicProfile.put("countryId", new TableInfo.Column("countryId", "INTEGER", true, 0, null, 1));
                columnsFacilityPublicProfile.put("isoCountryName", new TableInfo.Column("isoCountryName", "TEXT", true, 0, null, 1));
                columnsFacilityPublicProfile.put("hasTrainingWizard", new TableInfo.Column("hasTrainingWizard", "INTEGER", true, 0, null, 1));
                columnsFacilityPublicProfile.put("hasChallenges", new TableInfo.Column("hasChallenges", "INTEGER", true, 0, null, 1));
                columnsFacilityPublicProfile.put("hasCoach", new TableInfo.Column("hasCoach", "INTEGER", true, 0, null, 1));
                columnsFacilityPublicProfile.put("hasSelf", new TableInfo.Column("hasSelf", "INTEGER", true, 0, null, 1));
                columnsFacilityPublicProfile.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
                columnsFacilityPublicProfile.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
                columnsFacilityPublicProfile.put("hasPrivateAccount", new TableInfo.Column("hasPrivateAccount", "INTEGER", true, 0, null, 1));
                columnsFacilityPublicProfile.put("domain", new TableInfo.Column("domain", "TEXT", true, 0, null, 1));
                columnsFacilityPublicProfile.put("logoUrl", new TableInfo.Column("logoUrl", "TEXT", true, 0, null, 1));
                columnsFacilityPublicProfile.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                columnsFacilityPublicProfile.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
                columnsFacilityPublicProfile.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
                columnsFacilityPublicProfile.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 0, null, 1));
                columnsFacilityPublicProfile.put("timeZoneWindowsId", new TableInfo.Column("timeZoneWindowsId", "TEXT", true, 0, null, 1));
                columnsFacilityPublicProfile.put("timeZoneId", new TableInfo.Column("timeZoneId", "INTEGER", true, 0, null, 1));
                columnsFacilityPublicProfile.put("externalId", new TableInfo.Column("externalId", "TEXT", true, 0, null, 1));
                columnsFacilityPublicProfile.put("calendarEventViewPastEventsInDays", new TableInfo.Column("calendarEventViewPastEventsInDays", "INTEGER", true, 0, null, 1));
                columnsFacilityPublicProfile.put("calendarEventViewFutureEventsInDays", new TableInfo.Column("calendarEventViewFutureEventsInDays", "INTEGER", true, 0, null, 1));
                columnsFacilityPublicProfile.put("companyName", new TableInfo.Column("companyName", "TEXT", true, 0, null, 1));
                columnsFacilityPublicProfile.put("extendedData", new TableInfo.Column("extendedData", "TEXT", true, 0, null, 1));
                columnsFacilityPublicProfile.put("doNotJoinUsers", new TableInfo.Column("doNotJoinUsers", "INTEGER", true, 0, null, 1));
                columnsFacilityPublicProfile.put("measurementSystem", new TableInfo.Column("measurementSystem", "TEXT", true, 0, null, 1));
                // notNull is false here because lastUpdate is declared INTEGER without NOT NULL.
                // Flipping either side alone makes the comparison below fail.
                columnsFacilityPublicProfile.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, 1));
                // Empty sets state that this table is expected to have no foreign keys and no
                // indices.
                HashSet foreignKeysFacilityPublicProfile = new HashSet(0);
                HashSet indicesFacilityPublicProfile = new HashSet(0);
                TableInfo infoFacilityPublicProfile = new TableInfo("FacilityPublicProfile", columnsFacilityPublicProfile, foreignKeysFacilityPublicProfile, indicesFacilityPublicProfile);
                // Reads the live table's columns, foreign keys and indices from the opened file so
                // they can be compared field by field with the expected description.
                TableInfo existingFacilityPublicProfile = TableInfo.read(supportSQLiteDatabase, "FacilityPublicProfile");
                // The first mismatch returns at once, so a failure message names only the earliest
                // differing table in this order. Room reports an invalid result as an exception
                // that carries the message text.
                if (!infoFacilityPublicProfile.equals(existingFacilityPublicProfile)) {
                    // The message names the table and its model class, then prints the expected
                    // and found descriptions so a maintainer can see which column or index
                    // differs.
                    return new RoomOpenHelper.ValidationResult(false, "FacilityPublicProfile(com.solnotor.mywellness.v2.data.facility.local.model.FacilityPublicProfile).\n Expected:\n" + infoFacilityPublicProfile + "\n Found:\n" + existingFacilityPublicProfile);
                }
                // Eight entries, one per FacilityStaff column.
                HashMap columnsFacilityStaff = new HashMap(8);
                columnsFacilityStaff.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                columnsFacilityStaff.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                // notNull false matches the nullable user column in the DDL.
                columnsFacilityStaff.put("user", new TableInfo.Column("user", "TEXT", false, 0, null, 1));
                columnsFacilityStaff.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
                columnsFacilityStaff.put("facilityId", new TableInfo.Column("facilityId", "TEXT", true, 0, null, 1));
                columnsFacilityStaff.put("mainPicture", new TableInfo.Column("mainPicture", "TEXT", true, 0, null, 1));
                columnsFacilityStaff.put("payOff", new TableInfo.Column("payOff", "TEXT", true, 0, null, 1));
                columnsFacilityStaff.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, 1));
                HashSet foreignKeysFacilityStaff = new HashSet(0);
                // Holds the single expected index. TableInfo.Index takes the name, a uniqueness
                // flag (false here, since the DDL uses CREATE INDEX, not CREATE UNIQUE INDEX) and
                // the indexed column list.
                HashSet indicesFacilityStaff = new HashSet(1);
                indicesFacilityStaff.add(new TableInfo.Index("index_FacilityStaff_userId", false, Arrays.asList("userId")));
                TableInfo infoFacilityStaff = new TableInfo("FacilityStaff", columnsFacilityStaff, foreignKeysFacilityStaff, indicesFacilityStaff);
                TableInfo existingFacilityStaff = TableInfo.read(supportSQLiteDatabase, "FacilityStaff");
                if (!infoFacilityStaff.equals(existingFacilityStaff)) {
                    return new RoomOpenHelper.ValidationResult(false, "FacilityStaff(com.solnotor.mywellness.v2.data.facility.local.model.FacilityStaff).\n Expected:\n" + infoFacilityStaff + "\n Found:\n" + existingFacilityStaff);
                }
                // Eleven entries, matching the eleven FacilityUser columns.
                HashMap columnsFacilityUser = new HashMap(11);
                columnsFacilityUser.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                columnsFacilityUser.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, 1));
                columnsFacilityUser.put("lastName", new TableInfo.Column("lastName", "TEXT", true, 0, null, 1));
                columnsFacilityUser.put("nickName", new TableInfo.Column("nickName", "TEXT", true, 0, null, 1));
                // birthDate is the one nullable column and must stay notNull false.
                columnsFacilityUser.put("birthDate", new TableInfo.Column("birthDate", "INTEGER", false, 0, null, 1));
                columnsFacilityUser.put("gender", new TableInfo.Column("gender", "TEXT", true, 0, null, 1));
                columnsFacilityUser.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
                columnsFacilityUser.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 0, null, 1));
                columnsFacilityUser.put("mobilePhoneNumber", new TableInfo.Column("mobilePhoneNumber", "TEXT", true, 0, null, 1));
                columnsFacilityUser.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", true, 0, null, 1));
                columnsFacilityUser.put("thumbPictureUrl", new TableInfo.Column("thumbPictureUrl", "TEXT", true, 0, null, 1));
                HashSet foreignKeysFacilityUser = new HashSet(0);
                HashSet indicesFacilityUser = new HashSet(0);
                TableInfo infoFacilityUser = new TableInfo("FacilityUser", columnsFacilityUser, foreignKeysFacilityUser, indicesFacilityUser);
                TableInfo existingFacilityUser = TableInfo.read(supportSQLiteDatabase, "FacilityUser");
                if (!infoFacilityUser.equals(existingFacilityUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "FacilityUser(com.solnotor.mywellness.v2.data.facility.local.model.FacilityUser).\n Expected:\n" + infoFacilityUser + "\n Found:\n" + existingFacilityUser);
                }
                // Seven entries for FacilityVisitLog. facilityId carries primary-key position 1.
                HashMap columnsFacilityVisitLog = new HashMap(7);
                columnsFacilityVisitLog.put("facilityId", new TableInfo.Column("facilityId", "TEXT", true, 1, null, 1));
                columnsFacilityVisitLog.put("chainFacilityId", new TableInfo.Column("chainFacilityId", "TEXT", true, 0, null, 1));
                columnsFacilityVisitLog.put("facilityName", new TableInfo.Column("facilityName", "TEXT", true, 0, null, 1));
                // The check-in and check-out dates are nullable, while partitionDate below is
                // required, mirroring the CREATE statement.
                columnsFacilityVisitLog.put("checkInDate", new TableInfo.Column("checkInDate", "INTEGER", false, 0, null, 1));
                columnsFacilityVisitLog.put("checkOutDate", new TableInfo.Column("checkOutDate", "INTEGER", false, 0, null, 1));
                columnsFacilityVisitLog.put("partitionDate", new TableInfo.Column("partitionDate", "INTEGER", true, 0, null, 1));
                columnsFacilityVisitLog.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, 1));
                HashSet foreignKeysFacilityVisitLog = new HashSet(0);
                HashSet indicesFacilityVisitLog = new HashSet(0);
                TableInfo infoFacilityVisitLog = new TableInfo("FacilityVisitLog", columnsFacilityVisitLog, foreignKeysFacilityVisitLog, indicesFacilityVisitLog);
                TableInfo existingFacilityVisitLog = TableInfo.read(supportSQLiteDatabase, "FacilityVisitLog");
                if (!infoFacilityVisitLog.equals(existingFacilityVisitLog)) {
                    return new RoomOpenHelper.ValidationResult(false, "FacilityVisitLog(com.solnotor.mywellness.v2.data.facility.local.model.FacilityVisitLog).\n Expected:\n" + infoFacilityVisitLog + "\n Found:\n" + existingFacilityVisitLog);
                }
                // Three entries. fakeId is the key, and both nullable text columns are expected
                // with notNull false.
                HashMap columnsSelectedFacility = new HashMap(3);
                columnsSelectedFacility.put("fakeId", new TableInfo.Column("fakeId", "INTEGER", true, 1, null, 1));
                columnsSelectedFacility.put("facility", new TableInfo.Column("facility", "TEXT", false, 0, null, 1));
                columnsSelectedFacility.put("chainFacility", new TableInfo.Column("chainFacility", "TEXT", false, 0, null, 1));
                HashSet foreignKeysSelectedFacility = new HashSet(0);
                HashSet indicesSelectedFacility = new HashSet(0);
                TableInfo infoSelectedFacility = new TableInfo("SelectedFacility", columnsSelectedFacility, foreignKeysSelectedFacility, indicesSelectedFacility);
                TableInfo existingSelectedFacility = TableInfo.read(supportSQLiteDatabase, "SelectedFacility");
                if (!infoSelectedFacility.equals(existingSelectedFacility)) {
                    return new RoomOpenHelper.ValidationResult(false, "SelectedFacility(com.solnotor.mywellness.v2.data.facility.local.model.SelectedFacility).\n Expected:\n" + infoSelectedFacility + "\n Found:\n" + existingSelectedFacility);
                }
                // Fourteen entries for the Wod columns. Only lastUpdate is nullable.
                HashMap columnsWod = new HashMap(14);
                columnsWod.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                columnsWod.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                columnsWod.put("partitionDate", new TableInfo.Column("partitionDate", "INTEGER", true, 0, null, 1));
                columnsWod.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, 1));
                columnsWod.put("endDate", new TableInfo.Column("endDate", "INTEGER", true, 0, null, 1));
                columnsWod.put("eventTypeId", new TableInfo.Column("eventTypeId", "TEXT", true, 0, null, 1));
                columnsWod.put("facilityName", new TableInfo.Column("facilityName", "TEXT", true, 0, null, 1));
                columnsWod.put("facilityId", new TableInfo.Column("facilityId", "TEXT", true, 0, null, 1));
                columnsWod.put("chainId", new TableInfo.Column("chainId", "TEXT", true, 0, null, 1));
                columnsWod.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", true, 0, null, 1));
                columnsWod.put("instructions", new TableInfo.Column("instructions", "TEXT", true, 0, null, 1));
                columnsWod.put("performedActivityId", new TableInfo.Column("performedActivityId", "TEXT", true, 0, null, 1));
                columnsWod.put("idCr", new TableInfo.Column("idCr", "INTEGER", true, 0, null, 1));
                columnsWod.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, 1));
                HashSet foreignKeysWod = new HashSet(0);
                // Two expected non-unique indexes. Equality compares them as a set, so their
                // insertion order here does not matter.
                HashSet indicesWod = new HashSet(2);
                indicesWod.add(new TableInfo.Index("index_Wod_partitionDate", false, Arrays.asList("partitionDate")));
                indicesWod.add(new TableInfo.Index("index_Wod_facilityId", false, Arrays.asList("facilityId")));
                TableInfo infoWod = new TableInfo("Wod", columnsWod, foreignKeysWod, indicesWod);
                TableInfo existingWod = TableInfo.read(supportSQLiteDatabase, "Wod");
                if (!infoWod.equals(existingWod)) {
                    return new RoomOpenHelper.ValidationResult(false, "Wod(com.solnotor.mywellness.v2.data.facility.local.model.Wod).\n Expected:\n" + infoWod + "\n Found:\n" + existingWod);
                }
                // Seven entries for FeaturedClass, with physicalActivityId as the key.
                HashMap columnsFeaturedClass = new HashMap(7);
                columnsFeaturedClass.put("physicalActivityId", new TableInfo.Column("physicalActivityId", "TEXT", true, 1, null, 1));
                columnsFeaturedClass.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                columnsFeaturedClass.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", true, 0, null, 1));
                columnsFeaturedClass.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", true, 0, null, 1));
                columnsFeaturedClass.put("isSuggested", new TableInfo.Column("isSuggested", "INTEGER", true, 0, null, 1));
                columnsFeaturedClass.put("facilityId", new TableInfo.Column("facilityId", "TEXT", true, 0, null, 1));
                columnsFeaturedClass.put("lastUpdate", new TableInfo.Column("lastUpdate", "INTEGER", false, 0, null, 1));
                HashSet foreignKeysFeaturedClass = new HashSet(0);
                HashSet indicesFeaturedClass = new HashSet(0);
                TableInfo infoFeaturedClass = new TableInfo("FeaturedClass", columnsFeaturedClass, foreignKeysFeaturedClass, indicesFeaturedClass);
                TableInfo existingFeaturedClass = TableInfo.read(supportSQLiteDatabase, "FeaturedClass");
                if (!infoFeaturedClass.equals(existingFeaturedClass)) {
                    return new RoomOpenHelper.ValidationResult(false, "FeaturedClass(com.solnotor.mywellness.v2.data.facility.local.model.FeaturedClass).\n Expected:\n" + infoFeaturedClass + "\n Found:\n" + existingFeaturedClass);
                }
                // Reached only when all seven tables matched. A true result with no message lets
                // the open continue.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            // Left empty because this schema has nothing to restore after migrations, such as FTS
            // triggers.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }
        }, "490c374a9568690a34c911a0b22fe9e6", "c7469ddd13ec07dbeb1fd68f0cb2428d");
        // Passes the context and file name from the configuration to the SQLite open-helper
        // configuration. A null name gives an in-memory database.
        SupportSQLiteOpenHelper.Configuration.Builder configurationBuilder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        configurationBuilder.name(databaseConfiguration.name);
        // Registers the RoomOpenHelper as the SQLite lifecycle callback, which routes create,
        // upgrade and open events into the delegate above.
        configurationBuilder.callback(openHelper);
        // The configured factory picks the concrete SQLite implementation; this class only
        // describes the schema and the lifecycle hooks.
        return databaseConfiguration.sqliteOpenHelperFactory.create(configurationBuilder.build());
    }

    /**
     * Empties every table while keeping the schema and room_master_table intact, so the identity
     * check still passes on the next open.
     */
    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Rejects calls from the main thread unless the database was configured to allow them.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // All seven DELETEs share one transaction, so on failure none of the tables is
            // emptied.
            super.beginTransaction();
            // Each table's rows are removed with DELETE rather than DROP, so its columns and
            // indexes stay as created and validation still matches.
            writableDatabase.execSQL("DELETE FROM `FacilityPublicProfile`");
            writableDatabase.execSQL("DELETE FROM `FacilityStaff`");
            writableDatabase.execSQL("DELETE FROM `FacilityUser`");
            writableDatabase.execSQL("DELETE FROM `FacilityVisitLog`");
            writableDatabase.execSQL("DELETE FROM `SelectedFacility`");
            writableDatabase.execSQL("DELETE FROM `Wod`");
            writableDatabase.execSQL("DELETE FROM `FeaturedClass`");
            super.setTransactionSuccessful();
        } finally {
            // Runs in finally, so a failing DELETE ends the transaction without marking it
            // successful and the deletions roll back.
            super.endTransaction();
            // A full WAL checkpoint moves logged pages into the main file so that VACUUM can
            // shrink it. The cursor is closed at once because only the side effect is needed.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If the caller already held an outer
            // transaction, endTransaction above did not end it, and the vacuum is skipped.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    /**
     * Lists the tables whose writes invalidate observed queries. A table missing from this list
     * would never notify its observers.
     */
    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow-table mappings and no views to track, and
        // the varargs name all seven tables created above.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "FacilityPublicProfile", "FacilityStaff", "FacilityUser", "FacilityVisitLog", "SelectedFacility", "Wod", "FeaturedClass");
    }

    /**
     * Double-checked lazy initialisation gives every caller the same FacilityDaoImpl bound to this
     * database.
     */
    @Override // com.solnotor.mywellness.v2.data.facility.local.database.FacilityDatabase
    public FacilityDao getFacilityDao() {
        FacilityDao facilityDao;
        // Fast path: once the DAO exists, callers read the volatile field without taking the lock.
        if (this.facilityDao != null) {
            return this.facilityDao;
        }
        // Locks on this database instance. The second null check inside stops two racing threads
        // from each building a DAO.
        synchronized (this) {
            if (this.facilityDao == null) {
                this.facilityDao = new FacilityDaoImpl(this);
            }
            // Copies the field into the local variable while still holding the lock, and that
            // local value is what gets returned.
            facilityDao = this.facilityDao;
        }
        return facilityDao;
    }
}
