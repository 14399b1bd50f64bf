/*
 * Persists the equipment list and equipment tag metadata through the equipment DAO of
 * WorkoutDatabase, and keeps the time of the last equipment refresh in private SharedPreferences.
 * The setters and getters pass straight through to the DAO. setEquipments does not stamp the time,
 * so callers must call setEquipmentsUpdated separately. clear() empties every database table and
 * the preferences together.
 */
package com.solnotor.mywellness.v2.data.training.workout.local

import android.content.Context
import android.content.SharedPreferences

import com.solnotor.mywellness.data.repository.storage.CalendarStorage
import com.solnotor.mywellness.v2.data.training.workout.local.database.WorkoutDatabase
import com.solnotor.mywellness.v2.data.training.workout.local.equipment.Equipment
import com.solnotor.mywellness.v2.data.training.workout.local.equipment.EquipmentTags

import java.util.Calendar
import java.util.Date

class WorkoutStorage(context: Context) : CalendarStorage {

    private val sharedPreferences = context.getSharedPreferences("WorkoutStorage", Context.MODE_PRIVATE)
    private val database = WorkoutDatabase.getInstance(context)

    override fun clear() {
        database.clearAllTables()
        sharedPreferences.edit().clear().apply()
    }

    fun setEquipments(equipments: List<Equipment>) = database.equipmentDao.replaceAll(equipments)

    fun getEquipments(): List<Equipment> = database.equipmentDao.getAllEquipment()

    fun setEquipmentTags(equipmentTags: EquipmentTags) = database.equipmentDao.updateMetadata(equipmentTags)

    fun getEquipmentTags(): EquipmentTags? = database.equipmentDao.getMetadata()

    fun setEquipmentsUpdated() {
        sharedPreferences.edit().putLong("LastUpdateEquipments", Calendar.getInstance().timeInMillis).apply()
    }

    fun getLastUpdateEquipments(): Date? {
        val time = sharedPreferences.getLong("LastUpdateEquipments", 0)
        // A missing key reads as the default 0, so a store that was never updated returns null
        // rather than the epoch.
        return if (time > 0) Date(time) else null
    }
}
