/*
 * Holds one on-demand video's metadata, and every constructor parameter has a default, so an
 * instance can be built from any subset of fields. The helper methods read only the first entry of
 * videos or images. When that list is empty they fall back to an empty string, or to null for the
 * quality lookup.
 */
package com.solnotor.mywellness.vod.data.local.model

import java.util.Date

data class Vod(
    val id: String = "",
    val title: String = "",
    val description: String = "",
    val channelId: String = "",
    val images: List<Image> = emptyList(),
    val categoriesId: List<String> = emptyList(),
    val tag: List<String> = emptyList(),
    val physicalActivityId: String = "",
    val date: Date? = null,
    val timezone: String = "",
    val playlist: String = "",
    val video: String = "",
    val trainerId: String = "",
    val obscenity: Boolean = false,
    val duration: Int = 0,
    val isVisible: Boolean = false,
    val originalEventId: String = "",
    val startTimestamp: Date? = null,
    val onAirEndTimestamp: Date? = null,
    val totalUsages: Int = 0,
    val totalUsers: Int = 0,
    val avgRating: Float = 0f,
    val ratedBy: Int = 0,
    val liveFrom: String = "",
    val language: String = "",
    val supportedLanguages: List<String> = emptyList(),
    val entityType: String = "",
    val videos: List<Video> = emptyList()
) {
    // Helpers
    fun getPrimaryVideoUrl(): String {
        // Always returns a non-null String, unlike getVideoUrl.
        return videos.firstOrNull()?.getPlaybackUrl() ?: ""
    }

    /**
     * Any quality other than exactly "sd", including "SD", selects the HD URL.
     */
    fun getVideoUrl(quality: String): String? {
        return if (quality == "sd") {
            videos.firstOrNull()?.getSdUrl()
        } else {
            videos.firstOrNull()?.getHdUrl()
        }
    }

    fun getImageUrl(): String {
        return images.firstOrNull()?.mediumUrl ?: ""
    }

    fun getThumbnailUrl(): String {
        return images.firstOrNull()?.smallestUrl ?: ""
    }
}
