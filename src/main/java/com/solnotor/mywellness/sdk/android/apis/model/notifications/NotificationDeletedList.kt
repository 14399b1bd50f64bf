package com.solnotor.mywellness.sdk.android.apis.model.notifications

/**
 * Reply of the delete call.
 */
data class NotificationDeletedList(
    val success: Boolean = false
)
