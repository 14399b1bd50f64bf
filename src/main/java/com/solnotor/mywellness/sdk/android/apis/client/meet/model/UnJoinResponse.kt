package com.solnotor.mywellness.sdk.android.apis.client.meet.model

/**
 * Data of the unjoin reply.
 */
data class UnJoinResponse(
    val success: Boolean = false
)
