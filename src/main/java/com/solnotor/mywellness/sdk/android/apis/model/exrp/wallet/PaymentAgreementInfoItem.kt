package com.solnotor.mywellness.sdk.android.apis.model.exrp.wallet

import com.solnotor.mywellness.sdk.android.apis.model.exrp.product.ProductId
import com.squareup.moshi.JsonClass

/**
 * One of a person's payment agreements (read by PaymentAgreementInfoItemJsonAdapter).
 */
@JsonClass(generateAdapter = true)
data class PaymentAgreementInfoItem(
    val reference: String = "",
    val paymentType: String? = null,
    val active: String = "",
    val pending: String = "",
    val valid: String = "",
    val bankInfo: BankInfo? = null,
    val paymentAgreementKey: ProductId? = null,
    val defaultAgreement: String = "",
    val paymentCycle: PaymentCycle? = null
)
