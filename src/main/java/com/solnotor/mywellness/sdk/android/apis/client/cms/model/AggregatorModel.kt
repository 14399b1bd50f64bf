package com.solnotor.mywellness.sdk.android.apis.client.cms.model

import com.squareup.moshi.JsonClass

/**
 * One aggregator of a content box; read by [AggregatorModelJsonAdapter].
 */
@JsonClass(generateAdapter = true)
data class AggregatorModel(
    val id: String? = null,
    val label: String? = null,
    val contentType: String? = null,
    val position: Int? = null,
    val sortList: List<String> = emptyList(),
    val staticContentsId: List<String> = emptyList(),
    val filters: AggregatorFilterModel? = null,
    val tags: List<String> = emptyList(),
)
