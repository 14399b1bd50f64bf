package com.solnotor.mywellness.sdk.android.apis.client.cms.model

/**
 * A trainer of a channel, as listed by the cms service.
 */
data class TrainerModel(
    val userId: String? = null,
    val staffId: String? = null,
    val name: String? = null,
    val surname: String? = null,
    val images: List<ImageItem> = emptyList(),
    val videoCoverImages: List<ImageItem> = emptyList(),
    val quote: String? = null,
    val video: String? = null,
    val biography: String? = null,
    val music: SongModel? = null,
    val channelId: String? = null,
    val imgUrl: String? = null,
)
