/*
 * Room generates database access for the user profile and its related tables (facilities, coaches,
 * facility tiles, action plans, time zones and statistics) from the annotated queries and inserts.
 * Every insert uses REPLACE, so a row whose primary key already exists is overwritten instead of
 * failing. The set methods replace a whole table by clearing it and inserting the new list inside
 * one transaction, so the clear is rolled back if the insert throws. Every call except
 * getUserProfileNow suspends, and single-row reads return null when nothing matches.
 */
package com.solnotor.mywellness.v2.data.user.local.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.solnotor.mywellness.v2.data.user.local.model.FacilityTile
import com.solnotor.mywellness.v2.data.user.local.model.Language
import com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan
import com.solnotor.mywellness.v2.data.user.local.model.UserCoach
import com.solnotor.mywellness.v2.data.user.local.model.UserCounter
import com.solnotor.mywellness.v2.data.user.local.model.UserFacilityActions
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity
import com.solnotor.mywellness.v2.data.user.local.model.TimeZone
import java.util.Date

@Dao
abstract class UserProfileDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertUser(user: UserProfileEntity)

    /**
     * The query has no LIMIT; with a nullable single return, Room maps the first row and returns
     * null for an empty table.
     */
    @Query("SELECT * FROM myhealth_user_table")
    abstract suspend fun getUser(): UserProfileEntity?


    @Query("SELECT * FROM user_profile")
    abstract suspend fun getUserFacilities(): List<UserProfile>

    /**
     * Returns the first coach row whose idFacility matches, or null; getCoaches returns all
     * matching rows for the same id.
     */
    @Query("SELECT * FROM customfacilitieslist WHERE idFacility = :id LIMIT 1")
    abstract suspend fun getCoach(id: String): UserCoach?

    @Query("SELECT * FROM customfacilitieslist WHERE idFacility = :id")
    abstract suspend fun getCoaches(id: String): List<UserCoach>?

    @Query("SELECT * FROM customfacilitieslist")
    abstract suspend fun getAllCoaches(): List<UserCoach>

    /**
     * Filters tiles by their status column using the given value; an empty list means no tile has
     * that status.
     */
    @Query("SELECT * FROM facility_types WHERE status = :id")
    abstract suspend fun getFacilityTiles(id: String): List<FacilityTile>

    @Query("SELECT * FROM facility_types")
    abstract suspend fun getAllLanguages(): List<Language>

    @Query("SELECT * FROM user_action_plan where idPlan = :id")
    abstract suspend fun getActionPlan(id: String): UserActionPlan?

    @Query("SELECT * FROM myHealth_user_facilities_table")
    abstract suspend fun getAllTimeZones(): List<TimeZone>

    /**
     * Reads only from the row with the largest id, so older statistics rows are ignored.
     */
    @Query("SELECT statistics FROM myHealth_user_data_table ORDER BY id DESC LIMIT 1")
    abstract suspend fun getUserCounter(): UserCounter?

    @Query("SELECT * FROM user_action_plan WHERE dueDate >= :start AND dueDate <= :end")
    abstract suspend fun getActionPlansBetween(start: Date, end: Date): List<UserActionPlan>

    @Query("SELECT COUNT(*) from myHealth_user_data_table where statistics_start BETWEEN :start AND :end ORDER BY id DESC LIMIT 1")
    abstract suspend fun countActionPlansDone(start: Date, end: Date): Long

    /**
     * Removes rows whose statistics window covers the whole requested range: a row spanning day 1
     * to day 10 is deleted for start day 3 and end day 7, but kept for start day 0 because its
     * start is later than the requested start.
     */
    @Query("DELETE FROM myHealth_user_data_table where statistics_start <= :start AND statistics_end >= :end")
    abstract suspend fun deleteActionPlansBetween(start: Date, end: Date)

    /**
     * Reads from user_profile by idUser, taking the first match or null.
     */
    @Query("SELECT * FROM user_profile where idUser = :id LIMIT 1")
    abstract suspend fun getUserFacilityActions(id: String): UserFacilityActions?

    @Query("SELECT * FROM myhealth_user_table")
    abstract suspend fun getUserProfile(): UserProfileEntity?

    @Query("SELECT * FROM myhealth_user_table")
    abstract fun getUserProfileNow(): UserProfileEntity?

    @Transaction
    open suspend fun saveUserProfile(userProfile: UserProfileEntity) {
        // Clearing before inserting leaves exactly the passed profile, and @Transaction keeps a
        // failed insert from leaving the table empty.
        clearUserProfile()
        insertUserProfile(userProfile)
    }

    @Transaction
    open suspend fun setFacilityTiles(facilityTiles: List<FacilityTile>) {
        // Same clear-then-insert pattern as the other set methods, so an empty list leaves no
        // tiles stored.
        clearFacilityTiles()
        insertFacilityTiles(facilityTiles)
    }

    @Transaction
    open suspend fun setLanguages(languages: List<Language>) {
        clearLanguages()
        insertLanguages(languages)
    }

    @Transaction
    open suspend fun setTimeZones(timeZones: List<TimeZone>) {
        clearTimeZones()
        insertTimeZones(timeZones)
    }

    @Transaction
    open suspend fun setUserActionPlan(userActionPlans: List<UserActionPlan>) {
        // Every stored plan is dropped, not only those with matching ids, before the new list is
        // written.
        clearUserActionPlans()
        insertUserActionPlans(userActionPlans)
    }

    @Transaction
    open suspend fun setUserFacilities(userFacilities: List<UserProfile>) {
        // Empties user_profile before inserting, which also drops the rows read by
        // getUserFacilityActions, since they share that table.
        clearUserFacilities()
        insertUserFacilities(userFacilities)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertUserCounter(userCounter: UserCounter)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertCoaches(userCoaches: List<UserCoach>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertFacilityTiles(facilityTiles: List<FacilityTile>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertLanguages(languages: List<Language>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertTimeZones(timeZones: List<TimeZone>)

    /**
     * Adds or overwrites one plan without clearing the others, unlike setUserActionPlan.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertUserActionPlan(userActionPlan: UserActionPlan)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertUserActionPlans(userActionPlans: List<UserActionPlan>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertUserFacilities(userFacilities: List<UserProfile>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertUserFacilityActions(userFacilityActions: UserFacilityActions)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertUserProfile(userProfile: UserProfileEntity)

    @Query("DELETE FROM myHealth_user_data_table")
    abstract suspend fun clearCoaches()

    @Query("DELETE FROM customfacilitieslist")
    abstract suspend fun clearLanguages()

    @Query("DELETE FROM myHealth_user_facilities_table")
    abstract suspend fun clearTimeZones()

    /**
     * Each clear method deletes every row of its table without a filter, and the set methods call
     * them before inserting.
     */
    @Query("DELETE FROM facility_types")
    abstract suspend fun clearFacilityTiles()

    @Query("DELETE FROM user_action_plan")
    abstract suspend fun clearUserActionPlans()

    @Query("DELETE FROM user_profile")
    abstract suspend fun clearUserFacilities()

    @Query("DELETE FROM myhealth_user_table")
    abstract suspend fun clearUserProfile()
}
