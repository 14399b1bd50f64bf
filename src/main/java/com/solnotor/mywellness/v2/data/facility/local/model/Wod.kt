/*
 * Holds one Wod entry's fields, each with a default, and decides from lastUpdate whether the entry
 * is stale.
 */
package com.solnotor.mywellness.v2.data.facility.local.model

import com.solnotor.mywellness.contextutil.addCalendarField
import java.util.Calendar
import java.util.Date

data class Wod(
    var id: String = "",
    var name: String = "",
    var partitionDate: Int = 0,
    var startDate: Int = 0,
    var endDate: Int = 0,
    var eventTypeId: String = "",
    var facilityName: String = "",
    var facilityId: String = "",
    var chainId: String = "",
    var pictureUrl: String = "",
    var instructions: String = "",
    var performedActivityId: String = "",
    var idCr: Int = 0,
    var lastUpdate: Date? = null
) {
    fun isExpired(): Boolean {
        // A null lastUpdate counts as expired. The copy means the shift on the next line acts on a
        // separate Date, not on the lastUpdate field.
        val lastUpdateDate = lastUpdate?.let { Date(it.time) } ?: return true
        lastUpdateDate.addCalendarField(Calendar.DATE, 1)

        val currentDate = Calendar.getInstance()

        // Uses a strict comparison. For example, lastUpdate at 09:00 Monday moved one calendar day
        // gives 09:00 Tuesday, so at exactly 09:00 Tuesday the entry is not yet expired.
        return lastUpdateDate.before(currentDate.time)
    }
}
