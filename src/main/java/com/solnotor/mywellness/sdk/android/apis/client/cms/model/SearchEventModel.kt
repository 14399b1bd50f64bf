package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonClass

/**
 * An event found by an events search; read by [SearchEventModelJsonAdapter]. Dates are
 * "yyyy-MM-dd HH:mm:ss" strings in UTC.
 */
@JsonClass(generateAdapter = true)
data class SearchEventModel(
    val id: String? = null,
    val title: String? = null,
    val channelId: String? = null,
    val timezone: String? = null,
    val image: List<ImageItem> = emptyList(),
    val trainerUserId: String? = null,
    val tags: List<String?> = emptyList(),
    val categoryIds: List<String?> = emptyList(),
    val isParticipant: Boolean? = null,
    val liveFrom: String? = null,
    val plannedStart: String? = null,
    val plannedEnd: String? = null,
    val bookedCount: Int? = null,
    val userBookingDetails: UserBookingDetails? = null,
)
