package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonClass

/**
 * A box of the VOD home page with the aggregators it shows; read by [ContentBoxModelJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class ContentBoxModel(
    val id: String? = null,
    val channelId: String? = null,
    val title: String? = null,
    val subTitle: String? = null,
    val image: List<ImageItem> = emptyList(),
    val video: String? = null,
    val tags: List<String> = emptyList(),
    val aggregators: List<AggregatorModel> = emptyList(),
)
