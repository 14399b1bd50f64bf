package com.solnotor.mywellness.sdk.android.apis.client.meet.model

import com.squareup.moshi.Json

/**
 * A meeting of the meeting service: its ids, media region and media server addresses.
 */
data class Meeting(
    @Json(name = "MeetingId") val meetingId: String = "",
    @Json(name = "ExternalMeetingId") val externalMeetingId: String = "",
    @Json(name = "MediaRegion") val mediaRegion: String = "",
    @Json(name = "MediaPlacement") val mediaPlacement: MediaPlacement? = null
)
