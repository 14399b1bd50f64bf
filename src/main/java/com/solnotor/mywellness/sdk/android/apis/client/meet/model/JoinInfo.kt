/*
 * Maps the join reply into a meeting and this attendee's credentials; the @Json names match the
 * reply's capitalised keys.
 */
package com.solnotor.mywellness.sdk.android.apis.client.meet.model

import com.squareup.moshi.Json

/**
 * What joining a meeting hands back: the meeting and this user's attendee credentials.
 */
data class JoinInfo(
    @Json(name = "Meeting") val meeting: Meeting? = null,
    @Json(name = "Attendee") val attendee: AttendeeInfo? = null
) {
    /**
     * The join token sits beside the attendee and external user ids.
     */
    data class AttendeeInfo(
        @Json(name = "AttendeeId") val attendeeId: String = "",
        @Json(name = "ExternalUserId") val externalUserId: String = "",
        @Json(name = "JoinToken") val joinToken: String = ""
    )
}
