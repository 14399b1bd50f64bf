/*
 * Stores and reads user profile, coach, action plan, facility, facility tile, counter, language
 * and time zone records in SQLite through Room. The constructor builds the INSERT OR REPLACE
 * adapters and the whole-table DELETE statements once, and the methods below reuse them. Each
 * insert, delete and clear method opens its own transaction around one statement. Each read
 * acquires a pooled query, binds its arguments, walks the cursor and turns stored strings and
 * numbers back into objects through one shared ProfileConverters instance, then releases the query
 * in a finally block. All methods but getUserProfileNow are Kotlin suspend functions called from
 * Java.
 */
package com.solnotor.mywellness.v2.data.user.local.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solnotor.mywellness.data.workout.Gender;
import com.solnotor.mywellness.data.workout.PropertyMeasurement;
import com.solnotor.mywellness.data.workout.UnitSystem;
import com.solnotor.mywellness.v2.data.user.local.model.FacilityTile;
import com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan;
import com.solnotor.mywellness.v2.data.user.local.model.UserCoach;
import com.solnotor.mywellness.v2.data.user.local.model.UserCounter;
import com.solnotor.mywellness.v2.data.user.local.model.UserFacilityActions;
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile;
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity;
import com.solnotor.mywellness.v2.data.user.local.model.TimeZone;
import com.solnotor.mywellness.v2.data.user.local.physicalproperty.GenericPhysicalProperty;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Concrete DAO behind UserProfileDao. Abstract methods get SQL here, and the base class's set
 * methods are rerun inside withTransaction so their steps commit or roll back together. Each
 * method that returns Object is a Kotlin suspend function seen from Java: it takes the caller's
 * Continuation and returns either the result or the coroutine suspension marker.
 */
public final class UserDaoImpl extends UserProfileDao {
  /**
   * Database that every adapter, shared statement and query in this class runs against.
   * Transactions are opened and ended on it directly, so all writes here share its connection and
   * its transaction state.
   */
  private final RoomDatabase __db;
  
  /**
   * Writes a full UserProfileEntity row into the UserProfile table. It is used by
   * insertUserProfile and, through that method, by insertUser.
   */
  private final EntityInsertionAdapter<UserProfileEntity> __insertionAdapterOfUserProfileEntity;
  
  /**
   * Writes UserCoach rows, including the coach's facility flattened into the user_coach_ prefixed
   * columns. It is used only by insertCoaches.
   */
  private final EntityInsertionAdapter<UserCoach> __insertionAdapterOfUserCoach;
  
  /**
   * Shared by insertUserActionPlans for lists and insertUserActionPlan for a single plan, so both
   * paths bind the same nine columns in the same order.
   */
  private final EntityInsertionAdapter<UserActionPlan> __insertionAdapterOfUserActionPlan;
  
  /**
   * Writes TimeZone rows for insertTimeZones. The name says UserTimeZone, but the type is the
   * model's TimeZone class, not java.util.TimeZone.
   */
  private final EntityInsertionAdapter<TimeZone> __insertionAdapterOfUserTimeZone;
  
  /**
   * Uses the fully qualified Language type throughout so that the model class cannot be confused
   * with any other Language type in scope. It is used only by insertLanguages.
   */
  private final EntityInsertionAdapter<com.solnotor.mywellness.v2.data.user.local.model.Language> __insertionAdapterOfLanguage;
  
  /**
   * Despite the field name, this adapter writes UserProfile objects into the FacilityItem table.
   * The same UserProfile type is read back by getUserFacilities and is embedded in UserCoach rows.
   */
  private final EntityInsertionAdapter<UserProfile> __insertionAdapterOfUserProfile;
  
  /**
   * Writes FacilityTile rows for insertFacilityTiles. getFacilityTiles reads these rows back,
   * filtered by facility and visibility.
   */
  private final EntityInsertionAdapter<FacilityTile> __insertionAdapterOfFacilityTile;
  
  /**
   * Writes the single UserCounter row that getUserCounter later reads with LIMIT 1.
   */
  private final EntityInsertionAdapter<UserCounter> __insertionAdapterOfUserCounter;
  
  /**
   * Writes the facility and action-list pair that getUserFacilityActions later looks up by
   * facilityId.
   */
  private final EntityInsertionAdapter<UserFacilityActions> __insertionAdapterOfUserFacilityActions;
  
  /**
   * Empties the whole UserProfile table. Despite the name, it takes no id, so clearUserProfile
   * removes every stored profile.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserProfile;
  
  /**
   * Empties the UserCoach table for clearCoaches, including the facility columns embedded in each
   * coach row.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserCoach;
  
  /**
   * Takes two bound timestamps and deletes action plans whose date lies within them, both ends
   * included. deleteActionPlansBetween binds it fresh on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteActionPlansBetween;
  
  /**
   * This statement and the clear statements below each delete every row of one table. Each one is
   * acquired, run inside a transaction and released by its matching clear method.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearLanguages;
  
  private final SharedSQLiteStatement __preparedStmtOfClearTimeZones;
  
  private final SharedSQLiteStatement __preparedStmtOfClearFacilityTiles;
  
  private final SharedSQLiteStatement __preparedStmtOfClearUserActionPlans;
  
  /**
   * Despite the name, this statement clears the FacilityItem table, which holds the UserProfile
   * objects written by insertUserFacilities.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearUserFacilities;
  
  /**
   * One converter instance shared by every bind and every read, so a value written by a from or to
   * method is read back by the matching method on the same object. For example, a facility type
   * goes through fromClubType on write and toClubType on read.
   */
  private final ProfileConverters __profileConverters = new ProfileConverters();
  
  /**
   * Builds each adapter and shared statement against the same database. Each anonymous class
   * supplies SQL through createQuery, which the statement uses when it is acquired. Nothing runs
   * against the database here, so constructing the DAO does not touch any table.
   */
  public UserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Maps every UserProfileEntity property to one of 34 columns. Dates and enum-like values pass
    // through the converters first, and booleans become 1 or 0.
    this.__insertionAdapterOfUserProfileEntity = new EntityInsertionAdapter<UserProfileEntity>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that collides with an existing key is removed and the new row
        // takes its place with all 34 values, so a second insert of the same profile overwrites it
        // instead of failing.
        return "INSERT OR REPLACE INTO `UserProfile` (`id`,`firstName`,`lastName`,`nickName`,`email`,`birthDate`,`country`,`timeZoneId`,`gender`,`measurementSystem`,`weight`,`height`,`pictureUrl`,`mwcJoinExpoChallenge`,`marketingActivities`,`btleAdvertiseId`,`nfcAdvertiseId`,`sHealth`,`googleFit`,`age`,`color`,`createdOn`,`phoneNumber`,`pushNotificationCoaches`,`zwfConnected`,`languageId`,`hrLastConnectedMAC`,`hrLastConnectedName`,`headphonesLastConnectedMAC`,`headphonesLastConnectedName`,`privacy`,`lastUpdate`,`city`,`address`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the placeholders by 1-based index, so each index must match the column's position in
      // createQuery. Adding a column means adding it in both places with the same number. Nullable
      // fields bind NULL when absent. Primitive getters such as age and languageId are bound
      // directly and never write NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserProfileEntity value) {
        // String fields follow one pattern: a null getter result becomes SQL NULL, and any other
        // value is bound as text. Binding a null String through bindString is avoided by checking
        // first.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastName());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNickName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
        // The birth date becomes a Long through toTimestamp. A null result binds NULL, and the
        // read side checks isNull before getLong, so a missing date comes back as null rather than
        // as a number.
        final Long _tmp;
        _tmp = __profileConverters.toTimestamp(value.getBirthDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getCountry() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCountry());
        }
        // timeZoneId is a nullable Integer, bound as a long when present. getUserProfile reads it
        // back as null when the column is NULL, so an unset time zone stays distinguishable from
        // 0.
        if (value.getTimeZoneId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getTimeZoneId());
        }
        // Gender is stored as the string from fromGender and read back through toGender. Both
        // converters must use the same text for each value, or a stored gender will not map back.
        final String _tmp_1;
        _tmp_1 = __profileConverters.fromGender(value.getGender());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        final String _tmp_2;
        // The measurement system is stored as the string from fromUnitSystem, and toUnitSystem
        // must accept exactly that text when getUserProfile rebuilds the entity.
        _tmp_2 = __profileConverters.fromUnitSystem(value.getMeasurementSystem());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        // Weight and height both go through fromPropertyMeasurement into one text column each, and
        // the read path calls toPropertyMeasurement on each column separately.
        final String _tmp_3;
        _tmp_3 = __profileConverters.fromPropertyMeasurement(value.getWeight());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __profileConverters.fromPropertyMeasurement(value.getHeight());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        if (value.getPictureUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPictureUrl());
        }
        // Booleans are stored as integers: true binds 1 and false binds 0. The read path treats
        // any non-zero value as true, so a 1 written here comes back as true.
        final int _tmp_5;
        _tmp_5 = value.getMwcJoinExpoChallenge() ? 1 : 0;
        stmt.bindLong(14, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getMarketingActivities() ? 1 : 0;
        stmt.bindLong(15, _tmp_6);
        if (value.getBtleAdvertiseId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getBtleAdvertiseId());
        }
        if (value.getNfcAdvertiseId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getNfcAdvertiseId());
        }
        final int _tmp_7;
        _tmp_7 = value.getSHealth() ? 1 : 0;
        stmt.bindLong(18, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.getGoogleFit() ? 1 : 0;
        stmt.bindLong(19, _tmp_8);
        // age is a primitive int bound directly, so column 20 always gets a number and a profile
        // never stores NULL there.
        stmt.bindLong(20, value.getAge());
        if (value.getColor() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getColor());
        }
        final Long _tmp_9;
        _tmp_9 = __profileConverters.toTimestamp(value.getCreatedOn());
        if (_tmp_9 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_9);
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPhoneNumber());
        }
        final int _tmp_10;
        _tmp_10 = value.getPushNotificationCoaches() ? 1 : 0;
        stmt.bindLong(24, _tmp_10);
        // zwfConnected is a nullable Integer. Null binds NULL and any value binds as a long, and
        // getUserProfile restores null by checking isNull before getInt.
        if (value.getZwfConnected() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getZwfConnected());
        }
        // languageId is a primitive and always bound, so a profile without a chosen language
        // stores whatever number the getter returns, never NULL.
        stmt.bindLong(26, value.getLanguageId());
        if (value.getHrLastConnectedMAC() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getHrLastConnectedMAC());
        }
        if (value.getHrLastConnectedName() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getHrLastConnectedName());
        }
        if (value.getHeadphonesLastConnectedMAC() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getHeadphonesLastConnectedMAC());
        }
        if (value.getHeadphonesLastConnectedName() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getHeadphonesLastConnectedName());
        }
        final String _tmp_11;
        // Privacy is stored as the converter's string form. Reading it back uses
        // toPrivacyLevel, so the two converters must agree on the text.
        _tmp_11 = __profileConverters.fromPrivacyLevel(value.getPrivacy());
        if (_tmp_11 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_11);
        }
        // lastUpdate, like birthDate and createdOn, is stored as the Long from toTimestamp and
        // read back through fromTimestamp on the same converter instance.
        final Long _tmp_12;
        _tmp_12 = __profileConverters.toTimestamp(value.getLastUpdate());
        if (_tmp_12 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, _tmp_12);
        }
        if (value.getCity() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getCity());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getAddress());
        }
      }
    };
    // Flattens a UserCoach and its optional facility into one 40-column row. Columns 1 to 10 hold
    // the coach and columns 11 to 40 hold the facility under the user_coach_ prefix.
    this.__insertionAdapterOfUserCoach = new EntityInsertionAdapter<UserCoach>(__db) {
      @Override
      public String createQuery() {
        // The user_coach_ prefix keeps the embedded facility's columns, such as its own email and
        // lastUpdate, apart from the coach's columns of the same names in one row.
        return "INSERT OR REPLACE INTO `UserCoach` (`staffId`,`facilityId`,`userId`,`firstName`,`lastName`,`email`,`pictureUrl`,`thumbPictureUrl`,`displayFullName`,`lastUpdate`,`user_coach_id`,`user_coach_iso2CountryName`,`user_coach_url`,`user_coach_name`,`user_coach_companyName`,`user_coach_chainFacilityId`,`user_coach_address`,`user_coach_city`,`user_coach_zipCode`,`user_coach_stateProvince`,`user_coach_website`,`user_coach_email`,`user_coach_languageId`,`user_coach_phoneNumber`,`user_coach_chainName`,`user_coach_isChain`,`user_coach_dotNotJoinUsers`,`user_coach_virtual`,`user_coach_logoUrl`,`user_coach_hasSelf`,`user_coach_hasSelfBasic`,`user_coach_hasTrainingWizard`,`user_coach_hasAspirationModule`,`user_coach_hasChallenges`,`user_coach_hasCommunicator`,`user_coach_hasPrescribe`,`user_coach_hasCoach`,`user_coach_isDemo`,`user_coach_facilityType`,`user_coach_lastUpdate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the ten coach columns first, then either all 30 facility columns from
      // getFacilityItem or 30 NULLs. The read methods depend on that all-NULL pattern to tell that
      // no facility was attached.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserCoach value) {
        if (value.getStaffId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStaffId());
        }
        if (value.getFacilityId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFacilityId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        if (value.getPictureUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPictureUrl());
        }
        if (value.getThumbPictureUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getThumbPictureUrl());
        }
        if (value.getDisplayFullName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDisplayFullName());
        }
        final Long _tmp;
        _tmp = __profileConverters.toTimestamp(value.getLastUpdate());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        // The facility is read once into a local so that its 30 columns come from the same object
        // and one null check covers the whole embedded block.
        final UserProfile _tmp_1;
        _tmp_1 = value.getFacilityItem();
        if (_tmp_1 != null) {
          if (_tmp_1.getId() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmp_1.getId());
          }
          if (_tmp_1.getIso2CountryName() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp_1.getIso2CountryName());
          }
          if (_tmp_1.getUrl() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmp_1.getUrl());
          }
          if (_tmp_1.getName() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmp_1.getName());
          }
          if (_tmp_1.getCompanyName() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmp_1.getCompanyName());
          }
          if (_tmp_1.getChainFacilityId() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmp_1.getChainFacilityId());
          }
          if (_tmp_1.getAddress() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmp_1.getAddress());
          }
          if (_tmp_1.getCity() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmp_1.getCity());
          }
          if (_tmp_1.getZipCode() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_1.getZipCode());
          }
          if (_tmp_1.getStateProvince() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmp_1.getStateProvince());
          }
          if (_tmp_1.getWebsite() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmp_1.getWebsite());
          }
          if (_tmp_1.getEmail() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmp_1.getEmail());
          }
          // The facility's languageId and the boolean columns below are primitives, so any
          // non-null facility writes numbers into columns 23 and 26 to 38. The all-NULL check in
          // the read methods therefore never mistakes a present facility for a missing one.
          stmt.bindLong(23, _tmp_1.getLanguageId());
          if (_tmp_1.getPhoneNumber() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmp_1.getPhoneNumber());
          }
          if (_tmp_1.getChainName() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmp_1.getChainName());
          }
          // Each facility flag goes into its own integer column as 1 or 0, the same encoding the
          // FacilityItem table uses, so reads decode both with the same non-zero test.
          final int _tmp_2;
          _tmp_2 = _tmp_1.getIsChain() ? 1 : 0;
          stmt.bindLong(26, _tmp_2);
          final int _tmp_3;
          _tmp_3 = _tmp_1.getDotNotJoinUsers() ? 1 : 0;
          stmt.bindLong(27, _tmp_3);
          final int _tmp_4;
          _tmp_4 = _tmp_1.getVirtual() ? 1 : 0;
          stmt.bindLong(28, _tmp_4);
          if (_tmp_1.getLogoUrl() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmp_1.getLogoUrl());
          }
          final int _tmp_5;
          _tmp_5 = _tmp_1.getHasSelf() ? 1 : 0;
          stmt.bindLong(30, _tmp_5);
          final int _tmp_6;
          _tmp_6 = _tmp_1.getHasSelfBasic() ? 1 : 0;
          stmt.bindLong(31, _tmp_6);
          final int _tmp_7;
          _tmp_7 = _tmp_1.getHasTrainingWizard() ? 1 : 0;
          stmt.bindLong(32, _tmp_7);
          final int _tmp_8;
          _tmp_8 = _tmp_1.getHasAspirationModule() ? 1 : 0;
          stmt.bindLong(33, _tmp_8);
          final int _tmp_9;
          _tmp_9 = _tmp_1.getHasChallenges() ? 1 : 0;
          stmt.bindLong(34, _tmp_9);
          final int _tmp_10;
          _tmp_10 = _tmp_1.getHasCommunicator() ? 1 : 0;
          stmt.bindLong(35, _tmp_10);
          final int _tmp_11;
          _tmp_11 = _tmp_1.getHasPrescribe() ? 1 : 0;
          stmt.bindLong(36, _tmp_11);
          final int _tmp_12;
          _tmp_12 = _tmp_1.getHasCoach() ? 1 : 0;
          stmt.bindLong(37, _tmp_12);
          final int _tmp_13;
          _tmp_13 = _tmp_1.getIsDemo() ? 1 : 0;
          stmt.bindLong(38, _tmp_13);
          final String _tmp_14;
          // The facility type goes through fromClubType here and through toClubType when getCoach,
          // getCoaches or getAllCoaches rebuild the embedded facility.
          _tmp_14 = __profileConverters.fromClubType(_tmp_1.getFacilityType());
          if (_tmp_14 == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmp_14);
          }
          final Long _tmp_15;
          _tmp_15 = __profileConverters.toTimestamp(_tmp_1.getLastUpdate());
          if (_tmp_15 == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindLong(40, _tmp_15);
          }
        } else {
          // With no facility attached, every embedded column gets NULL. For example, a coach saved
          // with facilityItem null produces 30 NULL columns, and getCoach then sees all of them
          // NULL and sets facilityItem back to null.
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
        }
      }
    };
    // Writes an action plan's nine columns. The date column written here is the one that
    // deleteActionPlansBetween, getActionPlansBetween and countActionPlansDone filter on.
    this.__insertionAdapterOfUserActionPlan = new EntityInsertionAdapter<UserActionPlan>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `UserActionPlan` (`id`,`serverId`,`type`,`name`,`notes`,`date`,`hasToDo`,`timesDone`,`lastUpdate`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      // Binds id and serverId as text, the type through its converter, and date and lastUpdate as
      // converted timestamps, in the same order as the column list in createQuery.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserActionPlan value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getServerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServerId());
        }
        // The plan type is stored as the string from fromActionPlanType and rebuilt by
        // toActionPlanType in getActionPlan and getActionPlansBetween.
        final String _tmp;
        _tmp = __profileConverters.fromActionPlanType(value.getType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNotes());
        }
        // The date goes in as the Long from toTimestamp. The range queries bind their limits
        // through the same converter, so comparisons happen between numbers in one encoding.
        final Long _tmp_1;
        _tmp_1 = __profileConverters.toTimestamp(value.getDate());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        // hasToDo is stored as 1 or 0. countActionPlansDone counts only rows stored with 0, that
        // is, plans whose hasToDo was false when written.
        final int _tmp_2;
        _tmp_2 = value.getHasToDo() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        // timesDone is a primitive int and is always bound as a number.
        stmt.bindLong(8, value.getTimesDone());
        final Long _tmp_3;
        _tmp_3 = __profileConverters.toTimestamp(value.getLastUpdate());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_3);
        }
      }
    };
    // Writes TimeZone rows for insertTimeZones. getAllTimeZones reads them back ordered by
    // baseUtcOffset.
    this.__insertionAdapterOfUserTimeZone = new EntityInsertionAdapter<TimeZone>(__db) {
      @Override
      public String createQuery() {
        // timeZoneId is a primitive and the conflict key. baseUtcOffset may be NULL, and such rows
        // sort first in getAllTimeZones.
        return "INSERT OR REPLACE INTO `TimeZone` (`timeZoneId`,`name`,`windowsId`,`baseUtcOffset`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimeZone value) {
        // The id comes from a primitive getter, so it is always bound as a number and a time zone
        // row never has a NULL id.
        stmt.bindLong(1, value.getTimeZoneId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getWindowsId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getWindowsId());
        }
        // baseUtcOffset is nullable and binds NULL when absent. getAllTimeZones checks isNull
        // before getInt, so that null survives the round trip.
        if (value.getBaseUtcOffset() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getBaseUtcOffset());
        }
      }
    };
    // Writes the six Language columns for insertLanguages. getAllLanguages reads them back sorted
    // by name.
    this.__insertionAdapterOfLanguage = new EntityInsertionAdapter<com.solnotor.mywellness.v2.data.user.local.model.Language>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Language` (`id`,`name`,`nativeName`,`twoLetterISOLanguageName`,`defaultCulture`,`localizedContentColumnName`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          com.solnotor.mywellness.v2.data.user.local.model.Language value) {
        // The language id is a primitive and always bound. The remaining five text columns may
        // each be NULL.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getNativeName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNativeName());
        }
        if (value.getTwoLetterISOLanguageName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTwoLetterISOLanguageName());
        }
        if (value.getDefaultCulture() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDefaultCulture());
        }
        if (value.getLocalizedContentColumnName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLocalizedContentColumnName());
        }
      }
    };
    // Writes UserProfile objects into the FacilityItem table with 30 columns. This is the same
    // column set that UserCoach embeds under the user_coach_ prefix, without the prefix.
    this.__insertionAdapterOfUserProfile = new EntityInsertionAdapter<UserProfile>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that writing a facility whose key already exists overwrites the stored
        // row with all 30 new values rather than failing the insert.
        return "INSERT OR REPLACE INTO `FacilityItem` (`id`,`iso2CountryName`,`url`,`name`,`companyName`,`chainFacilityId`,`address`,`city`,`zipCode`,`stateProvince`,`website`,`email`,`languageId`,`phoneNumber`,`chainName`,`isChain`,`dotNotJoinUsers`,`virtual`,`logoUrl`,`hasSelf`,`hasSelfBasic`,`hasTrainingWizard`,`hasAspirationModule`,`hasChallenges`,`hasCommunicator`,`hasPrescribe`,`hasCoach`,`isDemo`,`facilityType`,`lastUpdate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds columns 1 to 30 in the order of createQuery. Text columns bind NULL when absent, and
      // the primitive languageId and flag columns are always bound as numbers.
      @Override
      public void bind(SupportSQLiteStatement stmt, UserProfile value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getIso2CountryName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIso2CountryName());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCompanyName());
        }
        if (value.getChainFacilityId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChainFacilityId());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddress());
        }
        if (value.getCity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCity());
        }
        if (value.getZipCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getZipCode());
        }
        if (value.getStateProvince() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStateProvince());
        }
        if (value.getWebsite() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getWebsite());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEmail());
        }
        // languageId is a primitive here as in the coach's embedded copy, so every facility row
        // stores a number in column 13.
        stmt.bindLong(13, value.getLanguageId());
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPhoneNumber());
        }
        if (value.getChainName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getChainName());
        }
        // The twelve facility flags are stored as 1 or 0, and getUserFacilities turns each back
        // into a boolean with a non-zero test.
        final int _tmp;
        _tmp = value.getIsChain() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getDotNotJoinUsers() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getVirtual() ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
        if (value.getLogoUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLogoUrl());
        }
        final int _tmp_3;
        _tmp_3 = value.getHasSelf() ? 1 : 0;
        stmt.bindLong(20, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getHasSelfBasic() ? 1 : 0;
        stmt.bindLong(21, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getHasTrainingWizard() ? 1 : 0;
        stmt.bindLong(22, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getHasAspirationModule() ? 1 : 0;
        stmt.bindLong(23, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getHasChallenges() ? 1 : 0;
        stmt.bindLong(24, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.getHasCommunicator() ? 1 : 0;
        stmt.bindLong(25, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.getHasPrescribe() ? 1 : 0;
        stmt.bindLong(26, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.getHasCoach() ? 1 : 0;
        stmt.bindLong(27, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.getIsDemo() ? 1 : 0;
        stmt.bindLong(28, _tmp_11);
        final String _tmp_12;
        // The facility type is written with fromClubType and read with toClubType. Both
        // must use the same string for each value.
        _tmp_12 = __profileConverters.fromClubType(value.getFacilityType());
        if (_tmp_12 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_12);
        }
        // lastUpdate becomes a Long through toTimestamp. A null result binds NULL, which
        // getUserFacilities reads back as a null Date after its isNull check.
        final Long _tmp_13;
        _tmp_13 = __profileConverters.toTimestamp(value.getLastUpdate());
        if (_tmp_13 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, _tmp_13);
        }
      }
    };
    // Writes FacilityTile rows with 15 columns. The rows are grouped by facilityId and later
    // selected by getFacilityTiles.
    this.__insertionAdapterOfFacilityTile = new EntityInsertionAdapter<FacilityTile>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `FacilityTile` (`id`,`type`,`isVisible`,`title`,`description`,`pictureUrl`,`actionType`,`action`,`header`,`position`,`isClickable`,`facilityId`,`promotionalPics`,`lastUpdate`,`descriptionSharingPage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FacilityTile value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        // isVisible is stored as 1 or 0. getFacilityTiles keeps only rows where it equals 1, so a
        // tile written with false is stored but never returned by that query.
        final int _tmp;
        _tmp = value.isVisible() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getPictureUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPictureUrl());
        }
        if (value.getActionType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getActionType());
        }
        if (value.getAction() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAction());
        }
        if (value.getHeader() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHeader());
        }
        // position is a primitive int. getFacilityTiles sorts on it in ascending order, so tiles
        // written with positions 3, 1 and 2 come back as 1, 2, 3.
        stmt.bindLong(10, value.getPosition());
        final int _tmp_1;
        _tmp_1 = value.isClickable() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        if (value.getFacilityId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFacilityId());
        }
        // The list of promotional pictures is stored as one text column through toJsonStringList,
        // and fromJsonStringList turns it back into a list on read.
        final String _tmp_2;
        _tmp_2 = __profileConverters.toJsonStringList(value.getPromotionalPics());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = __profileConverters.toTimestamp(value.getLastUpdate());
        if (_tmp_3 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_3);
        }
        if (value.getDescriptionSharingPage() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDescriptionSharingPage());
        }
      }
    };
    // Writes the counter row. Each of the eleven measured values is stored as text through its
    // converter, next to a numeric fakeId.
    this.__insertionAdapterOfUserCounter = new EntityInsertionAdapter<UserCounter>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `UserCounter` (`fakeId`,`move`,`calories`,`workoutTime`,`workoutMove`,`cyclingTime`,`cyclingDistance`,`cyclingAvgSpeed`,`runningTime`,`runningDistance`,`runningAvgPace`,`steps`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserCounter value) {
        // fakeId is a primitive int and is always bound. getUserCounter reads it back with getInt.
        stmt.bindLong(1, value.getFakeId());
        // Each counter value goes through fromGenericPhysicalProperty into its own text column,
        // and getUserCounter rebuilds every one with toGenericPhysicalProperty. Changing that text
        // format changes how existing rows are read.
        final String _tmp;
        _tmp = __profileConverters.fromGenericPhysicalProperty(value.getMove());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __profileConverters.fromGenericPhysicalProperty(value.getCalories());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __profileConverters.fromGenericPhysicalProperty(value.getWorkoutTime());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __profileConverters.fromGenericPhysicalProperty(value.getWorkoutMove());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __profileConverters.fromGenericPhysicalProperty(value.getCyclingTime());
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __profileConverters.fromGenericPhysicalProperty(value.getCyclingDistance());
        if (_tmp_5 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __profileConverters.fromGenericPhysicalProperty(value.getCyclingAvgSpeed());
        if (_tmp_6 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = __profileConverters.fromGenericPhysicalProperty(value.getRunningTime());
        if (_tmp_7 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = __profileConverters.fromGenericPhysicalProperty(value.getRunningDistance());
        if (_tmp_8 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = __profileConverters.fromGenericPhysicalProperty(value.getRunningAvgPace());
        if (_tmp_9 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = __profileConverters.fromGenericPhysicalProperty(value.getSteps());
        if (_tmp_10 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_10);
        }
      }
    };
    // Writes one row pairing a facility id with its list of action strings for
    // insertUserFacilityActions.
    this.__insertionAdapterOfUserFacilityActions = new EntityInsertionAdapter<UserFacilityActions>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `UserFacilityActions` (`facilityId`,`actions`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserFacilityActions value) {
        if (value.getFacilityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFacilityId());
        }
        // The action list is stored as a single text column through toJsonStringList, and
        // getUserFacilityActions reads it back through fromJsonStringList.
        final String _tmp;
        _tmp = __profileConverters.toJsonStringList(value.getActions());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<UserProfileEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `UserProfile` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserProfileEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Each shared delete below compiles once and is reused on later calls while it is free, so
    // repeated clears do not rebuild the SQL.
    this.__preparedStmtOfDeleteUserProfile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserProfile";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUserCoach = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserCoach";
        return _query;
      }
    };
    // Both limits are inclusive. For timestamps 100 and 200, rows dated 100, 150 and 200 are
    // deleted, while 201 and rows with a NULL date stay.
    this.__preparedStmtOfDeleteActionPlansBetween = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserActionPlan WHERE date >= ? AND date <= ?";
        return _query;
      }
    };
    // This one takes no arguments. It removes all action plans, whatever their dates.
    this.__preparedStmtOfClearUserActionPlans = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserActionPlan";
        return _query;
      }
    };
    this.__preparedStmtOfClearLanguages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Language";
        return _query;
      }
    };
    this.__preparedStmtOfClearTimeZones = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TimeZone";
        return _query;
      }
    };
    this.__preparedStmtOfClearFacilityTiles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FacilityTile";
        return _query;
      }
    };
    // Clears the table that insertUserFacilities writes and getUserFacilities reads, so those
    // methods see an empty list until new facilities are inserted.
    this.__preparedStmtOfClearUserFacilities = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM FacilityItem";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserFacilityActions";
        return _query;
      }
    };
  }

  /**
   * Returns the first UserCounter row, or null when the table is empty. Each stored text column is
   * turned back into a GenericPhysicalProperty through the shared converter.
   */
  @Override
  public Object getUserCounter(Continuation<? super UserCounter> continuation) {
    final String _sql = "SELECT * FROM UserCounter LIMIT 1";
    // Takes a pooled query with zero bind arguments. It must be released exactly once, which the
    // finally block inside the callable does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag asks Room not to wrap this read in a transaction. The caller suspends while
    // Room runs the callable on its own executor instead of the calling thread.
    return CoroutinesRoom.execute(__db, false, new Callable<UserCounter>() {
      @Override
      public UserCounter call() throws Exception {
        // Runs the prepared query against __db with no cancellation signal and returns a cursor
        // that the finally block closes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read. The lookup throws
          // if a column is missing, which fails the read rather than reading the wrong field.
          final int _cursorIndexOfFakeId = CursorUtil.getColumnIndexOrThrow(_cursor, "fakeId");
          final int _cursorIndexOfMove = CursorUtil.getColumnIndexOrThrow(_cursor, "move");
          final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
          final int _cursorIndexOfWorkoutTime = CursorUtil.getColumnIndexOrThrow(_cursor, "workoutTime");
          final int _cursorIndexOfWorkoutMove = CursorUtil.getColumnIndexOrThrow(_cursor, "workoutMove");
          final int _cursorIndexOfCyclingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cyclingTime");
          final int _cursorIndexOfCyclingDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "cyclingDistance");
          final int _cursorIndexOfCyclingAvgSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "cyclingAvgSpeed");
          final int _cursorIndexOfRunningTime = CursorUtil.getColumnIndexOrThrow(_cursor, "runningTime");
          final int _cursorIndexOfRunningDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "runningDistance");
          final int _cursorIndexOfRunningAvgPace = CursorUtil.getColumnIndexOrThrow(_cursor, "runningAvgPace");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final UserCounter _result;
          // Only the first row is mapped, which matches the LIMIT 1 in the SQL. An empty table
          // skips this branch and yields null.
          if(_cursor.moveToFirst()) {
            final int _tmpFakeId;
            _tmpFakeId = _cursor.getInt(_cursorIndexOfFakeId);
            final GenericPhysicalProperty _tmpMove;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMove);
            // A NULL or stored string in the move column is passed to toGenericPhysicalProperty as
            // is. The converter decides what an absent value becomes.
            _tmpMove = __profileConverters.toGenericPhysicalProperty(_tmp);
            final GenericPhysicalProperty _tmpCalories;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCalories);
            _tmpCalories = __profileConverters.toGenericPhysicalProperty(_tmp_1);
            final GenericPhysicalProperty _tmpWorkoutTime;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfWorkoutTime);
            _tmpWorkoutTime = __profileConverters.toGenericPhysicalProperty(_tmp_2);
            final GenericPhysicalProperty _tmpWorkoutMove;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfWorkoutMove);
            _tmpWorkoutMove = __profileConverters.toGenericPhysicalProperty(_tmp_3);
            final GenericPhysicalProperty _tmpCyclingTime;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfCyclingTime);
            _tmpCyclingTime = __profileConverters.toGenericPhysicalProperty(_tmp_4);
            final GenericPhysicalProperty _tmpCyclingDistance;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfCyclingDistance);
            _tmpCyclingDistance = __profileConverters.toGenericPhysicalProperty(_tmp_5);
            final GenericPhysicalProperty _tmpCyclingAvgSpeed;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfCyclingAvgSpeed);
            _tmpCyclingAvgSpeed = __profileConverters.toGenericPhysicalProperty(_tmp_6);
            final GenericPhysicalProperty _tmpRunningTime;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfRunningTime);
            _tmpRunningTime = __profileConverters.toGenericPhysicalProperty(_tmp_7);
            final GenericPhysicalProperty _tmpRunningDistance;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfRunningDistance);
            _tmpRunningDistance = __profileConverters.toGenericPhysicalProperty(_tmp_8);
            final GenericPhysicalProperty _tmpRunningAvgPace;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfRunningAvgPace);
            _tmpRunningAvgPace = __profileConverters.toGenericPhysicalProperty(_tmp_9);
            final GenericPhysicalProperty _tmpSteps;
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfSteps);
            _tmpSteps = __profileConverters.toGenericPhysicalProperty(_tmp_10);
            // Constructor arguments follow the column order fakeId, move, calories and so on, the
            // same order the counter adapter binds, so adding a field means changing the
            // constructor call and both lists together.
            _result = new UserCounter(_tmpFakeId,_tmpMove,_tmpCalories,_tmpWorkoutTime,_tmpWorkoutMove,_tmpCyclingTime,_tmpCyclingDistance,_tmpCyclingAvgSpeed,_tmpRunningTime,_tmpRunningDistance,_tmpRunningAvgPace,_tmpSteps);
          } else {
            // With no stored counter the suspend call resumes with null, so callers must handle a
            // missing counter.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released, and both steps run even when
          // mapping throws, so a converter failure does not leak the cursor or the pooled query.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns every FacilityItem row as a UserProfile, in whatever order SQLite yields them. An
   * empty table gives an empty list, not null.
   */
  @Override
  public Object getUserFacilities(Continuation<? super List<? extends UserProfile>> continuation) {
    final String _sql = "SELECT * FROM FacilityItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<? extends UserProfile>>() {
      @Override
      public List<? extends UserProfile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIso2CountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "iso2CountryName");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
          final int _cursorIndexOfChainFacilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainFacilityId");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
          final int _cursorIndexOfStateProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "stateProvince");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfChainName = CursorUtil.getColumnIndexOrThrow(_cursor, "chainName");
          final int _cursorIndexOfIsChain = CursorUtil.getColumnIndexOrThrow(_cursor, "isChain");
          final int _cursorIndexOfDotNotJoinUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "dotNotJoinUsers");
          final int _cursorIndexOfVirtual = CursorUtil.getColumnIndexOrThrow(_cursor, "virtual");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
          final int _cursorIndexOfHasSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSelf");
          final int _cursorIndexOfHasSelfBasic = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSelfBasic");
          final int _cursorIndexOfHasTrainingWizard = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTrainingWizard");
          final int _cursorIndexOfHasAspirationModule = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAspirationModule");
          final int _cursorIndexOfHasChallenges = CursorUtil.getColumnIndexOrThrow(_cursor, "hasChallenges");
          final int _cursorIndexOfHasCommunicator = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCommunicator");
          final int _cursorIndexOfHasPrescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPrescribe");
          final int _cursorIndexOfHasCoach = CursorUtil.getColumnIndexOrThrow(_cursor, "hasCoach");
          final int _cursorIndexOfIsDemo = CursorUtil.getColumnIndexOrThrow(_cursor, "isDemo");
          final int _cursorIndexOfFacilityType = CursorUtil.getColumnIndexOrThrow(_cursor, "facilityType");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          // The list is sized to the cursor's row count up front. For zero rows it is an empty
          // ArrayList, which is what the caller receives.
          final List<UserProfile> _result = new ArrayList<UserProfile>(_cursor.getCount());
          // moveToNext starts before the first row, so this loop visits every row once and exits
          // straight away on an empty result.
          while(_cursor.moveToNext()) {
            final UserProfile _item;
            // UserProfile is built with a no-argument constructor and filled through setters,
            // unlike the constructor-based entities elsewhere in this class, so every column needs
            // its own setter call.
            _item = new UserProfile();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpIso2CountryName;
            _tmpIso2CountryName = _cursor.getString(_cursorIndexOfIso2CountryName);
            _item.setIso2CountryName(_tmpIso2CountryName);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpCompanyName;
            _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            _item.setCompanyName(_tmpCompanyName);
            final String _tmpChainFacilityId;
            _tmpChainFacilityId = _cursor.getString(_cursorIndexOfChainFacilityId);
            _item.setChainFacilityId(_tmpChainFacilityId);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _item.setAddress(_tmpAddress);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _item.setCity(_tmpCity);
            final String _tmpZipCode;
            _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
            _item.setZipCode(_tmpZipCode);
            final String _tmpStateProvince;
            _tmpStateProvince = _cursor.getString(_cursorIndexOfStateProvince);
            _item.setStateProvince(_tmpStateProvince);
            final String _tmpWebsite;
            _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            _item.setWebsite(_tmpWebsite);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final int _tmpLanguageId;
            _tmpLanguageId = _cursor.getInt(_cursorIndexOfLanguageId);
            _item.setLanguageId(_tmpLanguageId);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            _item.setPhoneNumber(_tmpPhoneNumber);
            final String _tmpChainName;
            _tmpChainName = _cursor.getString(_cursorIndexOfChainName);
            _item.setChainName(_tmpChainName);
            final boolean _tmpIsChain;
            final int _tmp;
            // Each flag is read as an int and turned into a boolean with a non-zero test. For
            // example, a stored 1 sets isChain to true and a stored 0 sets it to false.
            _tmp = _cursor.getInt(_cursorIndexOfIsChain);
            _tmpIsChain = _tmp != 0;
            _item.setIsChain(_tmpIsChain);
            final boolean _tmpDotNotJoinUsers;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDotNotJoinUsers);
            _tmpDotNotJoinUsers = _tmp_1 != 0;
            _item.setDotNotJoinUsers(_tmpDotNotJoinUsers);
            final boolean _tmpVirtual;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfVirtual);
            _tmpVirtual = _tmp_2 != 0;
            _item.setVirtual(_tmpVirtual);
            final String _tmpLogoUrl;
            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
            _item.setLogoUrl(_tmpLogoUrl);
            final boolean _tmpHasSelf;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasSelf);
            _tmpHasSelf = _tmp_3 != 0;
            _item.setHasSelf(_tmpHasSelf);
            final boolean _tmpHasSelfBasic;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasSelfBasic);
            _tmpHasSelfBasic = _tmp_4 != 0;
            _item.setHasSelfBasic(_tmpHasSelfBasic);
            final boolean _tmpHasTrainingWizard;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasTrainingWizard);
            _tmpHasTrainingWizard = _tmp_5 != 0;
            _item.setHasTrainingWizard(_tmpHasTrainingWizard);
            final boolean _tmpHasAspirationModule;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHasAspirationModule);
            _tmpHasAspirationModule = _tmp_6 != 0;
            _item.setHasAspirationModule(_tmpHasAspirationModule);
            final boolean _tmpHasChallenges;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfHasChallenges);
            _tmpHasChallenges = _tmp_7 != 0;
            _item.setHasChallenges(_tmpHasChallenges);
            final boolean _tmpHasCommunicator;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfHasCommunicator);
            _tmpHasCommunicator = _tmp_8 != 0;
            _item.setHasCommunicator(_tmpHasCommunicator);
            final boolean _tmpHasPrescribe;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfHasPrescribe);
            _tmpHasPrescribe = _tmp_9 != 0;
            _item.setHasPrescribe(_tmpHasPrescribe);
            final boolean _tmpHasCoach;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfHasCoach);
            _tmpHasCoach = _tmp_10 != 0;
            _item.setHasCoach(_tmpHasCoach);
            final boolean _tmpIsDemo;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfIsDemo);
            _tmpIsDemo = _tmp_11 != 0;
            _item.setIsDemo(_tmpIsDemo);
            final String _tmp_12;
            _tmp_12 = _cursor.getString(_cursorIndexOfFacilityType);
            // The facility type text is passed straight to toClubType, the counterpart of
            // fromClubType used when the row was written.
            _item.setFacilityType(__profileConverters.toClubType(_tmp_12));
            final Long _tmpLastUpdate;
            // lastUpdate is checked with isNull before getLong so that a NULL column becomes a
            // null Long, which fromTimestamp then converts into the Date, instead of a number.
            if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
              _tmpLastUpdate = null;
            } else {
              _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            }
            final Date _tmp_13;
            _tmp_13 = __profileConverters.fromTimestamp(_tmpLastUpdate);
            _item.setLastUpdate(_tmp_13);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Looks up the action list for one facility. It returns the first matching row, or null when the
   * facility has no stored entry.
   */
  @Override
  public Object getUserFacilityActions(String facilityId,
      Continuation<? super UserFacilityActions> continuation) {
    final String _sql = "SELECT * FROM UserFacilityActions WHERE facilityId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null facilityId binds SQL NULL. Because a comparison with NULL is never true, the query
    // then matches no row and the method returns null.
    if (facilityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, facilityId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<UserFacilityActions>() {
      @Override
      public UserFacilityActions call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFacilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "facilityId");
          final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
          final UserFacilityActions _result;
          if(_cursor.moveToFirst()) {
            final String _tmpFacilityId;
            _tmpFacilityId = _cursor.getString(_cursorIndexOfFacilityId);
            final List<String> _tmpActions;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfActions);
            // The stored text goes through fromJsonStringList, the counterpart of the
            // toJsonStringList used on write, to rebuild the action list.
            _tmpActions = __profileConverters.fromJsonStringList(_tmp);
            _result = new UserFacilityActions(_tmpFacilityId,_tmpActions);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Suspending read of the stored profile. It maps all 34 columns of the first row into a
   * UserProfileEntity, or returns null when the table is empty.
   */
  @Override
  public Object getUserProfile(Continuation<? super UserProfileEntity> continuation) {
    // LIMIT 1 without ORDER BY returns a single row. If the table ever held several profiles, SQL
    // does not fix which one comes back.
    final String _sql = "SELECT * FROM UserProfile LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<UserProfileEntity>() {
      @Override
      public UserProfileEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneId");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfMeasurementSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "measurementSystem");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
          final int _cursorIndexOfMwcJoinExpoChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "mwcJoinExpoChallenge");
          final int _cursorIndexOfMarketingActivities = CursorUtil.getColumnIndexOrThrow(_cursor, "marketingActivities");
          final int _cursorIndexOfBtleAdvertiseId = CursorUtil.getColumnIndexOrThrow(_cursor, "btleAdvertiseId");
          final int _cursorIndexOfNfcAdvertiseId = CursorUtil.getColumnIndexOrThrow(_cursor, "nfcAdvertiseId");
          final int _cursorIndexOfSHealth = CursorUtil.getColumnIndexOrThrow(_cursor, "sHealth");
          final int _cursorIndexOfGoogleFit = CursorUtil.getColumnIndexOrThrow(_cursor, "googleFit");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          final int _cursorIndexOfPushNotificationCoaches = CursorUtil.getColumnIndexOrThrow(_cursor, "pushNotificationCoaches");
          final int _cursorIndexOfZwfConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "zwfConnected");
          final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
          final int _cursorIndexOfHrLastConnectedMAC = CursorUtil.getColumnIndexOrThrow(_cursor, "hrLastConnectedMAC");
          final int _cursorIndexOfHrLastConnectedName = CursorUtil.getColumnIndexOrThrow(_cursor, "hrLastConnectedName");
          final int _cursorIndexOfHeadphonesLastConnectedMAC = CursorUtil.getColumnIndexOrThrow(_cursor, "headphonesLastConnectedMAC");
          final int _cursorIndexOfHeadphonesLastConnectedName = CursorUtil.getColumnIndexOrThrow(_cursor, "headphonesLastConnectedName");
          final int _cursorIndexOfPrivacy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final UserProfileEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            final String _tmpNickName;
            _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final Long _tmpBirthDate;
            // birthDate is nullable. isNull is checked first so that a missing date becomes null
            // rather than a number, and the value then goes through fromTimestamp.
            if (_cursor.isNull(_cursorIndexOfBirthDate)) {
              _tmpBirthDate = null;
            } else {
              _tmpBirthDate = _cursor.getLong(_cursorIndexOfBirthDate);
            }
            final Date _tmp;
            _tmp = __profileConverters.fromTimestamp(_tmpBirthDate);
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final Integer _tmpTimeZoneId;
            // timeZoneId is read into an Integer so that NULL stays null. Calling getInt alone
            // could not tell a missing time zone apart from a number.
            if (_cursor.isNull(_cursorIndexOfTimeZoneId)) {
              _tmpTimeZoneId = null;
            } else {
              _tmpTimeZoneId = _cursor.getInt(_cursorIndexOfTimeZoneId);
            }
            final Gender _tmpGender;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfGender);
            // The gender text goes through toGender, the counterpart of fromGender on write.
            _tmpGender = __profileConverters.toGender(_tmp_1);
            final UnitSystem _tmpMeasurementSystem;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfMeasurementSystem);
            _tmpMeasurementSystem = __profileConverters.toUnitSystem(_tmp_2);
            final PropertyMeasurement _tmpWeight;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfWeight);
            _tmpWeight = __profileConverters.toPropertyMeasurement(_tmp_3);
            final PropertyMeasurement _tmpHeight;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfHeight);
            _tmpHeight = __profileConverters.toPropertyMeasurement(_tmp_4);
            final String _tmpPictureUrl;
            _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
            final boolean _tmpMwcJoinExpoChallenge;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfMwcJoinExpoChallenge);
            // Each stored flag is true for any non-zero value. The adapter writes 1 or 0, so a
            // round trip keeps the original boolean.
            _tmpMwcJoinExpoChallenge = _tmp_5 != 0;
            final boolean _tmpMarketingActivities;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfMarketingActivities);
            _tmpMarketingActivities = _tmp_6 != 0;
            final String _tmpBtleAdvertiseId;
            _tmpBtleAdvertiseId = _cursor.getString(_cursorIndexOfBtleAdvertiseId);
            final String _tmpNfcAdvertiseId;
            _tmpNfcAdvertiseId = _cursor.getString(_cursorIndexOfNfcAdvertiseId);
            final boolean _tmpSHealth;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfSHealth);
            _tmpSHealth = _tmp_7 != 0;
            final boolean _tmpGoogleFit;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfGoogleFit);
            _tmpGoogleFit = _tmp_8 != 0;
            final int _tmpAge;
            _tmpAge = _cursor.getInt(_cursorIndexOfAge);
            final String _tmpColor;
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
            final Long _tmpCreatedOn;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            }
            final Date _tmp_9;
            _tmp_9 = __profileConverters.fromTimestamp(_tmpCreatedOn);
            final String _tmpPhoneNumber;
            _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            final boolean _tmpPushNotificationCoaches;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfPushNotificationCoaches);
            _tmpPushNotificationCoaches = _tmp_10 != 0;
            final Integer _tmpZwfConnected;
            // zwfConnected keeps its nullability on read in the same way as timeZoneId, through
            // isNull first and getInt only when a value is present.
            if (_cursor.isNull(_cursorIndexOfZwfConnected)) {
              _tmpZwfConnected = null;
            } else {
              _tmpZwfConnected = _cursor.getInt(_cursorIndexOfZwfConnected);
            }
            final int _tmpLanguageId;
            _tmpLanguageId = _cursor.getInt(_cursorIndexOfLanguageId);
            final String _tmpHrLastConnectedMAC;
            _tmpHrLastConnectedMAC = _cursor.getString(_cursorIndexOfHrLastConnectedMAC);
            final String _tmpHrLastConnectedName;
            _tmpHrLastConnectedName = _cursor.getString(_cursorIndexOfHrLastConnectedName);
            final String _tmpHeadphonesLastConnectedMAC;
            _tmpHeadphonesLastConnectedMAC = _cursor.getString(_cursorIndexOfHeadphonesLastConnectedMAC);
            final String _tmpHeadphonesLastConnectedName;
            _tmpHeadphonesLastConnectedName = _cursor.getString(_cursorIndexOfHeadphonesLastConnectedName);
            final UserProfileEntity.PrivacyLevel _tmpPrivacy;
            final String _tmp_11;
            _tmp_11 = _cursor.getString(_cursorIndexOfPrivacy);
            // Privacy is rebuilt from its text by toPrivacyLevel.
            _tmpPrivacy = __profileConverters.toPrivacyLevel(_tmp_11);
            final Long _tmpLastUpdate;
            if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
              _tmpLastUpdate = null;
            } else {
              _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            }
            final Date _tmp_12;
            _tmp_12 = __profileConverters.fromTimestamp(_tmpLastUpdate);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            // The argument order must match the UserProfileEntity constructor: _tmp is birthDate,
            // _tmp_9 is createdOn and _tmp_12 is lastUpdate.
            _result = new UserProfileEntity(_tmpId,_tmpFirstName,_tmpLastName,_tmpNickName,_tmpEmail,_tmp,_tmpCountry,_tmpTimeZoneId,_tmpGender,_tmpMeasurementSystem,_tmpWeight,_tmpHeight,_tmpPictureUrl,_tmpMwcJoinExpoChallenge,_tmpMarketingActivities,_tmpBtleAdvertiseId,_tmpNfcAdvertiseId,_tmpSHealth,_tmpGoogleFit,_tmpAge,_tmpColor,_tmp_9,_tmpPhoneNumber,_tmpPushNotificationCoaches,_tmpZwfConnected,_tmpLanguageId,_tmpHrLastConnectedMAC,_tmpHrLastConnectedName,_tmpHeadphonesLastConnectedMAC,_tmpHeadphonesLastConnectedName,_tmpPrivacy,_tmp_12,_tmpCity,_tmpAddress);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Alias for insertUserProfile. It passes the same Continuation through, so it has the same
   * INSERT OR REPLACE and transaction behavior.
   */
  @Override
  public Object insertUser(UserProfileEntity user, Continuation<? super Unit> continuation) {
    return insertUserProfile(user, continuation);
  }

  /**
   * Alias for getUserProfile. It returns the first stored profile or null.
   */
  @Override
  public Object getUser(Continuation<? super UserProfileEntity> continuation) {
    return getUserProfile(continuation);
  }

  /**
   * Blocking variant of getUserProfile with the same SQL and the same mapping. It returns on the
   * calling thread instead of suspending, so it must not run on the main thread.
   */
  @Override
  public UserProfileEntity getUserProfileNow() {
    final String _sql = "SELECT * FROM UserProfile LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's check that this blocking read is not issued from inside a suspending transaction,
    // where a direct query on this thread could block the coroutine holding the transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birthDate");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneId");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
      final int _cursorIndexOfMeasurementSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "measurementSystem");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
      final int _cursorIndexOfMwcJoinExpoChallenge = CursorUtil.getColumnIndexOrThrow(_cursor, "mwcJoinExpoChallenge");
      final int _cursorIndexOfMarketingActivities = CursorUtil.getColumnIndexOrThrow(_cursor, "marketingActivities");
      final int _cursorIndexOfBtleAdvertiseId = CursorUtil.getColumnIndexOrThrow(_cursor, "btleAdvertiseId");
      final int _cursorIndexOfNfcAdvertiseId = CursorUtil.getColumnIndexOrThrow(_cursor, "nfcAdvertiseId");
      final int _cursorIndexOfSHealth = CursorUtil.getColumnIndexOrThrow(_cursor, "sHealth");
      final int _cursorIndexOfGoogleFit = CursorUtil.getColumnIndexOrThrow(_cursor, "googleFit");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfPushNotificationCoaches = CursorUtil.getColumnIndexOrThrow(_cursor, "pushNotificationCoaches");
      final int _cursorIndexOfZwfConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "zwfConnected");
      final int _cursorIndexOfLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "languageId");
      final int _cursorIndexOfHrLastConnectedMAC = CursorUtil.getColumnIndexOrThrow(_cursor, "hrLastConnectedMAC");
      final int _cursorIndexOfHrLastConnectedName = CursorUtil.getColumnIndexOrThrow(_cursor, "hrLastConnectedName");
      final int _cursorIndexOfHeadphonesLastConnectedMAC = CursorUtil.getColumnIndexOrThrow(_cursor, "headphonesLastConnectedMAC");
      final int _cursorIndexOfHeadphonesLastConnectedName = CursorUtil.getColumnIndexOrThrow(_cursor, "headphonesLastConnectedName");
      final int _cursorIndexOfPrivacy = CursorUtil.getColumnIndexOrThrow(_cursor, "privacy");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final UserProfileEntity _result;
      // An empty table skips the mapping and returns null, as the suspend version does.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpFirstName;
        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        final String _tmpLastName;
        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final Long _tmpBirthDate;
        if (_cursor.isNull(_cursorIndexOfBirthDate)) {
          _tmpBirthDate = null;
        } else {
          _tmpBirthDate = _cursor.getLong(_cursorIndexOfBirthDate);
        }
        final Date _tmp;
        _tmp = __profileConverters.fromTimestamp(_tmpBirthDate);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        final Integer _tmpTimeZoneId;
        if (_cursor.isNull(_cursorIndexOfTimeZoneId)) {
          _tmpTimeZoneId = null;
        } else {
          _tmpTimeZoneId = _cursor.getInt(_cursorIndexOfTimeZoneId);
        }
        final Gender _tmpGender;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfGender);
        _tmpGender = __profileConverters.toGender(_tmp_1);
        final UnitSystem _tmpMeasurementSystem;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfMeasurementSystem);
        _tmpMeasurementSystem = __profileConverters.toUnitSystem(_tmp_2);
        final PropertyMeasurement _tmpWeight;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfWeight);
        _tmpWeight = __profileConverters.toPropertyMeasurement(_tmp_3);
        final PropertyMeasurement _tmpHeight;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfHeight);
        _tmpHeight = __profileConverters.toPropertyMeasurement(_tmp_4);
        final String _tmpPictureUrl;
        _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
        final boolean _tmpMwcJoinExpoChallenge;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfMwcJoinExpoChallenge);
        _tmpMwcJoinExpoChallenge = _tmp_5 != 0;
        final boolean _tmpMarketingActivities;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfMarketingActivities);
        _tmpMarketingActivities = _tmp_6 != 0;
        final String _tmpBtleAdvertiseId;
        _tmpBtleAdvertiseId = _cursor.getString(_cursorIndexOfBtleAdvertiseId);
        final String _tmpNfcAdvertiseId;
        _tmpNfcAdvertiseId = _cursor.getString(_cursorIndexOfNfcAdvertiseId);
        final boolean _tmpSHealth;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfSHealth);
        _tmpSHealth = _tmp_7 != 0;
        final boolean _tmpGoogleFit;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfGoogleFit);
        _tmpGoogleFit = _tmp_8 != 0;
        final int _tmpAge;
        _tmpAge = _cursor.getInt(_cursorIndexOfAge);
        final String _tmpColor;
        _tmpColor = _cursor.getString(_cursorIndexOfColor);
        final Long _tmpCreatedOn;
        if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
          _tmpCreatedOn = null;
        } else {
          _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
        }
        final Date _tmp_9;
        _tmp_9 = __profileConverters.fromTimestamp(_tmpCreatedOn);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        final boolean _tmpPushNotificationCoaches;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfPushNotificationCoaches);
        _tmpPushNotificationCoaches = _tmp_10 != 0;
        final Integer _tmpZwfConnected;
        if (_cursor.isNull(_cursorIndexOfZwfConnected)) {
          _tmpZwfConnected = null;
        } else {
          _tmpZwfConnected = _cursor.getInt(_cursorIndexOfZwfConnected);
        }
        final int _tmpLanguageId;
        _tmpLanguageId = _cursor.getInt(_cursorIndexOfLanguageId);
        final String _tmpHrLastConnectedMAC;
        _tmpHrLastConnectedMAC = _cursor.getString(_cursorIndexOfHrLastConnectedMAC);
        final String _tmpHrLastConnectedName;
        _tmpHrLastConnectedName = _cursor.getString(_cursorIndexOfHrLastConnectedName);
        final String _tmpHeadphonesLastConnectedMAC;
        _tmpHeadphonesLastConnectedMAC = _cursor.getString(_cursorIndexOfHeadphonesLastConnectedMAC);
        final String _tmpHeadphonesLastConnectedName;
        _tmpHeadphonesLastConnectedName = _cursor.getString(_cursorIndexOfHeadphonesLastConnectedName);
        final UserProfileEntity.PrivacyLevel _tmpPrivacy;
        final String _tmp_11;
        _tmp_11 = _cursor.getString(_cursorIndexOfPrivacy);
        _tmpPrivacy = __profileConverters.toPrivacyLevel(_tmp_11);
        final Long _tmpLastUpdate;
        if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
          _tmpLastUpdate = null;
        } else {
          _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
        }
        final Date _tmp_12;
        _tmp_12 = __profileConverters.fromTimestamp(_tmpLastUpdate);
        final String _tmpCity;
        _tmpCity = _cursor.getString(_cursorIndexOfCity);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        // Same 34 values in the same order as getUserProfile builds them. A change to the entity's
        // constructor must be made in both methods.
        _result = new UserProfileEntity(_tmpId,_tmpFirstName,_tmpLastName,_tmpNickName,_tmpEmail,_tmp,_tmpCountry,_tmpTimeZoneId,_tmpGender,_tmpMeasurementSystem,_tmpWeight,_tmpHeight,_tmpPictureUrl,_tmpMwcJoinExpoChallenge,_tmpMarketingActivities,_tmpBtleAdvertiseId,_tmpNfcAdvertiseId,_tmpSHealth,_tmpGoogleFit,_tmpAge,_tmpColor,_tmp_9,_tmpPhoneNumber,_tmpPushNotificationCoaches,_tmpZwfConnected,_tmpLanguageId,_tmpHrLastConnectedMAC,_tmpHrLastConnectedName,_tmpHeadphonesLastConnectedMAC,_tmpHeadphonesLastConnectedName,_tmpPrivacy,_tmp_12,_tmpCity,_tmpAddress);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the base class's saveUserProfile inside one Room transaction. Whatever DAO calls that
   * method makes commit together or are all rolled back if it throws.
   */
  @Override
  public Object saveUserProfile(UserProfileEntity userProfile, Continuation<? super Unit> continuation) {
    // withTransaction begins a transaction, runs the block and commits if the block returns
    // normally. It rolls back if the block throws, and the exception reaches the caller.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        // UserDaoImpl.super calls the base class's concrete method from inside the anonymous
        // Function1, passing the block's own continuation so that the suspension stays inside the
        // transaction.
        return UserDaoImpl.super.saveUserProfile(userProfile, __cont);
      }
    }, continuation);
  }

  /**
   * Runs the base class's setFacilityTiles inside one transaction, so the database changes it
   * makes through this DAO apply together or not at all.
   */
  @Override
  public Object setFacilityTiles(List<FacilityTile> tiles,
      Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return UserDaoImpl.super.setFacilityTiles(tiles, __cont);
      }
    }, continuation);
  }

  /**
   * Wraps the base class's setLanguages in a transaction in the same way, so readers such as
   * getAllLanguages do not observe a half-finished update once the transaction is used.
   */
  @Override
  public Object setLanguages(List<com.solnotor.mywellness.v2.data.user.local.model.Language> languages,
      Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return UserDaoImpl.super.setLanguages(languages, __cont);
      }
    }, continuation);
  }

  /**
   * Wraps the base class's setTimeZones in a transaction, so its changes to the TimeZone table
   * commit or roll back as one unit.
   */
  @Override
  public Object setTimeZones(List<TimeZone> timeZones, Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return UserDaoImpl.super.setTimeZones(timeZones, __cont);
      }
    }, continuation);
  }

  /**
   * Wraps the base class's setUserActionPlan in a transaction, so its action plan changes commit
   * or roll back together.
   */
  @Override
  public Object setUserActionPlan(List<UserActionPlan> actionPlans,
      Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return UserDaoImpl.super.setUserActionPlan(actionPlans, __cont);
      }
    }, continuation);
  }

  /**
   * Wraps the base class's setUserFacilities in a transaction, so its changes to the FacilityItem
   * table commit or roll back as one unit.
   */
  @Override
  public Object setUserFacilities(List<? extends UserProfile> facilities,
      Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> __cont) {
        return UserDaoImpl.super.setUserFacilities(facilities, __cont);
      }
    }, continuation);
  }

  /**
   * Writes or replaces the counter row inside its own transaction and resumes with Unit once the
   * transaction ends.
   */
  @Override
  public Object insertUserCounter(UserCounter counter, Continuation<? super Unit> continuation) {
    // The true flag tells Room that this callable is a transaction. The callable also begins and
    // ends one explicitly on __db.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The insert runs between begin and end. If it throws, setTransactionSuccessful is skipped
        // and endTransaction rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserCounter.insert(counter);
          // Marking success before returning is what makes endTransaction in the finally block
          // commit rather than roll back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction runs whether or not the insert succeeded, so the transaction is never
          // left open on __db.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Inserts or replaces every coach in the list inside one transaction. If any row fails, none of
   * them are kept, and an empty list writes nothing but still commits.
   */
  @Override
  public Object insertCoaches(List<? extends UserCoach> coaches, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds and executes once per coach while reusing one compiled statement, so
          // for a list of three coaches the same INSERT runs three times.
          __insertionAdapterOfUserCoach.insert(coaches);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Inserts or replaces all given languages in one transaction. A failure on any element rolls
   * back the whole list.
   */
  @Override
  public Object insertLanguages(List<com.solnotor.mywellness.v2.data.user.local.model.Language> languages,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLanguage.insert(languages);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Inserts or replaces all given time zones in one transaction. A failure on any element rolls
   * back every row from the call.
   */
  @Override
  public Object insertTimeZones(List<TimeZone> timeZones,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserTimeZone.insert(timeZones);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * List form of the action plan insert. All plans commit together, and a plan whose key already
   * exists is replaced with the new values.
   */
  @Override
  public Object insertUserActionPlans(List<UserActionPlan> actionPlans,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserActionPlan.insert(actionPlans);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Writes each facility into the FacilityItem table inside one transaction. The call commits all
   * of the facilities or none.
   */
  @Override
  public Object insertUserFacilities(List<? extends UserProfile> facilities, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserProfile.insert(facilities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Single-plan form. It uses the same adapter as insertUserActionPlans, so one plan is written
   * with exactly the same columns and conflict handling.
   */
  @Override
  public Object insertUserActionPlan(UserActionPlan actionPlan, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserActionPlan.insert(actionPlan);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Inserts or replaces all tiles in one transaction. Tiles written with isVisible false are
   * stored but are filtered out by getFacilityTiles.
   */
  @Override
  public Object insertFacilityTiles(List<FacilityTile> tiles,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFacilityTile.insert(tiles);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Writes one facility's action list. An existing row with the same key is replaced, so calling
   * this again overwrites the earlier list.
   */
  @Override
  public Object insertUserFacilityActions(UserFacilityActions actions,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserFacilityActions.insert(actions);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Writes the profile through the 34-column adapter in its own transaction. insertUser reaches
   * the database only through this method.
   */
  @Override
  public Object insertUserProfile(UserProfileEntity userProfile, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserProfileEntity.insert(userProfile);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Deletes action plans whose date falls within startDate and endDate, both ends included. The
   * dates are converted with the same toTimestamp used when the plans were written.
   */
  @Override
  public Object deleteActionPlansBetween(Date startDate, Date endDate, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Takes the shared compiled DELETE, or a fresh one if another caller holds it. It is bound
        // here and handed back in the finally block.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteActionPlansBetween.acquire();
        int _argIndex = 1;
        final Long _tmp;
        // A null result from the converter binds NULL. A comparison with NULL matches nothing, so
        // a missing start or end date deletes no plans.
        _tmp = __profileConverters.toTimestamp(startDate);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
        final Long _tmp_1;
        _tmp_1 = __profileConverters.toTimestamp(endDate);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp_1);
        }
        // Binding happens before the transaction starts. Only executing the DELETE needs to sit
        // inside it, and a failure there rolls the deletion back.
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of deleted rows, but this method discards it
          // and resumes with Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is released after the transaction ends, even on failure, so the next
          // acquire can reuse the compiled DELETE.
          __preparedStmtOfDeleteActionPlansBetween.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes every coach row inside a transaction. Each coach's embedded facility columns go with
   * it, since they live in the same row.
   */
  @Override
  public Object clearCoaches(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserCoach.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteUserCoach.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes every stored language inside a transaction. Afterwards getAllLanguages returns an
   * empty list until languages are inserted again.
   */
  @Override
  public Object clearLanguages(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearLanguages.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearLanguages.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes every stored time zone inside a transaction. getAllTimeZones then returns an empty
   * list.
   */
  @Override
  public Object clearTimeZones(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearTimeZones.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearTimeZones.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes every tile of every facility, not just one facility's tiles.
   */
  @Override
  public Object clearFacilityTiles(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearFacilityTiles.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearFacilityTiles.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes all action plans inside a transaction and releases the shared statement afterward,
   * even when the DELETE throws.
   */
  @Override
  public Object clearUserActionPlans(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Removes every action plan regardless of date. deleteActionPlansBetween is the range-limited
        // variant.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearUserActionPlans.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearUserActionPlans.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes every row in FacilityItem inside a transaction. Coaches keep their own embedded
   * facility copies, which live in the UserCoach table.
   */
  @Override
  public Object clearUserFacilities(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearUserFacilities.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearUserFacilities.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Deletes every UserProfile row inside a transaction, after which getUserProfile and
   * getUserProfileNow return null.
   */
  @Override
  public Object clearUserProfile(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserProfile.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteUserProfile.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Fetches one action plan by id, or null when no row matches. A null id binds NULL and therefore
   * also returns null.
   */
  @Override
  public Object getActionPlan(String id,
      Continuation<? super UserActionPlan> continuation) {
    final String _sql = "SELECT * FROM UserActionPlan WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<UserActionPlan>() {
      @Override
      public UserActionPlan call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfHasToDo = CursorUtil.getColumnIndexOrThrow(_cursor, "hasToDo");
          final int _cursorIndexOfTimesDone = CursorUtil.getColumnIndexOrThrow(_cursor, "timesDone");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final UserActionPlan _result;
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpServerId;
            _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            final UserActionPlan.ActionPlanType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            // The type text goes through toActionPlanType, the counterpart of the
            // fromActionPlanType used by the adapter.
            _tmpType = __profileConverters.toActionPlanType(_tmp);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final Long _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            }
            final Date _tmp_1;
            _tmp_1 = __profileConverters.fromTimestamp(_tmpDate);
            final boolean _tmpHasToDo;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasToDo);
            _tmpHasToDo = _tmp_2 != 0;
            final int _tmpTimesDone;
            _tmpTimesDone = _cursor.getInt(_cursorIndexOfTimesDone);
            final Long _tmpLastUpdate;
            if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
              _tmpLastUpdate = null;
            } else {
              _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            }
            final Date _tmp_3;
            _tmp_3 = __profileConverters.fromTimestamp(_tmpLastUpdate);
            // Arguments follow the order id, serverId, type, name, notes, date, hasToDo, timesDone
            // and lastUpdate, the same order the adapter binds.
            _result = new UserActionPlan(_tmpId,_tmpServerId,_tmpType,_tmpName,_tmpNotes,_tmp_1,_tmpHasToDo,_tmpTimesDone,_tmp_3);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns the action plans dated within startDate and endDate inclusive, as a list that is empty
   * when none match. No ORDER BY is given, so the list order is whatever SQLite yields.
   */
  @Override
  public Object getActionPlansBetween(Date startDate, Date endDate,
      Continuation<? super List<UserActionPlan>> continuation) {
    final String _sql = "SELECT * FROM UserActionPlan WHERE date >= ? AND date <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    // Both limits are bound on the calling thread before the work is handed to Room. The
    // timestamps are in the same encoding as the stored date column.
    _tmp = __profileConverters.toTimestamp(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = __profileConverters.toTimestamp(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<UserActionPlan>>() {
      @Override
      public List<UserActionPlan> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfHasToDo = CursorUtil.getColumnIndexOrThrow(_cursor, "hasToDo");
          final int _cursorIndexOfTimesDone = CursorUtil.getColumnIndexOrThrow(_cursor, "timesDone");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          // For a range with no plans the loop never runs, and the caller receives this empty list
          // rather than null.
          final List<UserActionPlan> _result = new ArrayList<UserActionPlan>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserActionPlan _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpServerId;
            _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            final UserActionPlan.ActionPlanType _tmpType;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfType);
            _tmpType = __profileConverters.toActionPlanType(_tmp_2);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            final Long _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            }
            final Date _tmp_3;
            _tmp_3 = __profileConverters.fromTimestamp(_tmpDate);
            final boolean _tmpHasToDo;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasToDo);
            _tmpHasToDo = _tmp_4 != 0;
            final int _tmpTimesDone;
            _tmpTimesDone = _cursor.getInt(_cursorIndexOfTimesDone);
            final Long _tmpLastUpdate;
            if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
              _tmpLastUpdate = null;
            } else {
              _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            }
            final Date _tmp_5;
            _tmp_5 = __profileConverters.fromTimestamp(_tmpLastUpdate);
            _item = new UserActionPlan(_tmpId,_tmpServerId,_tmpType,_tmpName,_tmpNotes,_tmp_3,_tmpHasToDo,_tmpTimesDone,_tmp_5);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns the first coach whose userId matches, with its embedded facility rebuilt if one was
   * stored, or null when no coach matches.
   */
  @Override
  public Object getCoach(String userId, Continuation<? super UserCoach> continuation) {
    // The filter is on the coach's own userId column, not on any of the user_coach_ prefixed
    // facility columns.
    final String _sql = "SELECT * FROM UserCoach WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<UserCoach>() {
      @Override
      public UserCoach call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
          final int _cursorIndexOfFacilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "facilityId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
          final int _cursorIndexOfThumbPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbPictureUrl");
          final int _cursorIndexOfDisplayFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayFullName");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final int _cursorIndexOfUserCoachId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_id");
          final int _cursorIndexOfUserCoachIso2CountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_iso2CountryName");
          final int _cursorIndexOfUserCoachUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_url");
          final int _cursorIndexOfUserCoachName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_name");
          final int _cursorIndexOfUserCoachCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_companyName");
          final int _cursorIndexOfUserCoachChainFacilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_chainFacilityId");
          final int _cursorIndexOfUserCoachAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_address");
          final int _cursorIndexOfUserCoachCity = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_city");
          final int _cursorIndexOfUserCoachZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_zipCode");
          final int _cursorIndexOfUserCoachStateProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_stateProvince");
          final int _cursorIndexOfUserCoachWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_website");
          final int _cursorIndexOfUserCoachEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_email");
          final int _cursorIndexOfUserCoachLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_languageId");
          final int _cursorIndexOfUserCoachPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_phoneNumber");
          final int _cursorIndexOfUserCoachChainName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_chainName");
          final int _cursorIndexOfUserCoachIsChain = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_isChain");
          final int _cursorIndexOfUserCoachDotNotJoinUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_dotNotJoinUsers");
          final int _cursorIndexOfUserCoachVirtual = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_virtual");
          final int _cursorIndexOfUserCoachLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_logoUrl");
          final int _cursorIndexOfUserCoachHasSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_hasSelf");
          final int _cursorIndexOfUserCoachHasSelfBasic = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_hasSelfBasic");
          final int _cursorIndexOfUserCoachHasTrainingWizard = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_hasTrainingWizard");
          final int _cursorIndexOfUserCoachHasAspirationModule = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_hasAspirationModule");
          final int _cursorIndexOfUserCoachHasChallenges = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_hasChallenges");
          final int _cursorIndexOfUserCoachHasCommunicator = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_hasCommunicator");
          final int _cursorIndexOfUserCoachHasPrescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_hasPrescribe");
          final int _cursorIndexOfUserCoachHasCoach = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_hasCoach");
          final int _cursorIndexOfUserCoachIsDemo = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_isDemo");
          final int _cursorIndexOfUserCoachFacilityType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_facilityType");
          final int _cursorIndexOfUserCoachLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_lastUpdate");
          final UserCoach _result;
          if(_cursor.moveToFirst()) {
            final UserProfile _tmpFacility;
            // A facility is built only if at least one of its 30 embedded columns is non-NULL.
            // Because a stored facility always writes numbers to its flag columns, all-NULL means
            // the coach was saved without one, and the facility stays null.
            if (! (_cursor.isNull(_cursorIndexOfUserCoachId) && _cursor.isNull(_cursorIndexOfUserCoachIso2CountryName) && _cursor.isNull(_cursorIndexOfUserCoachUrl) && _cursor.isNull(_cursorIndexOfUserCoachName) && _cursor.isNull(_cursorIndexOfUserCoachCompanyName) && _cursor.isNull(_cursorIndexOfUserCoachChainFacilityId) && _cursor.isNull(_cursorIndexOfUserCoachAddress) && _cursor.isNull(_cursorIndexOfUserCoachCity) && _cursor.isNull(_cursorIndexOfUserCoachZipCode) && _cursor.isNull(_cursorIndexOfUserCoachStateProvince) && _cursor.isNull(_cursorIndexOfUserCoachWebsite) && _cursor.isNull(_cursorIndexOfUserCoachEmail) && _cursor.isNull(_cursorIndexOfUserCoachLanguageId) && _cursor.isNull(_cursorIndexOfUserCoachPhoneNumber) && _cursor.isNull(_cursorIndexOfUserCoachChainName) && _cursor.isNull(_cursorIndexOfUserCoachIsChain) && _cursor.isNull(_cursorIndexOfUserCoachDotNotJoinUsers) && _cursor.isNull(_cursorIndexOfUserCoachVirtual) && _cursor.isNull(_cursorIndexOfUserCoachLogoUrl) && _cursor.isNull(_cursorIndexOfUserCoachHasSelf) && _cursor.isNull(_cursorIndexOfUserCoachHasSelfBasic) && _cursor.isNull(_cursorIndexOfUserCoachHasTrainingWizard) && _cursor.isNull(_cursorIndexOfUserCoachHasAspirationModule) && _cursor.isNull(_cursorIndexOfUserCoachHasChallenges) && _cursor.isNull(_cursorIndexOfUserCoachHasCommunicator) && _cursor.isNull(_cursorIndexOfUserCoachHasPrescribe) && _cursor.isNull(_cursorIndexOfUserCoachHasCoach) && _cursor.isNull(_cursorIndexOfUserCoachIsDemo) && _cursor.isNull(_cursorIndexOfUserCoachFacilityType) && _cursor.isNull(_cursorIndexOfUserCoachLastUpdate))) {
              _tmpFacility = new UserProfile();
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfUserCoachId);
              _tmpFacility.setId(_tmpId);
              final String _tmpIso2CountryName;
              _tmpIso2CountryName = _cursor.getString(_cursorIndexOfUserCoachIso2CountryName);
              _tmpFacility.setIso2CountryName(_tmpIso2CountryName);
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUserCoachUrl);
              _tmpFacility.setUrl(_tmpUrl);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfUserCoachName);
              _tmpFacility.setName(_tmpName);
              final String _tmpCompanyName;
              _tmpCompanyName = _cursor.getString(_cursorIndexOfUserCoachCompanyName);
              _tmpFacility.setCompanyName(_tmpCompanyName);
              final String _tmpChainFacilityId;
              _tmpChainFacilityId = _cursor.getString(_cursorIndexOfUserCoachChainFacilityId);
              _tmpFacility.setChainFacilityId(_tmpChainFacilityId);
              final String _tmpAddress;
              _tmpAddress = _cursor.getString(_cursorIndexOfUserCoachAddress);
              _tmpFacility.setAddress(_tmpAddress);
              final String _tmpCity;
              _tmpCity = _cursor.getString(_cursorIndexOfUserCoachCity);
              _tmpFacility.setCity(_tmpCity);
              final String _tmpZipCode;
              _tmpZipCode = _cursor.getString(_cursorIndexOfUserCoachZipCode);
              _tmpFacility.setZipCode(_tmpZipCode);
              final String _tmpStateProvince;
              _tmpStateProvince = _cursor.getString(_cursorIndexOfUserCoachStateProvince);
              _tmpFacility.setStateProvince(_tmpStateProvince);
              final String _tmpWebsite;
              _tmpWebsite = _cursor.getString(_cursorIndexOfUserCoachWebsite);
              _tmpFacility.setWebsite(_tmpWebsite);
              final String _tmpEmail;
              _tmpEmail = _cursor.getString(_cursorIndexOfUserCoachEmail);
              _tmpFacility.setEmail(_tmpEmail);
              final int _tmpLanguageId;
              _tmpLanguageId = _cursor.getInt(_cursorIndexOfUserCoachLanguageId);
              _tmpFacility.setLanguageId(_tmpLanguageId);
              final String _tmpPhoneNumber;
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfUserCoachPhoneNumber);
              _tmpFacility.setPhoneNumber(_tmpPhoneNumber);
              final String _tmpChainName;
              _tmpChainName = _cursor.getString(_cursorIndexOfUserCoachChainName);
              _tmpFacility.setChainName(_tmpChainName);
              final boolean _tmpIsChain;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfUserCoachIsChain);
              _tmpIsChain = _tmp != 0;
              _tmpFacility.setIsChain(_tmpIsChain);
              final boolean _tmpDotNotJoinUsers;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfUserCoachDotNotJoinUsers);
              _tmpDotNotJoinUsers = _tmp_1 != 0;
              _tmpFacility.setDotNotJoinUsers(_tmpDotNotJoinUsers);
              final boolean _tmpVirtual;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfUserCoachVirtual);
              _tmpVirtual = _tmp_2 != 0;
              _tmpFacility.setVirtual(_tmpVirtual);
              final String _tmpLogoUrl;
              _tmpLogoUrl = _cursor.getString(_cursorIndexOfUserCoachLogoUrl);
              _tmpFacility.setLogoUrl(_tmpLogoUrl);
              final boolean _tmpHasSelf;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfUserCoachHasSelf);
              _tmpHasSelf = _tmp_3 != 0;
              _tmpFacility.setHasSelf(_tmpHasSelf);
              final boolean _tmpHasSelfBasic;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfUserCoachHasSelfBasic);
              _tmpHasSelfBasic = _tmp_4 != 0;
              _tmpFacility.setHasSelfBasic(_tmpHasSelfBasic);
              final boolean _tmpHasTrainingWizard;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfUserCoachHasTrainingWizard);
              _tmpHasTrainingWizard = _tmp_5 != 0;
              _tmpFacility.setHasTrainingWizard(_tmpHasTrainingWizard);
              final boolean _tmpHasAspirationModule;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfUserCoachHasAspirationModule);
              _tmpHasAspirationModule = _tmp_6 != 0;
              _tmpFacility.setHasAspirationModule(_tmpHasAspirationModule);
              final boolean _tmpHasChallenges;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfUserCoachHasChallenges);
              _tmpHasChallenges = _tmp_7 != 0;
              _tmpFacility.setHasChallenges(_tmpHasChallenges);
              final boolean _tmpHasCommunicator;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfUserCoachHasCommunicator);
              _tmpHasCommunicator = _tmp_8 != 0;
              _tmpFacility.setHasCommunicator(_tmpHasCommunicator);
              final boolean _tmpHasPrescribe;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfUserCoachHasPrescribe);
              _tmpHasPrescribe = _tmp_9 != 0;
              _tmpFacility.setHasPrescribe(_tmpHasPrescribe);
              final boolean _tmpHasCoach;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfUserCoachHasCoach);
              _tmpHasCoach = _tmp_10 != 0;
              _tmpFacility.setHasCoach(_tmpHasCoach);
              final boolean _tmpIsDemo;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfUserCoachIsDemo);
              _tmpIsDemo = _tmp_11 != 0;
              _tmpFacility.setIsDemo(_tmpIsDemo);
              final String _tmp_12;
              _tmp_12 = _cursor.getString(_cursorIndexOfUserCoachFacilityType);
              _tmpFacility.setFacilityType(__profileConverters.toClubType(_tmp_12));
              final Long _tmpLastUpdate;
              if (_cursor.isNull(_cursorIndexOfUserCoachLastUpdate)) {
                _tmpLastUpdate = null;
              } else {
                _tmpLastUpdate = _cursor.getLong(_cursorIndexOfUserCoachLastUpdate);
              }
              final Date _tmp_13;
              _tmp_13 = __profileConverters.fromTimestamp(_tmpLastUpdate);
              _tmpFacility.setLastUpdate(_tmp_13);
            }  else  {
              _tmpFacility = null;
            }
            // UserCoach is filled through setters after the facility decision, so the embedded
            // object is attached last, once it is known whether it exists.
            _result = new UserCoach();
            final String _tmpStaffId;
            _tmpStaffId = _cursor.getString(_cursorIndexOfStaffId);
            _result.setStaffId(_tmpStaffId);
            final String _tmpFacilityId;
            _tmpFacilityId = _cursor.getString(_cursorIndexOfFacilityId);
            _result.setFacilityId(_tmpFacilityId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _result.setUserId(_tmpUserId);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            _result.setFirstName(_tmpFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            _result.setLastName(_tmpLastName);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _result.setEmail(_tmpEmail);
            final String _tmpPictureUrl;
            _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
            _result.setPictureUrl(_tmpPictureUrl);
            final String _tmpThumbPictureUrl;
            _tmpThumbPictureUrl = _cursor.getString(_cursorIndexOfThumbPictureUrl);
            _result.setThumbPictureUrl(_tmpThumbPictureUrl);
            final String _tmpDisplayFullName;
            _tmpDisplayFullName = _cursor.getString(_cursorIndexOfDisplayFullName);
            _result.setDisplayFullName(_tmpDisplayFullName);
            // The coach's own lastUpdate column is read into a separate local. The facility's
            // lastUpdate came from user_coach_lastUpdate above, and the two values are
            // independent.
            final Long _tmpLastUpdate_1;
            if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
              _tmpLastUpdate_1 = null;
            } else {
              _tmpLastUpdate_1 = _cursor.getLong(_cursorIndexOfLastUpdate);
            }
            final Date _tmp_14;
            _tmp_14 = __profileConverters.fromTimestamp(_tmpLastUpdate_1);
            _result.setLastUpdate(_tmp_14);
            // Sets the facility built above, or null when every embedded column was NULL. The
            // round trip therefore keeps a coach with no facility as one with no facility.
            _result.setFacilityItem(_tmpFacility);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns every coach stored under one facility, each with its embedded facility rebuilt the
   * same way getCoach does. It returns an empty list when none match.
   */
  @Override
  public Object getCoaches(String facilityId,
      Continuation<? super List<? extends UserCoach>> continuation) {
    // SQLite treats == the same as =, so this is an equality filter on the coach's facilityId
    // column. A null argument binds NULL and matches no row.
    final String _sql = "SELECT * FROM UserCoach WHERE facilityId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (facilityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, facilityId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<? extends UserCoach>>() {
      @Override
      public List<? extends UserCoach> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
          final int _cursorIndexOfFacilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "facilityId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
          final int _cursorIndexOfThumbPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbPictureUrl");
          final int _cursorIndexOfDisplayFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayFullName");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final int _cursorIndexOfUserCoachId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_id");
          final int _cursorIndexOfUserCoachIso2CountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_iso2CountryName");
          final int _cursorIndexOfUserCoachUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_url");
          final int _cursorIndexOfUserCoachName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_name");
          final int _cursorIndexOfUserCoachCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_companyName");
          final int _cursorIndexOfUserCoachChainFacilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_chainFacilityId");
          final int _cursorIndexOfUserCoachAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_address");
          final int _cursorIndexOfUserCoachCity = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_city");
          final int _cursorIndexOfUserCoachZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_zipCode");
          final int _cursorIndexOfUserCoachStateProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_stateProvince");
          final int _cursorIndexOfUserCoachWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_website");
          final int _cursorIndexOfUserCoachEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_email");
          final int _cursorIndexOfUserCoachLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_languageId");
          final int _cursorIndexOfUserCoachPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_phoneNumber");
          final int _cursorIndexOfUserCoachChainName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_chainName");
          final int _cursorIndexOfUserCoachIsChain = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_isChain");
          final int _cursorIndexOfUserCoachDotNotJoinUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_dotNotJoinUsers");
          final int _cursorIndexOfUserCoachVirtual = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_virtual");
          final int _cursorIndexOfUserCoachLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_logoUrl");
          final int _cursorIndexOfUserCoachHasSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_hasSelf");
          final int _cursorIndexOfUserCoachHasSelfBasic = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_hasSelfBasic");
          final int _cursorIndexOfUserCoachHasTrainingWizard = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_hasTrainingWizard");
          final int _cursorIndexOfUserCoachHasAspirationModule = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_hasAspirationModule");
          final int _cursorIndexOfUserCoachHasChallenges = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_hasChallenges");
          final int _cursorIndexOfUserCoachHasCommunicator = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_hasCommunicator");
          final int _cursorIndexOfUserCoachHasPrescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_hasPrescribe");
          final int _cursorIndexOfUserCoachHasCoach = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_hasCoach");
          final int _cursorIndexOfUserCoachIsDemo = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_isDemo");
          final int _cursorIndexOfUserCoachFacilityType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_facilityType");
          final int _cursorIndexOfUserCoachLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_lastUpdate");
          final List<UserCoach> _result = new ArrayList<UserCoach>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserCoach _item;
            final UserProfile _tmpFacility;
            // The same all-NULL test as in getCoach, applied to each row. One coach in the list
            // can have a facility while another has none.
            if (! (_cursor.isNull(_cursorIndexOfUserCoachId) && _cursor.isNull(_cursorIndexOfUserCoachIso2CountryName) && _cursor.isNull(_cursorIndexOfUserCoachUrl) && _cursor.isNull(_cursorIndexOfUserCoachName) && _cursor.isNull(_cursorIndexOfUserCoachCompanyName) && _cursor.isNull(_cursorIndexOfUserCoachChainFacilityId) && _cursor.isNull(_cursorIndexOfUserCoachAddress) && _cursor.isNull(_cursorIndexOfUserCoachCity) && _cursor.isNull(_cursorIndexOfUserCoachZipCode) && _cursor.isNull(_cursorIndexOfUserCoachStateProvince) && _cursor.isNull(_cursorIndexOfUserCoachWebsite) && _cursor.isNull(_cursorIndexOfUserCoachEmail) && _cursor.isNull(_cursorIndexOfUserCoachLanguageId) && _cursor.isNull(_cursorIndexOfUserCoachPhoneNumber) && _cursor.isNull(_cursorIndexOfUserCoachChainName) && _cursor.isNull(_cursorIndexOfUserCoachIsChain) && _cursor.isNull(_cursorIndexOfUserCoachDotNotJoinUsers) && _cursor.isNull(_cursorIndexOfUserCoachVirtual) && _cursor.isNull(_cursorIndexOfUserCoachLogoUrl) && _cursor.isNull(_cursorIndexOfUserCoachHasSelf) && _cursor.isNull(_cursorIndexOfUserCoachHasSelfBasic) && _cursor.isNull(_cursorIndexOfUserCoachHasTrainingWizard) && _cursor.isNull(_cursorIndexOfUserCoachHasAspirationModule) && _cursor.isNull(_cursorIndexOfUserCoachHasChallenges) && _cursor.isNull(_cursorIndexOfUserCoachHasCommunicator) && _cursor.isNull(_cursorIndexOfUserCoachHasPrescribe) && _cursor.isNull(_cursorIndexOfUserCoachHasCoach) && _cursor.isNull(_cursorIndexOfUserCoachIsDemo) && _cursor.isNull(_cursorIndexOfUserCoachFacilityType) && _cursor.isNull(_cursorIndexOfUserCoachLastUpdate))) {
              _tmpFacility = new UserProfile();
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfUserCoachId);
              _tmpFacility.setId(_tmpId);
              final String _tmpIso2CountryName;
              _tmpIso2CountryName = _cursor.getString(_cursorIndexOfUserCoachIso2CountryName);
              _tmpFacility.setIso2CountryName(_tmpIso2CountryName);
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUserCoachUrl);
              _tmpFacility.setUrl(_tmpUrl);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfUserCoachName);
              _tmpFacility.setName(_tmpName);
              final String _tmpCompanyName;
              _tmpCompanyName = _cursor.getString(_cursorIndexOfUserCoachCompanyName);
              _tmpFacility.setCompanyName(_tmpCompanyName);
              final String _tmpChainFacilityId;
              _tmpChainFacilityId = _cursor.getString(_cursorIndexOfUserCoachChainFacilityId);
              _tmpFacility.setChainFacilityId(_tmpChainFacilityId);
              final String _tmpAddress;
              _tmpAddress = _cursor.getString(_cursorIndexOfUserCoachAddress);
              _tmpFacility.setAddress(_tmpAddress);
              final String _tmpCity;
              _tmpCity = _cursor.getString(_cursorIndexOfUserCoachCity);
              _tmpFacility.setCity(_tmpCity);
              final String _tmpZipCode;
              _tmpZipCode = _cursor.getString(_cursorIndexOfUserCoachZipCode);
              _tmpFacility.setZipCode(_tmpZipCode);
              final String _tmpStateProvince;
              _tmpStateProvince = _cursor.getString(_cursorIndexOfUserCoachStateProvince);
              _tmpFacility.setStateProvince(_tmpStateProvince);
              final String _tmpWebsite;
              _tmpWebsite = _cursor.getString(_cursorIndexOfUserCoachWebsite);
              _tmpFacility.setWebsite(_tmpWebsite);
              final String _tmpEmail;
              _tmpEmail = _cursor.getString(_cursorIndexOfUserCoachEmail);
              _tmpFacility.setEmail(_tmpEmail);
              final int _tmpLanguageId;
              _tmpLanguageId = _cursor.getInt(_cursorIndexOfUserCoachLanguageId);
              _tmpFacility.setLanguageId(_tmpLanguageId);
              final String _tmpPhoneNumber;
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfUserCoachPhoneNumber);
              _tmpFacility.setPhoneNumber(_tmpPhoneNumber);
              final String _tmpChainName;
              _tmpChainName = _cursor.getString(_cursorIndexOfUserCoachChainName);
              _tmpFacility.setChainName(_tmpChainName);
              final boolean _tmpIsChain;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfUserCoachIsChain);
              _tmpIsChain = _tmp != 0;
              _tmpFacility.setIsChain(_tmpIsChain);
              final boolean _tmpDotNotJoinUsers;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfUserCoachDotNotJoinUsers);
              _tmpDotNotJoinUsers = _tmp_1 != 0;
              _tmpFacility.setDotNotJoinUsers(_tmpDotNotJoinUsers);
              final boolean _tmpVirtual;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfUserCoachVirtual);
              _tmpVirtual = _tmp_2 != 0;
              _tmpFacility.setVirtual(_tmpVirtual);
              final String _tmpLogoUrl;
              _tmpLogoUrl = _cursor.getString(_cursorIndexOfUserCoachLogoUrl);
              _tmpFacility.setLogoUrl(_tmpLogoUrl);
              final boolean _tmpHasSelf;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfUserCoachHasSelf);
              _tmpHasSelf = _tmp_3 != 0;
              _tmpFacility.setHasSelf(_tmpHasSelf);
              final boolean _tmpHasSelfBasic;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfUserCoachHasSelfBasic);
              _tmpHasSelfBasic = _tmp_4 != 0;
              _tmpFacility.setHasSelfBasic(_tmpHasSelfBasic);
              final boolean _tmpHasTrainingWizard;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfUserCoachHasTrainingWizard);
              _tmpHasTrainingWizard = _tmp_5 != 0;
              _tmpFacility.setHasTrainingWizard(_tmpHasTrainingWizard);
              final boolean _tmpHasAspirationModule;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfUserCoachHasAspirationModule);
              _tmpHasAspirationModule = _tmp_6 != 0;
              _tmpFacility.setHasAspirationModule(_tmpHasAspirationModule);
              final boolean _tmpHasChallenges;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfUserCoachHasChallenges);
              _tmpHasChallenges = _tmp_7 != 0;
              _tmpFacility.setHasChallenges(_tmpHasChallenges);
              final boolean _tmpHasCommunicator;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfUserCoachHasCommunicator);
              _tmpHasCommunicator = _tmp_8 != 0;
              _tmpFacility.setHasCommunicator(_tmpHasCommunicator);
              final boolean _tmpHasPrescribe;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfUserCoachHasPrescribe);
              _tmpHasPrescribe = _tmp_9 != 0;
              _tmpFacility.setHasPrescribe(_tmpHasPrescribe);
              final boolean _tmpHasCoach;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfUserCoachHasCoach);
              _tmpHasCoach = _tmp_10 != 0;
              _tmpFacility.setHasCoach(_tmpHasCoach);
              final boolean _tmpIsDemo;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfUserCoachIsDemo);
              _tmpIsDemo = _tmp_11 != 0;
              _tmpFacility.setIsDemo(_tmpIsDemo);
              final String _tmp_12;
              _tmp_12 = _cursor.getString(_cursorIndexOfUserCoachFacilityType);
              _tmpFacility.setFacilityType(__profileConverters.toClubType(_tmp_12));
              final Long _tmpLastUpdate;
              if (_cursor.isNull(_cursorIndexOfUserCoachLastUpdate)) {
                _tmpLastUpdate = null;
              } else {
                _tmpLastUpdate = _cursor.getLong(_cursorIndexOfUserCoachLastUpdate);
              }
              final Date _tmp_13;
              _tmp_13 = __profileConverters.fromTimestamp(_tmpLastUpdate);
              _tmpFacility.setLastUpdate(_tmp_13);
            }  else  {
              _tmpFacility = null;
            }
            _item = new UserCoach();
            final String _tmpStaffId;
            _tmpStaffId = _cursor.getString(_cursorIndexOfStaffId);
            _item.setStaffId(_tmpStaffId);
            final String _tmpFacilityId;
            _tmpFacilityId = _cursor.getString(_cursorIndexOfFacilityId);
            _item.setFacilityId(_tmpFacilityId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            _item.setFirstName(_tmpFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            _item.setLastName(_tmpLastName);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final String _tmpPictureUrl;
            _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
            _item.setPictureUrl(_tmpPictureUrl);
            final String _tmpThumbPictureUrl;
            _tmpThumbPictureUrl = _cursor.getString(_cursorIndexOfThumbPictureUrl);
            _item.setThumbPictureUrl(_tmpThumbPictureUrl);
            final String _tmpDisplayFullName;
            _tmpDisplayFullName = _cursor.getString(_cursorIndexOfDisplayFullName);
            _item.setDisplayFullName(_tmpDisplayFullName);
            final Long _tmpLastUpdate_1;
            if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
              _tmpLastUpdate_1 = null;
            } else {
              _tmpLastUpdate_1 = _cursor.getLong(_cursorIndexOfLastUpdate);
            }
            final Date _tmp_14;
            _tmp_14 = __profileConverters.fromTimestamp(_tmpLastUpdate_1);
            _item.setLastUpdate(_tmp_14);
            _item.setFacilityItem(_tmpFacility);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns every stored coach with its embedded facility. The mapping matches getCoaches, but no
   * filter is applied.
   */
  @Override
  public Object getAllCoaches(Continuation<? super List<? extends UserCoach>> continuation) {
    final String _sql = "SELECT * FROM UserCoach";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<? extends UserCoach>>() {
      @Override
      public List<? extends UserCoach> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staffId");
          final int _cursorIndexOfFacilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "facilityId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
          final int _cursorIndexOfThumbPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbPictureUrl");
          final int _cursorIndexOfDisplayFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayFullName");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final int _cursorIndexOfUserCoachId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_id");
          final int _cursorIndexOfUserCoachIso2CountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_iso2CountryName");
          final int _cursorIndexOfUserCoachUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_url");
          final int _cursorIndexOfUserCoachName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_name");
          final int _cursorIndexOfUserCoachCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_companyName");
          final int _cursorIndexOfUserCoachChainFacilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_chainFacilityId");
          final int _cursorIndexOfUserCoachAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_address");
          final int _cursorIndexOfUserCoachCity = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_city");
          final int _cursorIndexOfUserCoachZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_zipCode");
          final int _cursorIndexOfUserCoachStateProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_stateProvince");
          final int _cursorIndexOfUserCoachWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_website");
          final int _cursorIndexOfUserCoachEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_email");
          final int _cursorIndexOfUserCoachLanguageId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_languageId");
          final int _cursorIndexOfUserCoachPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_phoneNumber");
          final int _cursorIndexOfUserCoachChainName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_chainName");
          final int _cursorIndexOfUserCoachIsChain = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_isChain");
          final int _cursorIndexOfUserCoachDotNotJoinUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_dotNotJoinUsers");
          final int _cursorIndexOfUserCoachVirtual = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_virtual");
          final int _cursorIndexOfUserCoachLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_logoUrl");
          final int _cursorIndexOfUserCoachHasSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_hasSelf");
          final int _cursorIndexOfUserCoachHasSelfBasic = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_hasSelfBasic");
          final int _cursorIndexOfUserCoachHasTrainingWizard = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_hasTrainingWizard");
          final int _cursorIndexOfUserCoachHasAspirationModule = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_hasAspirationModule");
          final int _cursorIndexOfUserCoachHasChallenges = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_hasChallenges");
          final int _cursorIndexOfUserCoachHasCommunicator = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_hasCommunicator");
          final int _cursorIndexOfUserCoachHasPrescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_hasPrescribe");
          final int _cursorIndexOfUserCoachHasCoach = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_hasCoach");
          final int _cursorIndexOfUserCoachIsDemo = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_isDemo");
          final int _cursorIndexOfUserCoachFacilityType = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_facilityType");
          final int _cursorIndexOfUserCoachLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "user_coach_lastUpdate");
          final List<UserCoach> _result = new ArrayList<UserCoach>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserCoach _item;
            final UserProfile _tmpFacility;
            // Each row decides on its own whether a facility exists, by testing whether all 30
            // user_coach_ columns are NULL.
            if (! (_cursor.isNull(_cursorIndexOfUserCoachId) && _cursor.isNull(_cursorIndexOfUserCoachIso2CountryName) && _cursor.isNull(_cursorIndexOfUserCoachUrl) && _cursor.isNull(_cursorIndexOfUserCoachName) && _cursor.isNull(_cursorIndexOfUserCoachCompanyName) && _cursor.isNull(_cursorIndexOfUserCoachChainFacilityId) && _cursor.isNull(_cursorIndexOfUserCoachAddress) && _cursor.isNull(_cursorIndexOfUserCoachCity) && _cursor.isNull(_cursorIndexOfUserCoachZipCode) && _cursor.isNull(_cursorIndexOfUserCoachStateProvince) && _cursor.isNull(_cursorIndexOfUserCoachWebsite) && _cursor.isNull(_cursorIndexOfUserCoachEmail) && _cursor.isNull(_cursorIndexOfUserCoachLanguageId) && _cursor.isNull(_cursorIndexOfUserCoachPhoneNumber) && _cursor.isNull(_cursorIndexOfUserCoachChainName) && _cursor.isNull(_cursorIndexOfUserCoachIsChain) && _cursor.isNull(_cursorIndexOfUserCoachDotNotJoinUsers) && _cursor.isNull(_cursorIndexOfUserCoachVirtual) && _cursor.isNull(_cursorIndexOfUserCoachLogoUrl) && _cursor.isNull(_cursorIndexOfUserCoachHasSelf) && _cursor.isNull(_cursorIndexOfUserCoachHasSelfBasic) && _cursor.isNull(_cursorIndexOfUserCoachHasTrainingWizard) && _cursor.isNull(_cursorIndexOfUserCoachHasAspirationModule) && _cursor.isNull(_cursorIndexOfUserCoachHasChallenges) && _cursor.isNull(_cursorIndexOfUserCoachHasCommunicator) && _cursor.isNull(_cursorIndexOfUserCoachHasPrescribe) && _cursor.isNull(_cursorIndexOfUserCoachHasCoach) && _cursor.isNull(_cursorIndexOfUserCoachIsDemo) && _cursor.isNull(_cursorIndexOfUserCoachFacilityType) && _cursor.isNull(_cursorIndexOfUserCoachLastUpdate))) {
              _tmpFacility = new UserProfile();
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfUserCoachId);
              _tmpFacility.setId(_tmpId);
              final String _tmpIso2CountryName;
              _tmpIso2CountryName = _cursor.getString(_cursorIndexOfUserCoachIso2CountryName);
              _tmpFacility.setIso2CountryName(_tmpIso2CountryName);
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUserCoachUrl);
              _tmpFacility.setUrl(_tmpUrl);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfUserCoachName);
              _tmpFacility.setName(_tmpName);
              final String _tmpCompanyName;
              _tmpCompanyName = _cursor.getString(_cursorIndexOfUserCoachCompanyName);
              _tmpFacility.setCompanyName(_tmpCompanyName);
              final String _tmpChainFacilityId;
              _tmpChainFacilityId = _cursor.getString(_cursorIndexOfUserCoachChainFacilityId);
              _tmpFacility.setChainFacilityId(_tmpChainFacilityId);
              final String _tmpAddress;
              _tmpAddress = _cursor.getString(_cursorIndexOfUserCoachAddress);
              _tmpFacility.setAddress(_tmpAddress);
              final String _tmpCity;
              _tmpCity = _cursor.getString(_cursorIndexOfUserCoachCity);
              _tmpFacility.setCity(_tmpCity);
              final String _tmpZipCode;
              _tmpZipCode = _cursor.getString(_cursorIndexOfUserCoachZipCode);
              _tmpFacility.setZipCode(_tmpZipCode);
              final String _tmpStateProvince;
              _tmpStateProvince = _cursor.getString(_cursorIndexOfUserCoachStateProvince);
              _tmpFacility.setStateProvince(_tmpStateProvince);
              final String _tmpWebsite;
              _tmpWebsite = _cursor.getString(_cursorIndexOfUserCoachWebsite);
              _tmpFacility.setWebsite(_tmpWebsite);
              final String _tmpEmail;
              _tmpEmail = _cursor.getString(_cursorIndexOfUserCoachEmail);
              _tmpFacility.setEmail(_tmpEmail);
              final int _tmpLanguageId;
              _tmpLanguageId = _cursor.getInt(_cursorIndexOfUserCoachLanguageId);
              _tmpFacility.setLanguageId(_tmpLanguageId);
              final String _tmpPhoneNumber;
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfUserCoachPhoneNumber);
              _tmpFacility.setPhoneNumber(_tmpPhoneNumber);
              final String _tmpChainName;
              _tmpChainName = _cursor.getString(_cursorIndexOfUserCoachChainName);
              _tmpFacility.setChainName(_tmpChainName);
              final boolean _tmpIsChain;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfUserCoachIsChain);
              _tmpIsChain = _tmp != 0;
              _tmpFacility.setIsChain(_tmpIsChain);
              final boolean _tmpDotNotJoinUsers;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfUserCoachDotNotJoinUsers);
              _tmpDotNotJoinUsers = _tmp_1 != 0;
              _tmpFacility.setDotNotJoinUsers(_tmpDotNotJoinUsers);
              final boolean _tmpVirtual;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfUserCoachVirtual);
              _tmpVirtual = _tmp_2 != 0;
              _tmpFacility.setVirtual(_tmpVirtual);
              final String _tmpLogoUrl;
              _tmpLogoUrl = _cursor.getString(_cursorIndexOfUserCoachLogoUrl);
              _tmpFacility.setLogoUrl(_tmpLogoUrl);
              final boolean _tmpHasSelf;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfUserCoachHasSelf);
              _tmpHasSelf = _tmp_3 != 0;
              _tmpFacility.setHasSelf(_tmpHasSelf);
              final boolean _tmpHasSelfBasic;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfUserCoachHasSelfBasic);
              _tmpHasSelfBasic = _tmp_4 != 0;
              _tmpFacility.setHasSelfBasic(_tmpHasSelfBasic);
              final boolean _tmpHasTrainingWizard;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfUserCoachHasTrainingWizard);
              _tmpHasTrainingWizard = _tmp_5 != 0;
              _tmpFacility.setHasTrainingWizard(_tmpHasTrainingWizard);
              final boolean _tmpHasAspirationModule;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfUserCoachHasAspirationModule);
              _tmpHasAspirationModule = _tmp_6 != 0;
              _tmpFacility.setHasAspirationModule(_tmpHasAspirationModule);
              final boolean _tmpHasChallenges;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfUserCoachHasChallenges);
              _tmpHasChallenges = _tmp_7 != 0;
              _tmpFacility.setHasChallenges(_tmpHasChallenges);
              final boolean _tmpHasCommunicator;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfUserCoachHasCommunicator);
              _tmpHasCommunicator = _tmp_8 != 0;
              _tmpFacility.setHasCommunicator(_tmpHasCommunicator);
              final boolean _tmpHasPrescribe;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfUserCoachHasPrescribe);
              _tmpHasPrescribe = _tmp_9 != 0;
              _tmpFacility.setHasPrescribe(_tmpHasPrescribe);
              final boolean _tmpHasCoach;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfUserCoachHasCoach);
              _tmpHasCoach = _tmp_10 != 0;
              _tmpFacility.setHasCoach(_tmpHasCoach);
              final boolean _tmpIsDemo;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfUserCoachIsDemo);
              _tmpIsDemo = _tmp_11 != 0;
              _tmpFacility.setIsDemo(_tmpIsDemo);
              final String _tmp_12;
              _tmp_12 = _cursor.getString(_cursorIndexOfUserCoachFacilityType);
              _tmpFacility.setFacilityType(__profileConverters.toClubType(_tmp_12));
              final Long _tmpLastUpdate;
              if (_cursor.isNull(_cursorIndexOfUserCoachLastUpdate)) {
                _tmpLastUpdate = null;
              } else {
                _tmpLastUpdate = _cursor.getLong(_cursorIndexOfUserCoachLastUpdate);
              }
              final Date _tmp_13;
              _tmp_13 = __profileConverters.fromTimestamp(_tmpLastUpdate);
              _tmpFacility.setLastUpdate(_tmp_13);
            }  else  {
              _tmpFacility = null;
            }
            _item = new UserCoach();
            final String _tmpStaffId;
            _tmpStaffId = _cursor.getString(_cursorIndexOfStaffId);
            _item.setStaffId(_tmpStaffId);
            final String _tmpFacilityId;
            _tmpFacilityId = _cursor.getString(_cursorIndexOfFacilityId);
            _item.setFacilityId(_tmpFacilityId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpFirstName;
            _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            _item.setFirstName(_tmpFirstName);
            final String _tmpLastName;
            _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            _item.setLastName(_tmpLastName);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            _item.setEmail(_tmpEmail);
            final String _tmpPictureUrl;
            _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
            _item.setPictureUrl(_tmpPictureUrl);
            final String _tmpThumbPictureUrl;
            _tmpThumbPictureUrl = _cursor.getString(_cursorIndexOfThumbPictureUrl);
            _item.setThumbPictureUrl(_tmpThumbPictureUrl);
            final String _tmpDisplayFullName;
            _tmpDisplayFullName = _cursor.getString(_cursorIndexOfDisplayFullName);
            _item.setDisplayFullName(_tmpDisplayFullName);
            final Long _tmpLastUpdate_1;
            if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
              _tmpLastUpdate_1 = null;
            } else {
              _tmpLastUpdate_1 = _cursor.getLong(_cursorIndexOfLastUpdate);
            }
            final Date _tmp_14;
            _tmp_14 = __profileConverters.fromTimestamp(_tmpLastUpdate_1);
            _item.setLastUpdate(_tmp_14);
            _item.setFacilityItem(_tmpFacility);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns one facility's visible tiles, ordered by position. A null facilityId matches no row
   * and yields an empty list.
   */
  @Override
  public Object getFacilityTiles(String facilityId,
      Continuation<? super List<FacilityTile>> continuation) {
    // isVisible = 1 matches the 1 the adapter writes for true. For tiles at positions 3, 1 and 2
    // where the third is hidden, the result holds positions 1 and 3 in that order.
    final String _sql = "SELECT * FROM FacilityTile WHERE facilityId = ? AND isVisible = 1 ORDER BY position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (facilityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, facilityId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<List<FacilityTile>>() {
      @Override
      public List<FacilityTile> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
          final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfIsClickable = CursorUtil.getColumnIndexOrThrow(_cursor, "isClickable");
          final int _cursorIndexOfFacilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "facilityId");
          final int _cursorIndexOfPromotionalPics = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionalPics");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final int _cursorIndexOfDescriptionSharingPage = CursorUtil.getColumnIndexOrThrow(_cursor, "descriptionSharingPage");
          final List<FacilityTile> _result = new ArrayList<FacilityTile>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FacilityTile _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final boolean _tmpIsVisible;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsVisible);
            _tmpIsVisible = _tmp != 0;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpPictureUrl;
            _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
            final String _tmpActionType;
            _tmpActionType = _cursor.getString(_cursorIndexOfActionType);
            final String _tmpAction;
            _tmpAction = _cursor.getString(_cursorIndexOfAction);
            final String _tmpHeader;
            _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final boolean _tmpIsClickable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsClickable);
            _tmpIsClickable = _tmp_1 != 0;
            final String _tmpFacilityId;
            _tmpFacilityId = _cursor.getString(_cursorIndexOfFacilityId);
            final List<String> _tmpPromotionalPics;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfPromotionalPics);
            // The stored text goes through fromJsonStringList, the counterpart of toJsonStringList
            // on write, to rebuild the picture list.
            _tmpPromotionalPics = __profileConverters.fromJsonStringList(_tmp_2);
            final Long _tmpLastUpdate;
            if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
              _tmpLastUpdate = null;
            } else {
              _tmpLastUpdate = _cursor.getLong(_cursorIndexOfLastUpdate);
            }
            final Date _tmp_3;
            _tmp_3 = __profileConverters.fromTimestamp(_tmpLastUpdate);
            final String _tmpDescriptionSharingPage;
            _tmpDescriptionSharingPage = _cursor.getString(_cursorIndexOfDescriptionSharingPage);
            // Arguments follow the same 15-column order the tile adapter binds, ending with
            // lastUpdate and descriptionSharingPage.
            _item = new FacilityTile(_tmpId,_tmpType,_tmpIsVisible,_tmpTitle,_tmpDescription,_tmpPictureUrl,_tmpActionType,_tmpAction,_tmpHeader,_tmpPosition,_tmpIsClickable,_tmpFacilityId,_tmpPromotionalPics,_tmp_3,_tmpDescriptionSharingPage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns every stored language sorted by name. The result is an empty list when none are
   * stored.
   */
  @Override
  public Object getAllLanguages(Continuation<? super List<com.solnotor.mywellness.v2.data.user.local.model.Language>> continuation) {
    // Sorting happens in SQL by the name column, so callers receive the languages in ascending
    // name order.
    final String _sql = "SELECT * FROM Language ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<com.solnotor.mywellness.v2.data.user.local.model.Language>>() {
      @Override
      public List<com.solnotor.mywellness.v2.data.user.local.model.Language> call(
          ) throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNativeName = CursorUtil.getColumnIndexOrThrow(_cursor, "nativeName");
          final int _cursorIndexOfTwoLetterISOLanguageName = CursorUtil.getColumnIndexOrThrow(_cursor, "twoLetterISOLanguageName");
          final int _cursorIndexOfDefaultCulture = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultCulture");
          final int _cursorIndexOfLocalizedContentColumnName = CursorUtil.getColumnIndexOrThrow(_cursor, "localizedContentColumnName");
          final List<com.solnotor.mywellness.v2.data.user.local.model.Language> _result = new ArrayList<com.solnotor.mywellness.v2.data.user.local.model.Language>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final com.solnotor.mywellness.v2.data.user.local.model.Language _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNativeName;
            _tmpNativeName = _cursor.getString(_cursorIndexOfNativeName);
            final String _tmpTwoLetterISOLanguageName;
            _tmpTwoLetterISOLanguageName = _cursor.getString(_cursorIndexOfTwoLetterISOLanguageName);
            final String _tmpDefaultCulture;
            _tmpDefaultCulture = _cursor.getString(_cursorIndexOfDefaultCulture);
            final String _tmpLocalizedContentColumnName;
            _tmpLocalizedContentColumnName = _cursor.getString(_cursorIndexOfLocalizedContentColumnName);
            // The six values go to the Language constructor in column order: id, name, nativeName,
            // two-letter code, default culture and localized content column.
            _item = new com.solnotor.mywellness.v2.data.user.local.model.Language(_tmpId,_tmpName,_tmpNativeName,_tmpTwoLetterISOLanguageName,_tmpDefaultCulture,_tmpLocalizedContentColumnName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Counts the plans in the inclusive date range whose hasToDo was stored as 0. For example, three
   * plans in range with two stored as false give 2.
   */
  @Override
  public Object countActionPlansDone(Date startDate, Date endDate,
      Continuation<? super Long> continuation) {
    // COUNT(*) yields exactly one row even when nothing matches, so an empty range, or a null
    // limit that matches no date, returns 0.
    final String _sql = "SELECT COUNT(*) FROM UserActionPlan WHERE date >= ? AND date <= ? AND hasToDo = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = __profileConverters.toTimestamp(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = __profileConverters.toTimestamp(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // The count is read from column 0 by position, since the COUNT(*) result has no stable
          // column name to look up.
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns every stored time zone, ascending by baseUtcOffset. The result is an empty list when
   * none are stored.
   */
  @Override
  public Object getAllTimeZones(Continuation<? super List<TimeZone>> continuation) {
    final String _sql = "SELECT * FROM TimeZone ORDER BY baseUtcOffset";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<TimeZone>>() {
      @Override
      public List<TimeZone> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZoneId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfWindowsId = CursorUtil.getColumnIndexOrThrow(_cursor, "windowsId");
          final int _cursorIndexOfBaseUtcOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "baseUtcOffset");
          final List<TimeZone> _result = new ArrayList<TimeZone>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TimeZone _item;
            final int _tmpTimeZoneId;
            _tmpTimeZoneId = _cursor.getInt(_cursorIndexOfTimeZoneId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpWindowsId;
            _tmpWindowsId = _cursor.getString(_cursorIndexOfWindowsId);
            final Integer _tmpBaseUtcOffset;
            // The offset is read as an Integer after an isNull check, so a time zone stored
            // without an offset comes back with null rather than 0.
            if (_cursor.isNull(_cursorIndexOfBaseUtcOffset)) {
              _tmpBaseUtcOffset = null;
            } else {
              _tmpBaseUtcOffset = _cursor.getInt(_cursorIndexOfBaseUtcOffset);
            }
            _item = new TimeZone(_tmpTimeZoneId,_tmpName,_tmpWindowsId,_tmpBaseUtcOffset);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
