package com.solnotor.mywellness.sdk.android.apis.model.notifications

/**
 * Reply of the mark-as-read call.
 */
data class NotificationUpdatedList(
    val success: Boolean = false
)
