/*
 * Mutable equipment record. It can be built empty or mapped from a CMS equipment entry. The
 * mapping turns each null text field into an empty string.
 */
package com.solnotor.mywellness.cms.storage.model

import com.solnotor.mywellness.sdk.android.apis.model.cms.EquipmentCategories

open class CmsEquipment {

    var name: String = ""
    var code: String = ""
    var description: String = ""
    var category: String = ""
    var imageUrl: String = ""
    var sortOrder: Int? = null
    var quantity: Int? = null
    var positions: MutableList<Int> = mutableListOf()
    var tags: MutableList<String> = mutableListOf()

    constructor() {}

    constructor(source: EquipmentCategories.Data.Equipment) {
        name = source.name ?: ""
        code = source.code ?: ""
        description = source.description ?: ""
        category = source.category ?: ""
        // Takes the URL of the first resolution of the first image, or an empty string if either
        // list is empty.
        imageUrl = source.images.firstOrNull()?.resolutions?.firstOrNull()?.url ?: ""

        // Each position is converted with toInt. sortOrder and quantity are not set by this
        // constructor and stay null.
        for (position in source.positions) {
            positions.add(position.toInt())
        }
        for (tag in source.tags) {
            tags.add(tag)
        }
    }

}
