package com.solnotor.mywellness.sdk.android.apis.client.cms.model

/**
 * What an aggregator filters its contents by.
 */
data class AggregatorFilterModel(
    val categoryTypes: List<String> = emptyList(),
    val trainers: List<String> = emptyList(),
)
