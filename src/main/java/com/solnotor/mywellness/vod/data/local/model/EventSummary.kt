/*
 * Lighter form of an event with every field defaulted, so it can be built with no arguments. It
 * carries start and planned end dates and reports whether the event has ended.
 */
package com.solnotor.mywellness.vod.data.local.model

import java.util.Calendar
import java.util.Date

class EventSummary(
    val id: String = "",
    val title: String = "",
    val channelId: String = "",
    val timezone: String = "",
    val image: List<Image> = listOf(),
    val trainerId: String = "",
    val tags: List<String> = listOf(),
    val categoriesId: List<String> = listOf(),
    val obscenity: Boolean = false,
    val liveFrom: String = "",
    val startTimestamp: Date? = null,
    val startPartitionDate: Int = 0,
    val plannedEnd: Date? = null,
    val endPartitionDate: Int = 0,
    val userBookingDetails: LocalUserBookingDetails? = null,
) {
    /**
     * A summary without a planned end is never ended.
     */
    val isEnded: Boolean
        get() = plannedEnd?.before(Calendar.getInstance().time) ?: false

}
