package com.solnotor.mywellness.sdk.android.apis.client.meet.model

import com.squareup.moshi.Json

/**
 * The media server addresses of a meeting.
 */
data class MediaPlacement(
    @Json(name = "AudioFallbackUrl") val audioFallbackUrl: String = "",
    @Json(name = "AudioHostUrl") val audioHostUrl: String = "",
    @Json(name = "SignalingUrl") val signalingUrl: String = "",
    @Json(name = "TurnControlUrl") val turnControlUrl: String = ""
)
