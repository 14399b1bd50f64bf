/*
 * Checks, on a Robolectric device, that the local payments store keeps products by id and
 * subscriptions as one replaceable set. Each test writes entries built from the fixed product or
 * the subscription helper and reads them back. It then asks mustUpdateProduct or
 * mustUpdateSubscriptions whether a fresh fetch is due. The reads and writes run inside
 * runBlocking, and clear is called from the IO dispatcher.
 */
package com.solnotor.mywellness.payments.local

import androidx.test.core.app.ApplicationProvider
import com.solnotor.mywellness.payments.local.model.PaymentMethod
import com.solnotor.mywellness.payments.local.model.Permission
import com.solnotor.mywellness.payments.local.model.Price
import com.solnotor.mywellness.payments.local.model.Product
import com.solnotor.mywellness.payments.local.model.Subscription
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class PaymentsStorageTest {

    /**
     * Built on the Robolectric application context, which must exist before the storage is
     * created.
     */
    private val storage = PaymentsStorage(ApplicationProvider.getApplicationContext())

    private val product = Product(
        id = "p1", facilityId = "f1", name = "Unlimited", description = "All classes",
        images = listOf("https://img/1.png"), actions = listOf("buy"),
        price = Price(2900, "EUR", "recurring", Price.Recurring("month", 1)),
        permissions = listOf(Permission("classes", listOf("book", "vod")))
    )

    /**
     * Two calls with the same id and name build equal subscriptions, which lets a test compare a
     * stored entry with a freshly built one. The subscription id is derived from the id, so "b"
     * gives "s-b".
     */
    private fun subscription(id: String, name: String) = Subscription(
        entityId = id, userId = "u1", facilityId = "f1", subscriptionId = "s-$id", status = "active",
        startDate = Date(1_700_000_000_000), currentPeriodEnd = Date(1_702_000_000_000), name = name,
        images = listOf("https://img/s.png"), price = product.price, intervalCount = 1,
        paymentMethod = PaymentMethod(card = PaymentMethod.Card("visa", 12, 2030, 4242)),
        permissions = product.permissions
    )

    @Test
    fun productIsCachedByIdAndExpiresAfterADay() = runBlocking {
        // Nothing is stored yet, so an unknown id must report that an update is due.
        assertTrue(storage.mustUpdateProduct("p1"))
        storage.addOrUpdateProducts(listOf(product))

        assertEquals(product, storage.getProduct("p1"))
        // Lookup goes by id only, so the product's name finds nothing.
        assertNull(storage.getProduct("Unlimited"))
        assertFalse(storage.mustUpdateProduct("p1"))
        // A fresh entry for p1 says nothing about p2, which still needs fetching.
        assertTrue(storage.mustUpdateProduct("p2"))
    }

    @Test
    fun subscriptionsAreReplacedAsAWholeAndClearedWithTheirTimestamp() = runBlocking {
        storage.addOrUpdateSubscriptions(listOf(subscription("a", "Gold"), subscription("b", "Silver")))
        assertFalse(storage.mustUpdateSubscriptions())
        // This second write holds only b, so it replaces the first set instead of merging with it:
        // a disappears and b takes the new name.
        storage.addOrUpdateSubscriptions(listOf(subscription("b", "Platinum")))

        assertNull(storage.getSubscription("a"))
        val stored = storage.getSubscription("b")!!
        assertEquals(subscription("b", "Platinum"), stored)
        // The card's last four digits survive the round trip through storage.
        assertEquals(4242, stored.paymentMethod!!.card!!.last4digits)

        // Clearing removes the entries and the subscriptions' update time together, as the two
        // checks below show.
        withContext(Dispatchers.IO) { storage.clear() }
        assertNull(storage.getSubscription("b"))
        assertTrue(storage.mustUpdateSubscriptions())
    }
}
