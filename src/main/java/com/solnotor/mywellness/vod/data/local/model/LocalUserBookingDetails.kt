package com.solnotor.mywellness.vod.data.local.model

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class LocalUserBookingDetails(
    val bookedOnUtc: String = "",
    val reminderOnUtc: String = "",
    val status: String = "",
    val success: Boolean = false,
    val userId: String = "",
    val waitingListOnUtc: String = ""
) {
    /**
     * The text names UserBookingDetails, not LocalUserBookingDetails, so logs show the shorter
     * class name.
     */
    override fun toString(): String =
        "UserBookingDetails(bookedOnUtc=$bookedOnUtc, reminderOnUtc=$reminderOnUtc, status=$status, success=$success, userId=$userId, waitingListOnUtc=$waitingListOnUtc)"
}
