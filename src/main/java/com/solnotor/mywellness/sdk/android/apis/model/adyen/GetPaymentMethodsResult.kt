/*
 * Models the payment-methods reply: groups and paymentMethods must be present, while
 * storedPaymentMethods may be null.
 */
package com.solnotor.mywellness.sdk.android.apis.model.adyen

import com.squareup.moshi.JsonClass

/**
 * The payment methods offered, grouped, and those the user has stored (read by
 * GetPaymentMethodsResultJsonAdapter).
 */
@JsonClass(generateAdapter = true)
data class GetPaymentMethodsResult(
    val groups: List<Group>,
    val paymentMethods: List<PaymentMethod>,
    val storedPaymentMethods: List<StoredPaymentMethod>?
) {
    /**
     * Group, PaymentMethod and StoredPaymentMethod declare no fields of their own.
     */
    class Group

    class PaymentMethod

    class StoredPaymentMethod
}
