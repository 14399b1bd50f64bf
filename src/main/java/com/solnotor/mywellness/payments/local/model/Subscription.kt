package com.solnotor.mywellness.payments.local.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A user's subscription as stored in the payments database; dates, price, payment method and
 * permissions go through the database converters.
 */
@Entity
data class Subscription(
    @PrimaryKey
    @ColumnInfo(name = "id")
    var entityId: String = "",
    var userId: String = "",
    var facilityId: String = "",
    var subscriptionId: String = "",
    var status: String = "",
    var startDate: Date? = null,
    var currentPeriodStart: Date? = null,
    var currentPeriodEnd: Date? = null,
    var expirationTime: Date? = null,
    var name: String = "",
    var description: String = "",
    var images: List<String> = listOf(),
    var price: Price? = null,
    var currency: String = "",
    var interval: String = "",
    var intervalCount: Int = 0,
    var trialStart: Date? = null,
    var trialEnd: Date? = null,
    var paymentMethod: PaymentMethod? = null,
    var permissions: List<Permission> = listOf()
)
