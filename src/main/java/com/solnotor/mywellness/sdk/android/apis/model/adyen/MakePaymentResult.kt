/*
 * resultCode is the only required field; the reference, additional data, action and paymentData
 * may each be null.
 */
package com.solnotor.mywellness.sdk.android.apis.model.adyen

import com.squareup.moshi.JsonClass

/**
 * The reply to a payment: its result code, the payment's reference and, when the payment needs
 * one more step, the action to take (read by MakePaymentResultJsonAdapter).
 */
@JsonClass(generateAdapter = true)
data class MakePaymentResult(
    val resultCode: ResultCode,
    val pspReference: String?,
    val additionalData: AdditionalData?,
    val action: Action?,
    val paymentData: String?
) {
    /**
     * AdditionalData and Action declare no fields, so they are handed along whole.
     */
    class AdditionalData

    class Action
}
