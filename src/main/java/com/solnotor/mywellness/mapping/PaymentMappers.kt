package com.solnotor.mywellness.mapping

import com.solnotor.mywellness.payments.local.model.PaymentMethod2
import com.solnotor.mywellness.payments.local.model.Permission2
import com.solnotor.mywellness.payments.local.model.Price2
import com.solnotor.mywellness.payments.local.model.Product2
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.PaymentMethod
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Permission
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Price
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Product
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Subscription

//Maps an API billing address to the local model
fun PaymentMethod.BillingDetails.Address.toAddress(): PaymentMethod2.BillingDetails.Address {
    return PaymentMethod2.BillingDetails.Address(
            this.a(),
            this.b(),
            this.c(),
            this.d(),
            this.e(),
            this.f()
    )
}

//Maps API billing details to the local model
fun PaymentMethod.BillingDetails.toBillingDetails(): PaymentMethod2.BillingDetails {
    // a() is nullable and goes last, so billing details without an address keep a null address.
    return PaymentMethod2.BillingDetails(
            this.b(),
            this.c(),
            this.d(),
            this.a()?.toAddress()
    )
}

//Maps an API card to the local model
fun PaymentMethod.Card.toCard(): PaymentMethod2.Card {
    return PaymentMethod2.Card(
            this.a(),
            this.b(),
            this.c(),
            this.d()
    )
}

//Maps an API payment method to the local model
fun PaymentMethod.toPaymentMethod(): PaymentMethod2 {
    // Either part may be null independently, and each null is carried through unchanged.
    return PaymentMethod2(
            this.a()?.toBillingDetails(),
            this.b()?.toCard()
    )
}

//Maps an API permission to the local model
fun Permission.toPermission(): Permission2 {
    return Permission2(
            this.a(),
            this.b()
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
            this.a(),
            this.b(),
            this.d(),
            this.c()?.toRecurring()
    )
}

//Maps an API product to the local model
fun Product.toProduct(): Product2 {
    // The accessors are passed in a deliberate non-alphabetical order to match Product2's
    // positional parameters. Keep this order if the constructor changes. A missing price stays
    // null, but g() is mapped directly.
    return Product2(
            this.d(),
            this.c(),
            this.f(),
            this.b(),
            this.e(),
            this.a(),
            this.h()?.toPrice(),
            this.g().toPermissions()
    )
}

//Maps an API recurring price setting to the local model
fun Price.Recurring.toRecurring(): Price2.Recurring {
    return Price2.Recurring(
            this.a(),
            this.b()
    )
}

//Maps an API subscription to the local model
fun Subscription.toSubscription(): com.solnotor.mywellness.sdk.android.apis.client.pay.model.Subscription {
    // Named arguments tie each accessor to its field, so reordering these lines changes nothing. A
    // null price or payment method stays null rather than being mapped.
    return com.solnotor.mywellness.sdk.android.apis.client.pay.model.Subscription(
            id = this.g(),
            userId = this.t(),
            facilityId = this.f(),
            subscriptionId = this.q(),
            status = this.p(),
            startDate = this.o(),
            currentPeriodStart = this.c(),
            currentPeriodEnd = this.b(),
            expirationTime = this.e(),
            name = this.k(),
            description = this.d(),
            images = this.h(),
            price = this.n()?.toPrice(),
            currency = this.a(),
            interval = this.i(),
            intervalCount = this.j(),
            trialStart = this.s(),
            trialEnd = this.r(),
            paymentMethod = this.l()?.toPaymentMethod(),
            permissions = this.m().toPermissions()
    )
}
