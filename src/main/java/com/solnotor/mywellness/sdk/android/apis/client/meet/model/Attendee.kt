package com.solnotor.mywellness.sdk.android.apis.client.meet.model

/**
 * A meeting attendee as the service lists it: its external id, nickname and picture.
 */
data class Attendee(
    val externalId: String = "",
    val nickname: String = "",
    val pictureUrl: String = ""
)
