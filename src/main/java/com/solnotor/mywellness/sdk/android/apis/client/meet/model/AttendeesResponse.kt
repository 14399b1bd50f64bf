package com.solnotor.mywellness.sdk.android.apis.client.meet.model

/**
 * Data of the attendees reply.
 */
data class AttendeesResponse(
    val attendees: List<Attendee> = emptyList()
)
