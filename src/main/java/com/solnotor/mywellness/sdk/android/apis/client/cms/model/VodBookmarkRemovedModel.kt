package com.solnotor.mywellness.sdk.android.apis.client.cms.model

/**
 * Reply to a bookmark removal: the VOD no longer bookmarked.
 */
data class VodBookmarkRemovedModel(
    val vodId: String? = null,
)
