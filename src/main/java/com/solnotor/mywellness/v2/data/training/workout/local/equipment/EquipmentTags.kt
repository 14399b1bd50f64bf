package com.solnotor.mywellness.v2.data.training.workout.local.equipment

import com.solnotor.mywellness.contextutil.addCalendarField

import java.util.Calendar
import java.util.Date
import java.util.LinkedList

data class EquipmentTags(
        val id: Int = 1,
        val tags: LinkedHashMap<String, LinkedList<Int>> = LinkedHashMap(),
        val strengthEqCodesWithActiveNFC: List<Int> = emptyList(),
        val lastUpdate: Date? = null
) {
    // Expired when never updated or when the last update is more than a month old
    val isExpired: Boolean
        get() {
            // A null lastUpdate skips this block and falls through to true.
            (lastUpdate?.clone() as Date?)?.apply {
                addCalendarField(Calendar.MONTH, 1)
                // Shifts a copy of lastUpdate by one month and compares it with now, so an update on Jan 10
                // counts as expired after Feb 10.
                return before(Calendar.getInstance().time)
            }
            return true
        }
}
