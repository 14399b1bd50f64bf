/*
 * Holds one featured class of a facility, with its picture and video links, and judges from
 * lastUpdate whether this local copy is stale.
 */
package com.solnotor.mywellness.v2.data.facility.local.model

import com.solnotor.mywellness.contextutil.addCalendarField
import java.util.Calendar
import java.util.Date

data class FeaturedClass(
    var physicalActivityId: String = "",
    var name: String = "",
    var pictureUrl: String = "",
    var videoUrl: String = "",
    var isSuggested : Boolean = false,
    var facilityId: String = "",
    var lastUpdate: Date? = null
) {
    // Expired when the last update is more than one day old, or missing
    fun isExpired() : Boolean {
        // The day is added to a new Date built from lastUpdate, not to the stored field object.
        return lastUpdate?.let { Date(it.time) }?.let {
            it.addCalendarField(Calendar.DATE, 1)
            it.before(Calendar.getInstance().time)
        } ?: true
    }
}
