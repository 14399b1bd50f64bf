package com.solnotor.mywellness.sdk.android.apis.client.cms.model

/**
 * One page of a content aggregator's items.
 */
data class ContentAggregatorModel(
    val id: String? = null,
    val items: List<ContentAggregationsEntity> = emptyList(),
)
