/*
 * Checks the payment helpers on plain values. First, price formatting from integer minor units on
 * both the local Price and the SDK Price types. Second, checkout redirect URLs built by the
 * context helpers, then classified and parsed back by the Uri extensions.
 */
package com.solnotor.mywellness.v2.features.payments.shared

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.solnotor.mywellness.payments.local.model.Price
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Price as ApiPrice

@RunWith(RobolectricTestRunner::class)
class PaymentUtilsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun pricesAreWrittenInTheCurrencysMinorUnits() {
        // Amounts are integers in hundredths here: 2990 EUR is written as "€ 29.90" and 999 USD as
        // "$ 9.99", as the symbol, a space, then the number.
        assertEquals("€ 29.90", Price(2990, "EUR", "recurring", null).formatLocalPrice())
        assertEquals("¥ 500", Price(50000, "JPY", "one_time", null).formatLocalPrice())
        assertEquals("$ 9.99", ApiPrice(999, "USD").formatPrice())
    }

    @Test
    fun checkoutCallbacksComeBackAsPaymentOrSubscriptionResults() {
        val success = Uri.parse(context.getPaymentSuccessRedirectUrl("p1", "vod"))
        assertTrue(success.isPayment(context))
        assertFalse(success.isSubscription(context))
        assertTrue(success.isPaymentSuccess())
        assertEquals("p1", success.getPaymentProductId())
        assertEquals("vod", success.getPaymentContent())

        // An empty content argument still yields a URL that counts as a payment, just not a
        // successful one.
        val failure = Uri.parse(context.getPaymentFailureRedirectUrl("p1", ""))
        assertTrue(failure.isPayment(context))
        assertFalse(failure.isPaymentSuccess())

        val subscription = Uri.parse(context.getUpdateSubscriptionSuccessRedirectUrl("s1", ""))
        assertTrue(subscription.isSubscription(context))
        assertFalse(subscription.isPayment(context))
        // The same path and result query on another host is not a payment, so the check depends on
        // the context and not only on the path.
        assertFalse(Uri.parse("https://example.org/payment/callback?result=success").isPayment(context))
    }
}
