/*
 * Holds one scheduled or streamed event with its images, categories and timing. It decides from
 * its dates whether it has started and whether it can still be offered, given the full category
 * list.
 */
package com.solnotor.mywellness.vod.data.local.model

import com.solnotor.mywellness.contextutil.addMinutes
import com.solnotor.mywellness.contextutil.isYesterday
import java.util.Calendar
import java.util.Date

data class Event(
    val id: String,
    val title: String,
    val description: String,
    val channelId: String,
    val timezone: String,
    val image: List<Image>,
    val playlist: String,
    val video: String,
    val obscenity: Boolean,
    val tags: List<String>,
    val isVisible: Boolean,
    val automaticStreaming: Boolean,
    val physicalActivityId: String,
    val categoriesId: List<String>,
    val statusStreaming: String,
    val liveFrom: String,
    val isRecordedVideo: Boolean,
    val language: String,
    val entityType: String,
    val raceId: String,
    val startTimestamp: Date?,
    val plannedStart: Date?,
    val plannedStartPartitionDate: Int,
    val plannedEnd: Date?,
    val plannedEndPartitionDate: Int,
    val trainerId: String,
    val bookedCount: Int,
    val userBookingDetails: LocalUserBookingDetails?,
) {
    /**
     * An actual start timestamp wins over the planned start; the result is null only when neither
     * is set.
     */
    fun getStartTime(): Date? = startTimestamp ?: plannedStart
    /**
     * An event with no start date counts as not started.
     */
    fun isStarted(): Boolean = getStartTime()?.before(Calendar.getInstance().time) ?: false

    // Unavailable once ended, if planned for yesterday, or once half of its duration has passed
    fun isAvailableFor(categories: List<Category>): Boolean {
        val now = Calendar.getInstance().time
        plannedEnd?.run {
            if (this.before(now)) return false
        }
        plannedStart?.run {
            if (isYesterday(this)) return false
            // The duration is the name of the first "Duration" category whose id this event lists;
            // a name that does not parse as whole minutes skips the half-duration check.
            categories.find { it.type == "Duration" && this@Event.categoriesId.contains(it.id) }?.name?.let { durationString ->
                durationString.toIntOrNull()?.let {
                    val date = Date(this.time)
                    // This adds half the minutes, using integer division. A "45" duration with a
                    // 10:00 start gives 10:22, so the event is unavailable from then on.
                    addMinutes(date, it / 2)
                    if (date.before(now)) {
                        return false
                    }
                }

            }
        }
        return true
    }
}
