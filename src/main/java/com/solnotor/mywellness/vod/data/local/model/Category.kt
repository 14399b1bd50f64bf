package com.solnotor.mywellness.vod.data.local.model

/**
 * Modelo de categoría de la capa de datos local.
 *
 * Expone [imageUrl] calculado a partir de [image].
 */
data class Category(
    var id: String,
    var name: String,
    /** Tipo funcional de categoría. */
    var type: String,
    var image: List<Image>,
    var channelId: String,
    var orderIndex: Int,
    val categoriesId: List<String>,
    val isMacro: Boolean,
) {
    /** URL preferida con resolución 960x960; fallback al primer elemento. */
    val imageUrl: String
        get() {
            for (img in image) {
                // Any image offering a non-blank 960x960 URL wins, checked in list order, before
                // any smallest fallback.
                val candidate = img.getUrlByResolution("960x960")
                if (!candidate.isNullOrBlank()) return candidate
            }
            // Only the first image's smallest URL is tried; an empty list yields an empty string.
            return image.firstOrNull()?.smallestUrl.orEmpty()
        }
}
