package com.solnotor.mywellness.sdk.android.apis.client.meet.model

/**
 * Body of the join call.
 */
data class JoinRequest(
    val join: AttendeeJoin
)
