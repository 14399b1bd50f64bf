/*
 * Stores CMS equipment in the Room-backed CmsDatabase and keeps the time of the last pull-down in
 * the private "cms_storage" preferences. Both read paths go through the same DAO. The timestamp is
 * stored separately from the table data.
 */
package com.solnotor.mywellness.cms.storage

import android.content.Context
import android.content.SharedPreferences
import com.solnotor.mywellness.sdk.android.apis.model.cms.EquipmentCategories
import com.solnotor.mywellness.v2.data.cms.local.database.CmsDatabase
import com.solnotor.mywellness.cms.storage.model.CmsEquipment
import java.util.Date

class CmsCache(context: Context) {
    private val preferences: SharedPreferences = context.getSharedPreferences("cms_storage", Context.MODE_PRIVATE)
    private val database = CmsDatabase.getInstance(context)

    fun clearDatabase() {
        // Wipes every table in the database. The pull-down date in preferences is left as it was.
        database.clearAllTables()
    }

    suspend fun fetchEquipments(): List<CmsEquipment> {
        // Returns the DAO result as is, with no null guard, unlike loadEquipments.
        return database.cmsDao().getCachedEquipmentCategories()
    }

    /**
     * Only the equipment found on the facility's positions (a count above 0) is shown.
     */
    suspend fun loadEquipments(): List<CmsEquipment> {
        // orEmpty turns a null DAO result into an empty list.
        return database.cmsDao().getEquipmentCategories().orEmpty()
    }

    fun getLastPullDownDate(): Date {
        // If nothing was ever saved, the default 0 gives Date(0), the epoch, so an unpulled cache
        // reads as the oldest possible.
        return Date(preferences.getLong(KEY_LAST_PULL_DOWN_DATE, 0))
    }

    suspend fun saveEquipments(list: List<EquipmentCategories.Data.Equipment>) {
        return database.cmsDao().setEquipmentCategories(list)
    }

    fun setLastPullDownDate(date: Date) {
        // apply writes to disk asynchronously, so the call returns before the value is persisted.
        preferences.edit().putLong(KEY_LAST_PULL_DOWN_DATE, date.time).apply()
    }

    suspend fun saveEquipment(equipment: CmsEquipment) {
        return database.cmsDao().insertEquipment(equipment)
    }

    companion object {
        private const val KEY_LAST_PULL_DOWN_DATE = "key_last_pull_down_date"
    }
}
