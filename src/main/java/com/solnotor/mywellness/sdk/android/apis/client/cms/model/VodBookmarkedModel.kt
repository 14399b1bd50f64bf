package com.solnotor.mywellness.sdk.android.apis.client.cms.model

/**
 * A VOD bookmarked by the current user.
 */
data class VodBookmarkedModel(
    val vodId: String? = null,
)
