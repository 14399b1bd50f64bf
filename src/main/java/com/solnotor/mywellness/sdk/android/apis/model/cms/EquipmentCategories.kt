/*
 * Mirrors the equipment search reply as nested types: Data wraps the equipment list, each
 * Equipment holds its Images, and each Image lists its Resolution URLs.
 */
package com.solnotor.mywellness.sdk.android.apis.model.cms

/**
 * Reply of the equipment search: the facility's equipment with its category, pictures, positions
 * on the floor plan and tags.
 */
data class EquipmentCategories(
    val data: Data? = null
) {
    data class Data(
        val equipments: List<Equipment>? = null
    ) {
        /**
         * The lists default to empty when the constructor is called without them, while the text
         * fields default to null.
         */
        data class Equipment(
            val name: String? = null,
            val code: String? = null,
            val description: String? = null,
            val category: String? = null,
            val images: List<Image> = emptyList(),
            val positions: List<Double> = emptyList(),
            val tags: List<String> = emptyList()
        )

        data class Image(
            val resolutions: List<Resolution> = emptyList()
        )

        /**
         * url may be null even when the resolution itself is present.
         */
        data class Resolution(
            val url: String? = null
        )
    }
}
