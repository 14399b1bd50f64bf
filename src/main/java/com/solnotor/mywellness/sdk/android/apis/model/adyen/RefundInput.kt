package com.solnotor.mywellness.sdk.android.apis.model.adyen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Refunds an amount of an earlier payment (read by RefundInputJsonAdapter).
 */
@JsonClass(generateAdapter = true)
data class RefundInput(
    val originalReference: String,
    @Json(name = "modificationAmountMD")
    val modificationAmount: Amount,
    val merchantAccount: String
)
