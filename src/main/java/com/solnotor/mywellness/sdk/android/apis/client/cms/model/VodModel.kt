package com.solnotor.mywellness.sdk.android.apis.client.cms.model

/**
 * A video on demand of a channel; dates are "yyyy-MM-dd HH:mm:ss" strings in UTC.
 */
data class VodModel(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val channelId: String? = null,
    val images: List<ImageItem> = emptyList(),
    val categoriesId: List<String> = emptyList(),
    val tag: List<String> = emptyList(),
    val physicalActivityId: String? = null,
    val date: String? = null,
    val timezone: String? = null,
    val playlist: String? = null,
    val video: String? = null,
    val trainerId: String? = null,
    val obscenity: Boolean? = null,
    val duration: Int? = null,
    val isVisible: Boolean? = null,
    val originalEventId: String? = null,
    val startTimestamp: String? = null,
    val onAirEndTimestamp: String? = null,
    val totalUsages: Int? = null,
    val totalUsers: Int? = null,
    val avgRating: Float? = null,
    val ratedBy: Int? = null,
    val liveFrom: String? = null,
    val language: String? = null,
    val supportedLanguages: List<String> = emptyList(),
    val entityType: String? = null,
    val videos: List<VideoFile> = emptyList(),
)
