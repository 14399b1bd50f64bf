/*
 * Records one facility visit with its check-in and check-out times, and decides whether the user
 * is checked in at this moment and whether the cached record is stale.
 */
package com.solnotor.mywellness.v2.data.facility.local.model

import android.text.format.DateUtils
import com.solnotor.mywellness.contextutil.addCalendarField
import java.util.Calendar
import java.util.Date

data class FacilityVisitLog(
    var facilityId: String = "",
    var chainFacilityId: String = "",
    var facilityName: String = "",
    var checkInDate: Date? = null,
    var checkOutDate: Date? = null,
    var partitionDate: Int = 0,
    var lastUpdate: Date? = null
) {

    fun isCheckedInNow(): Boolean {
        return this.checkInDate?.let {
            val input: Date = it
            val now = Calendar.getInstance().time
            // Only a check-in dated today counts, so a visit still open from yesterday gives
            // false.
            if (DateUtils.isToday(input.time)) {
                // When there is no check-out yet, the visit counts as open up to the current
                // moment.
                val endDate = this.checkOutDate ?: Calendar.getInstance().time
                (now >= input && now <= endDate)
            } else {
                false
            }
        } ?: false
    }

    // Expired when the last update is more than one minute old, or missing
    fun isExpired() : Boolean {
        return lastUpdate?.let { Date(it.time) }?.let {
            it.addCalendarField(Calendar.MINUTE, 1)
            it.before(Calendar.getInstance().time)
        } ?: true
    }
}
