/*
 * Forwards most calls unchanged to the DAOs of UserProfileDatabase; its own logic lies in
 * freshness stamps and day bounds. Saving facility actions or the leaderboard stamps the current
 * time under a preference key, and the mustUpdate checks compare that stamp against a ten-minute
 * limit. Activity ranges are stamped by the caller with saveUpdateActivities and read back with
 * getLastUpdateActivities. Action plans of a date are queried between local midnight and the last
 * millisecond of that day, and clear empties the tables and every preference together.
 */
package com.solnotor.mywellness.v2.data.user.local

import android.content.Context
import android.content.SharedPreferences
import com.solnotor.mywellness.biometrics.BiometricType
import com.solnotor.mywellness.data.repository.storage.CalendarStorage
import com.solnotor.mywellness.v2.data.user.local.activity.ActivityEntity
import com.solnotor.mywellness.v2.data.user.local.activity.GpsPoint
import com.solnotor.mywellness.v2.data.user.local.activity.HrPoint
import com.solnotor.mywellness.v2.data.user.local.activity.HrZone
import com.solnotor.mywellness.v2.data.user.local.activity.OutdoorActivity
import com.solnotor.mywellness.v2.data.user.local.activity.TrackingActivity
import com.solnotor.mywellness.v2.data.user.local.database.UserProfileDatabase
import com.solnotor.mywellness.v2.data.user.local.model.BiometricMeasure
import com.solnotor.mywellness.v2.data.user.local.model.FacilityTile
import com.solnotor.mywellness.v2.data.user.local.model.Language
import com.solnotor.mywellness.v2.data.user.local.model.LeaderboardSumUp
import com.solnotor.mywellness.v2.data.user.local.model.TimeZone
import com.solnotor.mywellness.v2.data.user.local.model.UserActionPlan
import com.solnotor.mywellness.v2.data.user.local.model.UserCoach
import com.solnotor.mywellness.v2.data.user.local.model.UserCounter
import com.solnotor.mywellness.v2.data.user.local.model.UserFacilityActions
import com.solnotor.mywellness.v2.data.user.local.model.UserProfile
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The signed-in user's local data: profile, facilities, tiles, coaches, action plans, counters,
 * activities and leaderboard, kept in the user profile database. The times of the last download
 * of the activities, facility actions and leaderboard are kept beside it in preferences.
 */
class UserStorage(context: Context) : CalendarStorage {

    /**
     * The database and its DAOs are looked up once, when the storage is built.
     */
    private val database = UserProfileDatabase.getDatabase(context)
    private val userDao = database.userProfileDao
    private val activitiesDao = database.activitiesDao
    /**
     * Preferences of one name are shared across the process, so every UserStorage sees the same
     * stamps.
     */
    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    // profile

    suspend fun getUserProfile(): UserProfileEntity? = userDao.getUserProfile()

    /**
     * Reads on the caller's thread rather than through a suspend call.
     */
    fun getUserProfileSync(): UserProfileEntity? = userDao.getUserProfileNow()

    suspend fun saveUserProfile(userProfile: UserProfileEntity) = userDao.saveUserProfile(userProfile)

    // facilities, tiles and facility actions

    suspend fun getUserFacilities(): List<UserProfile> = userDao.getUserFacilities()

    suspend fun setUserFacilities(facilities: List<UserProfile>) = userDao.setUserFacilities(facilities)

    suspend fun getFacilityTiles(facilityId: String): List<FacilityTile> = userDao.getFacilityTiles(facilityId)

    suspend fun setFacilityTiles(facilityTiles: List<FacilityTile>) = userDao.setFacilityTiles(facilityTiles)

    suspend fun getUserFacilityActions(facilityId: String): UserFacilityActions? =
        userDao.getUserFacilityActions(facilityId)

    suspend fun addOrUpdateUserFacilityActions(actions: UserFacilityActions) {
        userDao.insertUserFacilityActions(actions)
        // The stamp follows the insert, so an insert that throws leaves the old stamp in place and
        // the next check still asks for a download.
        setUpdated(KEY_FACILITY_ACTIONS + actions.facilityId)
    }

    /**
     * Each facility has its own stamp, under the prefix followed by the facility id.
     */
    fun mustUpdateUserFacilityActions(facilityId: String): Boolean =
        isExpired(KEY_FACILITY_ACTIONS + facilityId, EXPIRY_MINUTES)

    // coaches

    suspend fun getCoach(userId: String): UserCoach? = userDao.getCoach(userId)

    /**
     * A null facility id lists the coaches of every facility, and a null from the DAO becomes an
     * empty list.
     */
    suspend fun getCoaches(facilityId: String?): List<UserCoach> =
        (if (facilityId == null) userDao.getAllCoaches() else userDao.getCoaches(facilityId)) ?: emptyList()

    suspend fun addOrUpdateCoaches(coaches: List<UserCoach>) = userDao.insertCoaches(coaches)

    suspend fun deleteCoaches() = userDao.clearCoaches()

    // time zones and languages

    suspend fun getTimeZones(): List<TimeZone> = userDao.getAllTimeZones()

    suspend fun setTimeZones(timeZones: List<TimeZone>) = userDao.setTimeZones(timeZones)

    suspend fun getLanguages(): List<Language> = userDao.getAllLanguages()

    suspend fun setLanguages(languages: List<Language>) = userDao.setLanguages(languages)

    // action plans

    suspend fun getActionPlanDaily(date: Date): List<UserActionPlan> =
        userDao.getActionPlansBetween(startOfDay(date), endOfDay(date))

    /**
     * Deletes the plans from local midnight to 23:59:59.999 of the date, the same bounds that the
     * reads use.
     */
    suspend fun deleteActionPlanDaily(date: Date) = userDao.deleteActionPlansBetween(startOfDay(date), endOfDay(date))

    /** Adds the plans beside the stored ones (a day's plans are deleted first by the caller). */
    suspend fun setUserActionPlan(actionPlans: List<UserActionPlan>) = userDao.insertUserActionPlans(actionPlans)

    suspend fun addOrUpdateUserActionPlan(actionPlan: UserActionPlan) = userDao.insertUserActionPlan(actionPlan)

    suspend fun getActionPlanByLocalId(id: String): UserActionPlan? = userDao.getActionPlan(id)

    /** How many of the date's action plans are done. */
    suspend fun getNumberActionPlanDone(date: Date): Long =
        userDao.countActionPlansDone(startOfDay(date), endOfDay(date))

    // counters, biometrics and leaderboard

    suspend fun getUserCounter(): UserCounter? = userDao.getUserCounter()

    suspend fun updateUserCounter(counter: UserCounter) = userDao.insertUserCounter(counter)

    /**
     * The biometric type's toString is the key that the measure is looked up by.
     */
    suspend fun getLastBiometricsMeasurement(type: BiometricType): BiometricMeasure? =
        database.cacheDao.getBiometricMeasure(type.toString())

    suspend fun addOrUpdateBiometricsMeasurement(measures: List<BiometricMeasure>) =
        database.cacheDao.insertBiometricMeasures(measures)

    suspend fun getLeaderboard(): LeaderboardSumUp? = database.leaderboardSumUpDao.getLeaderboard()

    suspend fun setLeaderboard(leaderboard: LeaderboardSumUp) {
        database.leaderboardSumUpDao.insertLeaderboard(leaderboard)
        // The same order as for facility actions: the stamp is written only after the insert
        // succeeds.
        setUpdated(KEY_LEADERBOARD)
    }

    /**
     * True when the leaderboard stamp is older than ten minutes or missing.
     */
    fun mustUpdateLeaderboard(): Boolean = isExpired(KEY_LEADERBOARD, EXPIRY_MINUTES)

    // activities, by partition day

    suspend fun getActivities(startDay: Int, endDay: Int): List<ActivityEntity> =
        activitiesDao.getActivities(startDay, endDay)

    suspend fun getActivity(id: String, partitionDay: Int): ActivityEntity? = activitiesDao.getActivity(id, partitionDay)

    /**
     * Covers one partition day, while the overload below covers a range of days; both leave to the
     * DAO which rows get replaced.
     */
    suspend fun updateActivities(activities: List<ActivityEntity>, partitionDay: Int) =
        activitiesDao.updateActivitiesFrom(activities, partitionDay)

    suspend fun updateActivities(activities: List<ActivityEntity>, startDay: Int, endDay: Int) =
        activitiesDao.updateActivitiesInRange(activities, startDay, endDay)

    fun saveUpdateActivities(startDay: Int, endDay: Int, date: Date) {
        // The key holds both ends of the range: for example, days 100 to 106 give
        // activities_100-106, so a stamp is found only for exactly the same range.
        preferences.edit().putLong("$KEY_ACTIVITIES$startDay-$endDay", date.time).apply()
    }

    /** The time of the range's last download, 0 when never. */
    fun getLastUpdateActivities(startDay: Int, endDay: Int): Long =
        preferences.getLong("$KEY_ACTIVITIES$startDay-$endDay", 0L)

    /** The time of the last Samsung Health upload, 0 when never. */
    fun getLastSHealthSync(): Long = preferences.getLong(KEY_SHEALTH_SYNC, 0L)

    /**
     * Stores the time as epoch milliseconds, which getLastSHealthSync reads back.
     */
    fun setLastSHealthSync(date: Date) {
        preferences.edit().putLong(KEY_SHEALTH_SYNC, date.time).apply()
    }

    // outdoor and tracked activities

    suspend fun getOutdoorActivity(id: String): OutdoorActivity? = activitiesDao.getOutdoorActivity(id)

    suspend fun addOrUpdateOutdoorActivity(activity: OutdoorActivity) = activitiesDao.insertOutdoorActivity(activity)

    suspend fun getOutdoorGpsPoints(activityId: String): List<GpsPoint> = activitiesDao.getGpsPoints(activityId)

    suspend fun addOutdoorGpsPoints(points: List<GpsPoint>) = activitiesDao.insertGpsPoints(points)

    suspend fun getOutdoorHrPoints(activityId: String): List<HrPoint> = activitiesDao.getHeartRateSamples(activityId)

    suspend fun addOutdoorHrPoints(points: List<HrPoint>) = activitiesDao.insertHeartRateSamples(points)

    suspend fun getHrZones(activityId: String): List<HrZone> = activitiesDao.getZones(activityId)

    suspend fun addHrZones(zones: List<HrZone>) = activitiesDao.insertZones(zones)

    suspend fun getTrackingActivity(calendarEventId: String, date: Date?): TrackingActivity? =
        activitiesDao.getTrackingActivity(calendarEventId, date)

    suspend fun addTrackingActivity(trackingActivity: TrackingActivity) =
        activitiesDao.insertTrackingActivity(trackingActivity)

    /** Removes all of the user's data (sign-out); runs off the main thread. */
    override fun clear() {
        database.clearAllTables()
        // Clearing every key also removes all stamps, so afterwards both mustUpdate checks report
        // expired and every activity range reads as never downloaded.
        preferences.edit().clear().apply()
    }

    private fun setUpdated(key: String) {
        preferences.edit().putLong(key, System.currentTimeMillis()).apply()
    }

    private fun isExpired(key: String, minutes: Long): Boolean {
        val lastUpdate = preferences.getLong(key, 0L)
        // The limit is exceeded only when strictly greater: with ten minutes, a stamp at 1,000,000
        // ms is still fresh at 1,500,000 ms (500,000 elapsed) and expires only after 1,600,000 ms.
        // A missing key reads as 0, so it counts as expired.
        return System.currentTimeMillis() - lastUpdate > TimeUnit.MINUTES.toMillis(minutes)
    }

    /**
     * Uses the device's default time zone, so the bounds follow local days.
     */
    private fun startOfDay(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    private fun endOfDay(date: Date): Date = Calendar.getInstance().apply {
        time = startOfDay(date)
        // Adding a calendar day rather than 24 hours keeps the bound right on days with a daylight
        // saving change. Subtracting one millisecond then gives 23:59:59.999 of the same day.
        add(Calendar.DAY_OF_MONTH, 1)
        add(Calendar.MILLISECOND, -1)
    }.time

    private companion object {
        /**
         * The name of the preferences file; clear empties the whole file.
         */
        const val PREFERENCES = "UserStorage"
        /**
         * Prefixes that are completed with a facility id or a day range.
         */
        const val KEY_ACTIVITIES = "activities_"
        const val KEY_FACILITY_ACTIONS = "facility_actions_"
        const val KEY_LEADERBOARD = "leaderboard"
        const val KEY_SHEALTH_SYNC = "shealth_sync"

        /** Facility actions and the leaderboard are downloaded again after ten minutes. */
        const val EXPIRY_MINUTES = 10L
    }
}
