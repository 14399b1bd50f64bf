/*
 * Models a saved payment method as nested value classes: optional billing details with an optional
 * postal address, and an optional card summary. Every field has a default, so an empty instance
 * needs no arguments.
 */
package com.solnotor.mywellness.payments.local.model

data class PaymentMethod(
    var billingDetails: BillingDetails? = null,
    var card: Card? = null
) {

    data class BillingDetails(
        var email: String = "",
        var name: String = "",
        var phone: String = "",
        var address: Address? = null
    ) {

        data class Address(
            var city: String = "",
            var country: String = "",
            var line1: String = "",
            var line2: String = "",
            var postalCode: String = "",
            var state: String = ""
        )
    }

    data class Card(
        var brand: String = "",
        var expMonth: Int = 0,
        var expYear: Int = 0,
        var last4digits: Int = 0
    )

}
