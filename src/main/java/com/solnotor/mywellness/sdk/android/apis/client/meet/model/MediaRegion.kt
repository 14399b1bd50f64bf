package com.solnotor.mywellness.sdk.android.apis.client.meet.model

/**
 * The nearest media region, as the region lookup answers it.
 */
data class MediaRegion(
    val region: String? = null
)
