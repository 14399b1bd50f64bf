package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductItem
import com.squareup.moshi.JsonClass

/**
 * A subscription on sale, with its prices (read by AvailableSubscriptionItemJsonAdapter).
 */
@JsonClass(generateAdapter = true)
data class AvailableSubscriptionItem(
    val productId: ProductId? = null,
    val name: String = "",
    val bindingPeriodLength: Int? = null,
    val creationNormalPrice: Double? = null,
    val creationPrice: Double? = null,
    val creationSponseredAmount: Double? = null,
    val periodPrice: Double? = null,
    val periodNormalPrice: Double? = null,
    val periodLength: Int? = null,
    val periodSponseredAmount: Double? = null,
    val periodUnit: String? = null,
    val proRataPrice: Double? = null,
    val proRataSponsoredAmount: Double? = null,
    val product: ProductItem? = null
)
