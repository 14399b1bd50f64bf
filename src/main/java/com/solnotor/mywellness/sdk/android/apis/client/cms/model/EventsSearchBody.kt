package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonClass

/**
 * Body of an events search: the channels and the partition days (yyyyMMdd) from and to.
 */
@JsonClass(generateAdapter = true)
data class EventsSearchBody(
    val channelIds: List<String>,
    val dateFrom: Int,
    val dateTo: Int,
)
