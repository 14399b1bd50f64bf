package com.solnotor.mywellness.sdk.android.apis.model.adyen

import com.squareup.moshi.JsonClass

/**
 * Asks which payment methods a merchant offers for a country and amount (read by
 * GetPaymentMethodsInputJsonAdapter).
 */
@JsonClass(generateAdapter = true)
data class GetPaymentMethodsInput(
    val merchantAccount: String,
    val countryCode: String,
    val amount: Amount,
    val channel: String = "Android"
)
