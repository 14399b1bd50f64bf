package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductGroup
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId
import com.squareup.moshi.JsonClass

/**
 * A clip card on sale (read by AvailableClipcardsItemJsonAdapter).
 */
@JsonClass(generateAdapter = true)
data class AvailableClipcardsItem(
    val productId: ProductId? = null,
    val name: String? = null,
    val normalPrice: Double? = null,
    val price: Double? = null,
    val clips: Int? = null,
    val validPeriodLength: Int? = null,
    val validPeriodLengthUnit: String? = null,
    val productGroups: List<ProductGroup>? = null,
    val description: String? = null
)
