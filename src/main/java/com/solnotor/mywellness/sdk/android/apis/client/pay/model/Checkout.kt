package com.solnotor.mywellness.sdk.android.apis.client.pay.model

/**
 * A checkout session opened for a product; its ids make up the payment page address.
 */
data class Checkout(
    val sessionId: String = "",
    val connectedAccountId: String = ""
)
