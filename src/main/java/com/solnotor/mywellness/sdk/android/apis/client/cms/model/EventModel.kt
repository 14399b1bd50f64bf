package com.solnotor.mywellness.sdk.android.apis.client.cms.model

/**
 * A live event of a channel; dates are "yyyy-MM-dd HH:mm:ss" strings in UTC.
 */
data class EventModel(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val channelId: String? = null,
    val timezone: String? = null,
    val image: List<ImageItem> = emptyList(),
    val playlist: String? = null,
    val video: String? = null,
    val obscenity: Boolean? = null,
    val tags: List<String> = emptyList(),
    val isVisible: Boolean? = null,
    val automaticStreaming: Boolean? = null,
    val physicalActivityId: String? = null,
    val categoriesId: List<String> = emptyList(),
    val statusStreaming: String? = null,
    val liveFrom: String? = null,
    val isRecordedVideo: Boolean? = null,
    val language: String? = null,
    val entityType: String? = null,
    val raceId: String? = null,
    val startTimestamp: String? = null,
    val plannedStart: String? = null,
    val plannedEnd: String? = null,
    val trainerId: String? = null,
    val bookedCount: Int? = null,
    val userBookingDetails: UserBookingDetails? = null,
)
