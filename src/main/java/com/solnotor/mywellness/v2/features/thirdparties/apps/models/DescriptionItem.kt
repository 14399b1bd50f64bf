/*
 * Holds the text of a description row, whose type defaults to 1.
 */
package com.solnotor.mywellness.v2.features.thirdparties.apps.models

class DescriptionItem(accountType: Int = 0, val itemType: Int = 1): ThirdPartiesApp {

    override val type: Int
        get() = itemType

    var description: String? = null
}
