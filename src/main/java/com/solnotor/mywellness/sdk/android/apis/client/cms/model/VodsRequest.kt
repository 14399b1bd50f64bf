package com.solnotor.mywellness.sdk.android.apis.client.cms.model

/**
 * Body of a VOD search.
 */
data class VodsRequest(
    val categoryIds: List<String>,
    val tags: List<String>,
    val offset: Int,
    val limit: Int,
    val minPublishingDate: String? = null,
    val maxPublishingDate: String? = null,
    val minDuration: Int? = null,
    val maxDuration: Int? = null,
    val trainerId: Int? = null,
)
