package com.solnotor.mywellness.sdk.android.apis.client.meet.model

/**
 * Who joins a meeting, and the media region to use (saved for next time when saveMediaRegion).
 */
data class AttendeeJoin(
    val name: String,
    val surname: String,
    val email: String,
    val region: String,
    val saveMediaRegion: Boolean,
    val externalMeetingID: String?
)
