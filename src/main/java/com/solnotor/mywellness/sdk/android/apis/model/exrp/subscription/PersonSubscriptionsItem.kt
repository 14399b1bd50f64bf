package com.solnotor.mywellness.sdk.android.apis.model.exrp.subscription

import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId
import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductItem
import com.squareup.moshi.JsonClass

/**
 * One of a person's subscriptions (read by PersonSubscriptionsItemJsonAdapter).
 */
@JsonClass(generateAdapter = true)
data class PersonSubscriptionsItem(
    val subscriptionId: ProductId? = null,
    val product: ProductItem? = null,
    val bindingEndDate: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val billedUntilDate: String? = null,
    val personId: ProductId? = null,
    val paymentAgreementKey: ProductId? = null,
    val changeRestrictionEnabled: String? = null,
    val freeDays: String? = null,
    val price: String? = null,
    val state: String? = null,
    val subState: String? = null,
    val windowOfOpportunity: String? = null
)
