package com.solnotor.mywellness.sdk.android.apis.client.cms.model

/**
 * One picture of a CMS item, as the cms service sends it: a base url and the sizes it is served in.
 */
data class ImageItem(
    val format: String? = null,
    val baseUrl: String? = null,
    val resolutions: List<ResolutionItem> = emptyList(),
)
