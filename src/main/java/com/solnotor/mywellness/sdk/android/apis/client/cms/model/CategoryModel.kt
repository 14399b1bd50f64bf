package com.solnotor.mywellness.sdk.android.apis.client.cms.model

/**
 * A VOD category of a channel.
 */
data class CategoryModel(
    val id: String? = null,
    val name: String? = null,
    val type: String? = null,
    val image: List<ImageItem> = emptyList(),
    val channelId: String? = null,
    val orderIndex: Int? = null,
    val categoriesId: List<String> = emptyList(),
    val isMacro: Boolean? = null,
)
