// Stand-in for the meeting SDK's media placement (the SDK is not served).
package com.amazonaws.services.chime.sdk.meetings.session

data class MediaPlacement(
    val AudioFallbackUrl: String,
    val AudioHostUrl: String,
    val SignalingUrl: String,
    val TurnControlUrl: String
)
