package com.solnotor.mywellness.sdk.android.apis.client.cms.model

/**
 * Body of an event booking: the role the user books with (an [EventType] name).
 */
data class EventBookRequest(
    val role: String,
)
