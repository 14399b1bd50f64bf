// Stand-in for the meeting SDK's meeting description (the SDK is not served).
package com.amazonaws.services.chime.sdk.meetings.session

data class Meeting(
    val ExternalMeetingId: String?,
    val MediaPlacement: MediaPlacement,
    val MediaRegion: String,
    val MeetingId: String
)
