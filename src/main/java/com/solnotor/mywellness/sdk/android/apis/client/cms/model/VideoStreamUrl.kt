package com.solnotor.mywellness.sdk.android.apis.client.cms.model

/**
 * The url a VOD is streamed from.
 */
data class VideoStreamUrl(
    val url: String? = null,
)
