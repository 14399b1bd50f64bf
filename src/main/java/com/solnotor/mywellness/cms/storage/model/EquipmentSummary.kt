/*
 * Copies an equipment code into count and the in-workout flag into active from an EquipmentInfo.
 * Both setters are private, so only the constructor sets these values.
 */
package com.solnotor.mywellness.cms.storage.model

import com.solnotor.mywellness.data.workout.DeviceSource
import com.solnotor.mywellness.workout.model2.EquipmentInfo

class EquipmentSummary {

    var count: Int? = null
        private set
    var active: Boolean? = false
        private set

    constructor(equipment: EquipmentInfo) {
        equipment.serial
        equipment.lastDate
        count = equipment.equipmentCode
        active = equipment.inWorkout
        logCategory(equipment.deviceType)
    }

    fun logCategory(category: DeviceSource?) {
        category.toString()
    }
}
