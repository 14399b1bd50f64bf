/*
 * Immutable tile record in which every field except facilityId has a default; it checks its
 * lastUpdate against the clock through the shared addCalendarField helper with a one-hour step.
 */
package com.solnotor.mywellness.v2.data.user.local.model

import com.solnotor.mywellness.contextutil.addCalendarField
import java.util.Calendar
import java.util.Date
import java.util.UUID

data class FacilityTile(
    val id: String = UUID.randomUUID().toString(),
    val type: String = "",
    val isVisible: Boolean = true,
    val title: String = "",
    val description: String = "",
    val pictureUrl: String = "",
    val actionType: String = "",
    val action: String = "",
    val header: String = "",
    val position: Int = 0,
    val isClickable: Boolean = true,
    val facilityId: String,
    val promotionalPics: List<String> = arrayListOf(),
    val lastUpdate: Date = Date(),
    val descriptionSharingPage: String = "",
) {
    fun isLastUpdateBeforeNow(): Boolean {
        // The copy keeps the tile's own lastUpdate Date out of the helper call.
        val shifted = Date(lastUpdate.time)
        addCalendarField(shifted, Calendar.HOUR_OF_DAY, 1)
        val current = Calendar.getInstance()
        // This is a strict comparison, so a value of shifted equal to the current instant gives
        // false.
        return shifted.before(current.time)
    }
}
