/*
 * Maps a product price; for example, 1999 in a currency with cents means 19.99.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

/**
 * A product's price: amount in the currency's smallest unit, and its recurrence for subscriptions.
 */
data class Price(
    val amount: Int = 0,
    val currency: String = "",
    val type: String = "",
    val recurring: Recurring? = null
) {
    /**
     * Recurring is null for one-off prices; for a subscription it holds the interval and how many
     * of them each billing covers.
     */
    data class Recurring(
        val interval: String = "",
        val intervalCount: Int = 0
    )
}
