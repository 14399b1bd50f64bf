package com.solnotor.mywellness.sdk.android.apis.model.mywellness.accountReceivable

import com.solnotor.mywellness.sdk.android.apis.model.mywellness.AccountReceivableTypes
import com.squareup.moshi.JsonClass

/**
 * Records an amount on a member's account (read by CreateAccountReceivableTransactionJsonAdapter).
 */
@JsonClass(generateAdapter = true)
data class CreateAccountReceivableTransaction(
    val externalId: String = "",
    val amount: Double = 0.0,
    val accountGlobalId: String = "",
    val comment: String = "",
    val accountReceivableType: AccountReceivableTypes = AccountReceivableTypes()
)
