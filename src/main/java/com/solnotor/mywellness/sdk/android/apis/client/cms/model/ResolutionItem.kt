package com.solnotor.mywellness.sdk.android.apis.client.cms.model

/**
 * One size of a picture or video: its resolution label (e.g. "640x640") and its full url.
 */
data class ResolutionItem(
    val resolution: String? = null,
    val fullUrl: String? = null,
)
