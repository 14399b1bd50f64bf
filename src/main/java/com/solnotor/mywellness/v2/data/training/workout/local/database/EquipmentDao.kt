/*
 * Declares the equipment table's operations for a subclass to implement. replaceAll is the only
 * concrete method, and it is built on deleteAll and insertAll.
 */
package com.solnotor.mywellness.v2.data.training.workout.local.database

import com.solnotor.mywellness.v2.data.training.workout.local.equipment.Equipment
import com.solnotor.mywellness.v2.data.training.workout.local.equipment.EquipmentTags

/**
 * The equipment list and its single tags row (the metadata).
 */
abstract class EquipmentDao {

    abstract fun insertAll(equipmentList: List<Equipment>)

    /**
     * Returns null before any tags are stored.
     */
    abstract fun getMetadata(): EquipmentTags?

    abstract fun getAllEquipment(): List<Equipment>

    abstract fun deleteAll()

    abstract fun updateMetadata(equipmentTags: EquipmentTags)

    /**
     * The new list takes the place of the stored one.
     */
    open fun replaceAll(equipmentList: List<Equipment>) {
        // The delete must come first: in the other order, the new rows would be removed too.
        deleteAll()
        insertAll(equipmentList)
    }
}
