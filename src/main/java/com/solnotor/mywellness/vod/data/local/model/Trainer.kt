package com.solnotor.mywellness.vod.data.local.model

/**
 * Represents all of the Trainer information
 */
data class Trainer(
    val userId: String,
    val staffId: String,
    val name: String,
    val surname: String,
    val images: List<Image>,
    val videoCoverImages: List<Image>,
    val quote: String,
    val video: String,
    val biography: String,
    val music: Song?,
    val channelId: String,
    val imgUrl: String?
) {
    /**
     * Returns the first non-blank 640x640 image URL of the trainer
     * @return the 640x640 image URL, or an empty string if there is none
     */
    fun getImageUrl640(): String {
        // Images are tried in list order, so an earlier image without a usable 640x640 URL is
        // skipped rather than ending the search.
        return images.firstNotNullOfOrNull { image ->
            val url = image.getUrlByResolution("640x640")
            // Blank URLs count as missing, so an image with only whitespace falls through to the
            // next one.
            if (!url.isNullOrBlank()) url else null
        } ?: ""
    }
}
