/*
 * Holds an amount, currency and type; recurring is non-null only for repeating prices, giving
 * interval and count.
 */
package com.solnotor.mywellness.payments.local.model

data class Price(
    var amount: Int,
    var currency: String,
    var type: String,
    var recurring: Recurring?
) {

    data class Recurring(
        var interval: String = "",
        var intervalCount: Int = 0
    )

}
