/*
 * Maps a subscription's payment method into billing details with an optional address, and a card.
 * Missing strings default to empty and missing numbers to 0.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

/**
 * The payment method of a subscription: billing details and card.
 */
data class PaymentMethod(
    val billingDetails: BillingDetails? = null,
    val card: Card? = null
) {
    /**
     * Address stays null when the reply has none; its fields are empty strings when absent.
     */
    data class BillingDetails(
        val email: String = "",
        val name: String = "",
        val phone: String = "",
        val address: Address? = null
    ) {
        data class Address(
            val city: String = "",
            val country: String = "",
            val line1: String = "",
            val line2: String = "",
            val postalCode: String = "",
            val state: String = ""
        )
    }

    /**
     * last4digits is an Int, so leading zeros are dropped: the digits 0042 come back as 42. The
     * expiry fields are 0 when absent.
     */
    data class Card(
        val brand: String = "",
        val expMonth: Int = 0,
        val expYear: Int = 0,
        val last4digits: Int = 0
    )
}
