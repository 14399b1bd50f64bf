package com.solnotor.mywellness.vod.data.local.model

data class Video(
    val format: String,
    val baseUrl: String,
    val resolutions: List<Resolution>
) {
    fun getSdUrl(): String? {
        // Only an exact lowercase "sd" matches; the first such resolution wins.
        return resolutions.find { it.resolution == "sd" }?.fullUrl
    }

    fun getHdUrl(): String? {
        return resolutions.find { it.resolution == "hd" }?.fullUrl
    }

    // Prefers the HD URL, falls back to SD, then to an empty string
    fun getPlaybackUrl(): String {
        // Callers never get null, but must treat an empty string as no playable video.
        return getHdUrl() ?: getSdUrl() ?: ""
    }
}
