/*
 * Room entity keyed by id, cached by PaymentsStorage. The lists and the nested Price are not
 * primitive columns, so Room can store them only through registered type converters.
 */
package com.solnotor.mywellness.payments.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Product(
    @PrimaryKey
    var id: String = "",
    var facilityId: String = "",
    var name: String = "",
    var description: String = "",
    var images: List<String> = listOf(),
    var actions: List<String> = listOf(),
    var price: Price? = null,
    var permissions: List<Permission> = listOf()
)
