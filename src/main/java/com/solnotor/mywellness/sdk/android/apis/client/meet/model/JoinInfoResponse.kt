package com.solnotor.mywellness.sdk.android.apis.client.meet.model

/**
 * Data of the join reply.
 */
data class JoinInfoResponse(
    val joinInfo: JoinInfo? = null
)
