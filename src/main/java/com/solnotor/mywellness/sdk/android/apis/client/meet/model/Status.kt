package com.solnotor.mywellness.sdk.android.apis.client.meet.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * The live session state of a meeting (read by StatusJsonAdapter): its phase ("Started",
 * "Closed" ...), timing and the meeting's media data.
 */
@JsonClass(generateAdapter = true)
data class Status(
    val sessionId: String = "",
    val calendarEventId: String = "",
    val preStartDate: Date? = null,
    val phase: String = "",
    val muted: Boolean = false,
    val secondsFromStart: Int = 0,
    val startDate: Date? = null,
    val plannedStartDate: Date? = null,
    val endDate: Date? = null,
    @Json(name = "MeetingId") val meetingId: String = "",
    @Json(name = "ExternalMeetingId") val externalMeetingId: String = "",
    @Json(name = "MediaRegion") val mediaRegion: String = "",
    @Json(name = "MediaPlacement") val mediaPlacement: MediaPlacement? = null
) {
    /** The session phase, as the screens name it. */
    val status: String get() = phase
}
