package com.solnotor.mywellness.sdk.android.apis.client.cms.model

/**
 * Paging of a content aggregator request.
 */
data class AggregatorContentsUriBody(
    val offset: Int,
    val limit: Int,
)
