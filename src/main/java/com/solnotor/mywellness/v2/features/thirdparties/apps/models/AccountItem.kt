/*
 * Holds one account row's data, with type 0 by default. createDescriptionItem builds the type-1
 * row for its description, turning null into empty.
 */
package com.solnotor.mywellness.v2.features.thirdparties.apps.models

class AccountItem(val itemType: Int = 0, descriptionType: Int = 1): ThirdPartiesApp {

    override val type: Int
        get() = itemType

    var code: String? = null
    var iconRes: Int = 0
    var description: String? = null
    var connectUrl: String? = null
    var disconnectUrl: String? = null
    /**
     * The adapter sets this while the account's description row sits below it, which blocks a
     * second insert.
     */
    var expanded: Boolean = false
    var connected: Boolean = false
    var pending: Boolean = false

    fun createDescriptionItem(): ThirdPartiesApp {
        val item = DescriptionItem()
        item.description = description.orEmpty()
        return item
    }
}
