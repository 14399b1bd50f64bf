/*
 * Builds the checkout request body from a product id, customer details, a billing address and the
 * success and cancel urls.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

/**
 * Body of the checkout call: the product bought, the customer, the billing address and the pages
 * to return to.
 */
data class CheckoutBody(
    val product: Product,
    val customer: Customer,
    val billingAddress: BillingAddress,
    val successUrl: String,
    val cancelUrl: String
) {
    /**
     * The product is sent by id only.
     */
    data class Product(val id: String)

    /**
     * Customer and address fields may be null.
     */
    data class Customer(
        val name: String?,
        val surname: String?,
        val email: String?
    )

    data class BillingAddress(
        val address: String?,
        val city: String?,
        val zipCode: String?
    )
}
