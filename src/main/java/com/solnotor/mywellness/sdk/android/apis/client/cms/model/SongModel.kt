package com.solnotor.mywellness.sdk.android.apis.client.cms.model

/**
 * The song a trainer picked.
 */
data class SongModel(
    val trackName: String? = null,
    val author: String? = null,
    val cover: String? = null,
    val url: String? = null,
)
