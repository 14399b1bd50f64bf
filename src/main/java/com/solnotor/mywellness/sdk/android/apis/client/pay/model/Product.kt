package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import com.squareup.moshi.JsonClass

/**
 * A product sold by the facility (read by ProductJsonAdapter).
 */
@JsonClass(generateAdapter = true)
data class Product(
    val id: String = "",
    val facilityId: String = "",
    val name: String = "",
    val description: String = "",
    val images: List<String> = emptyList(),
    val actions: List<String> = emptyList(),
    val price: Price? = null,
    val permissions: List<Permission> = emptyList()
)
