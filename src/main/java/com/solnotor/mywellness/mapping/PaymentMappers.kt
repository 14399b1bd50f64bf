package com.solnotor.mywellness.mapping

import com.solnotor.mywellness.payments.local.model.PaymentMethod as PaymentMethod2
import com.solnotor.mywellness.payments.local.model.Permission as Permission2
import com.solnotor.mywellness.payments.local.model.Price as Price2
import com.solnotor.mywellness.payments.local.model.Product as Product2
import com.solnotor.mywellness.payments.local.model.Subscription as Subscription2
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PaymentMethod
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Permission
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Price
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Product
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Subscription

//Maps an API billing address to the local model
fun PaymentMethod.BillingDetails.Address.toAddress(): PaymentMethod2.BillingDetails.Address {
    return PaymentMethod2.BillingDetails.Address(
            this.city,
            this.country,
            this.line1,
            this.line2,
            this.postalCode,
            this.state
    )
}

//Maps API billing details to the local model
fun PaymentMethod.BillingDetails.toBillingDetails(): PaymentMethod2.BillingDetails {
    // a() is nullable and goes last, so billing details without an address keep a null address.
    return PaymentMethod2.BillingDetails(
            this.email,
            this.name,
            this.phone,
            this.address?.toAddress()
    )
}

//Maps an API card to the local model
fun PaymentMethod.Card.toCard(): PaymentMethod2.Card {
    return PaymentMethod2.Card(
            this.brand,
            this.expMonth,
            this.expYear,
            this.last4digits
    )
}

//Maps an API payment method to the local model
fun PaymentMethod.toPaymentMethod(): PaymentMethod2 {
    // Either part may be null independently, and each null is carried through unchanged.
    return PaymentMethod2(
            this.billingDetails?.toBillingDetails(),
            this.card?.toCard()
    )
}

//Maps an API permission to the local model
fun Permission.toPermission(): Permission2 {
    return Permission2(
            this.name,
            this.permissions
    )
}

//Maps a list of API permissions to the local model
fun List<Permission>.toPermissions(): List<Permission2> {
    // Output keeps the input order and size, and an empty input gives an empty list.
    return map {
        it.toPermission()
    }
}

//Maps an API price to the local model
fun Price.toPrice(): Price2 {
    // Arguments are positional and follow Price2's constructor order, not the accessor names. Here
    // d() goes third and c() fourth, so swapping them would silently mix up fields. When c() is
    // null, Recurring stays null.
    return Price2(
            this.amount,
            this.currency,
            this.type,
            this.recurring?.toRecurring()
    )
}

//Maps an API product to the local model
fun Product.toProduct(): Product2 {
    // The accessors are passed in a deliberate non-alphabetical order to match Product2's
    // positional parameters. Keep this order if the constructor changes. A missing price stays
    // null, but g() is mapped directly.
    return Product2(
            this.id,
            this.facilityId,
            this.name,
            this.description,
            this.images,
            this.actions,
            this.price?.toPrice(),
            this.permissions.toPermissions()
    )
}

//Maps an API recurring price setting to the local model
fun Price.Recurring.toRecurring(): Price2.Recurring {
    return Price2.Recurring(
            this.interval,
            this.intervalCount
    )
}

//Maps an API subscription to the local model
fun Subscription.toSubscription(): Subscription2 {
    return Subscription2(
            entityId = this.id,
            userId = this.userId,
            facilityId = this.facilityId,
            subscriptionId = this.subscriptionId,
            status = this.status,
            startDate = this.startDate,
            currentPeriodStart = this.currentPeriodStart,
            currentPeriodEnd = this.currentPeriodEnd,
            expirationTime = this.expirationTime,
            name = this.name,
            description = this.description,
            images = this.images,
            price = this.price?.toPrice(),
            currency = this.currency,
            interval = this.interval,
            intervalCount = this.intervalCount,
            trialStart = this.trialStart,
            trialEnd = this.trialEnd,
            paymentMethod = this.paymentMethod?.toPaymentMethod(),
            permissions = this.permissions.toPermissions()
    )
}
