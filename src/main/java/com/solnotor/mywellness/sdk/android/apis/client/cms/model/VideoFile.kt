package com.solnotor.mywellness.sdk.android.apis.client.cms.model

/**
 * One video file of a VOD, in the sizes it is served in.
 */
data class VideoFile(
    val format: String? = null,
    val baseUrl: String? = null,
    val resolutions: List<ResolutionItem> = emptyList(),
)
