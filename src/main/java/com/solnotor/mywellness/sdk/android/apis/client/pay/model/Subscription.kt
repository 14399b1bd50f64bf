/*
 * Holds a subscription as an immutable data class where every property has a default, so any
 * subset can be set by name. Strings and lists default to empty, dates, price and payment method
 * to null, and intervalCount to zero.
 */
package com.solnotor.mywellness.sdk.android.apis.client.pay.model

import java.util.Date

/**
 * Since all twenty parameters have defaults, Kotlin also generates a no-argument JVM constructor,
 * and equals, hashCode and copy cover every property.
 */
data class Subscription(val id: String = "",
                        val userId: String = "",
                        val facilityId: String = "",
                        val subscriptionId: String = "",
                        val status: String = "",
                        val startDate: Date? = null,
                        val currentPeriodStart: Date? = null,
                        val currentPeriodEnd: Date? = null,
                        val expirationTime: Date? = null,
                        val name: String = "",
                        val description: String = "",
                        val images: List<String> = emptyList(),
                        val price: Price? = null,
                        val currency: String = "",
                        val interval: String = "",
                        val intervalCount: Int = 0,
                        val trialStart: Date? = null,
                        val trialEnd: Date? = null,
                        val paymentMethod: PaymentMethod? = null,
                        val permissions: List<Permission> = emptyList()
)
