/*
 * Holds one facility staff member, optionally with its user profile, and judges from lastUpdate
 * whether this local copy is stale.
 */
package com.solnotor.mywellness.v2.data.facility.local.model

import com.solnotor.mywellness.contextutil.addCalendarField
import java.util.Calendar
import java.util.Date

data class FacilityStaff(
    var id: String = "",
    var userId: String = "",
    var user: FacilityUser? = null,
    var description: String = "",
    var facilityId: String = "",
    var mainPicture: String = "",
    var payOff: String = "",
    var lastUpdate: Date? = null
) {
    // Expired when the last update is more than one day old, or missing
    fun isExpired() : Boolean {
        return lastUpdate?.let { Date(it.time) }?.let {
            it.addCalendarField(Calendar.DATE, 1)
            // A lastUpdate of Monday 09:00 shifts to Tuesday 09:00, and at Tuesday 09:01 that is
            // before now, so the record is expired.
            it.before(Calendar.getInstance().time)
        } ?: true
    }
}
