package com.solnotor.mywellness.sdk.android.apis.client.cms.model

/**
 * The current user's booking of a live event; the times are UTC strings.
 */
data class UserBookingDetails(
    val bookedOnUtc: String? = null,
    val reminderOnUtc: String? = null,
    val status: String? = null,
    val success: Boolean? = null,
    val userId: String? = null,
    val waitingListOnUtc: String? = null,
)
