package com.solnotor.mywellness.sdk.android.apis.client.cms.model

/**
 * The current user's bookings of live events in a date range.
 */
data class EventBooking(
    val events: List<EventModel>? = null,
)
