/*
 * Persists facility data in two stores: a database from FacilityDatabase, which holds profiles,
 * the selected facility, staff, visit logs, Wod entries and featured classes, and a private
 * SharedPreferences file, which holds loose string values and the set of favorite facility IDs.
 * Most methods pass straight through to the facility DAO. Before doing so they turn a null ID or
 * null input into no work, a null result or an empty list. clear() wipes only the database, so
 * favorites and string values outlive it.
 */
package com.solnotor.mywellness.v2.data.facility.local

import android.content.Context
import android.content.SharedPreferences
import com.solnotor.mywellness.sdk.android.common.contextutil.SharedPreferencesHelper
import com.solnotor.mywellness.data.repository.storage.CalendarStorage
import com.solnotor.mywellness.v2.data.facility.local.database.FacilityDatabase
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityProfile
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityStaff
import com.solnotor.mywellness.v2.data.facility.local.model.FacilityVisitLog
import com.solnotor.mywellness.v2.data.facility.local.model.FeaturedClass
import com.solnotor.mywellness.v2.data.facility.local.model.SelectedFacility
import com.solnotor.mywellness.v2.data.facility.local.model.Wod

class FacilityStorage(context: Context) : CalendarStorage {
    private val preferences: SharedPreferences = context.getSharedPreferences("facility_storage", Context.MODE_PRIVATE)
    private val database = FacilityDatabase.getDatabase(context)

    suspend fun getSelectedFacilityPublicProfile(): FacilityProfile? {
        // Returns only the primary profile of the stored selection, or null when no selection row
        // exists.
        return getSelectedFacility()?.facility ?: return null
    }

    /**
     * Non-suspending counterpart that reads the same selection through getSelectedFacilityNow, for
     * callers that are not inside a coroutine.
     */
    fun getSelectedFacilityPublicProfileSync(): FacilityProfile? {
        return database.getFacilityDao().getSelectedFacilityNow()?.facility ?: return null
    }

    suspend fun setSelectedFacility(primary: FacilityProfile?, secondary: FacilityProfile?) {
        // Every write passes the fixed value 1 as the first SelectedFacility argument, so all
        // selections share that identity; passing two nulls stores a selection with no profiles.
        database.getFacilityDao().insertSelectedFacility(SelectedFacility(1, primary, secondary))
    }

    suspend fun getSelectedFacility(): SelectedFacility? {
        return database.getFacilityDao().getSelectedFacility()
    }

    suspend fun addOrUpdateServiceStaff(staff: FacilityStaff?) {
        // A null staff record is ignored rather than written.
        staff?.let { database.getFacilityDao().insertFacilityStaff(it) }
    }

    suspend fun getFacilityStaff(facilityId: String?): FacilityStaff? {
        // A null facility ID returns null without a query.
        return facilityId?.let { database.getFacilityDao().getFacilityStaff(it) }
    }

    fun getValueString(key: String): String? = preferences.getString(key, null)

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * the value may not be persisted when this returns.
     */
    fun setValue(key: String, value: String) = preferences.edit().putString(key, value).apply()

    /**
     * Only database tables are emptied; the preferences file keeps favorites and values set
     * through setValue.
     */
    override fun clear() = database.clearAllTables()

    /**
     * The !! holds because getStringSet returns the non-null default when the key is absent;
     * callers should treat the returned set as read-only.
     */
    fun getFavoriteFacilities(): Set<String> =
        preferences.getStringSet("favorite_facilities", emptySet())!!

    /**
     * Set semantics make adding an already present ID a no-op.
     */
    fun addFavoriteFacility(facilityId: String) = SharedPreferencesHelper.updateStringSet(
        preferences, "favorite_facilities", emptySet()
    ) { it.add(facilityId) }

    /**
     * Removing an ID that is not in the set leaves it unchanged.
     */
    fun removeFavoriteFacility(facilityId: String) = SharedPreferencesHelper.updateStringSet(
        preferences, "favorite_facilities", emptySet()
    ) { it.remove(facilityId) }

    suspend fun getAllVisitLog(): List<FacilityVisitLog> {
        return database.getFacilityDao().getAllVisitLogs()
    }

    suspend fun saveVisitLog(visitLog: FacilityVisitLog?) {
        visitLog?.let { database.getFacilityDao().insertFacilityVisitLog(it) }
    }

    /**
     * Looks up the latest log by occasional user ID; null input returns null.
     */
    suspend fun getVisitLog(occasionalUserId: String?) =
        occasionalUserId?.let { database.getFacilityDao().getLatestFacilityVisitLog(it) }

    suspend fun getWod(facilityId: String?, partitionDate: Int) =
        facilityId?.let { database.getFacilityDao().getWods(it, partitionDate) }.orEmpty()

    suspend fun setWodForDate(wods: List<Wod>?, facilityId: String?, partitionDate: Int) =
        database.getFacilityDao().setWodForDate(wods.orEmpty(), facilityId.orEmpty(), partitionDate)

    suspend fun getFeaturedClasses(facilityId: String?): List<FeaturedClass> =
        facilityId?.let { database.getFacilityDao().getFeaturedClasses(it) }.orEmpty()

    suspend fun setFeaturedClasses(featuredClasses: List<FeaturedClass>?, facilityId: String?) =
        database.getFacilityDao().setFeaturedClasses(featuredClasses.orEmpty(), facilityId.orEmpty())

    suspend fun getFacilityPublicProfile(facilityId: String?) =
        facilityId?.let { database.getFacilityDao().getFacilityPublicProfile(it) }

    suspend fun setFacilityPublicProfile(profile: FacilityProfile?) =
        profile?.let { database.getFacilityDao().insertFacilityPublicProfile(it) }
}
