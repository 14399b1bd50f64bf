/*
 * Caches products and subscriptions in a Room database and records in shared preferences when each
 * was last written, so callers can tell whether a refresh is due. Each write stores the rows first
 * and then stamps the current time, under the product's id or under a single "subscriptions" key.
 * The mustUpdate checks compare the current time against that stamp plus one day. clear wipes the
 * tables and the stamps together.
 */
package com.solnotor.mywellness.payments.local

import android.content.Context
import com.solnotor.mywellness.contextutil.addCalendarField
import com.solnotor.mywellness.payments.database.PaymentDatabase
import com.solnotor.mywellness.payments.local.model.Product
import com.solnotor.mywellness.payments.local.model.Subscription as Subscription2
import com.solnotor.mywellness.data.repository.storage.CalendarStorage
import java.util.Calendar
import java.util.Date

class PaymentsStorage(context: Context) : CalendarStorage {

    private val preferences = context.getSharedPreferences("PaymentsStorage", Context.MODE_PRIVATE)

    private val database = PaymentDatabase.getDatabase(context)

    suspend fun addOrUpdateProducts(products: List<Product>) {
        database.productsDao().updateProducts(products)
        // Each product gets its own stamp keyed by its id, so product ids and the "subscriptions"
        // key share one preferences file.
        products.forEach { product ->
            preferences.edit().putLong(product.id, Calendar.getInstance().timeInMillis).apply()
        }
    }

    suspend fun addOrUpdateSubscriptions(subscriptions: List<Subscription2>) {
        database.subscriptionsDao().updateSubscriptions(subscriptions)
        preferences.edit().putLong("subscriptions", Calendar.getInstance().timeInMillis).apply()
    }

    override fun clear() {
        database.clearAllTables()
        preferences.edit().clear().apply()
    }

    suspend fun getProduct(productID: String) = database.productsDao().findProductById(productID)

    suspend fun getSubscription(facilityID: String) = database.subscriptionsDao().findSubscriptionById(facilityID)

    fun mustUpdateProduct(id: String): Boolean {
        // A missing stamp reads as 0, the epoch, so an id never stored is due at once. Otherwise,
        // with a stamp at 10:00 on one day, the result is true from just after 10:00 the next day.
        val lastUpdate = preferences.getLong(id, 0)
        val now = Calendar.getInstance().time
        val nextUpdate = Date(lastUpdate).apply { addCalendarField(Calendar.DAY_OF_MONTH, 1) }
        return now.after(nextUpdate)
    }

    /**
     * Works like mustUpdateProduct but reads the one shared stamp, so any subscriptions write
     * postpones the refresh for all of them.
     */
    fun mustUpdateSubscriptions(): Boolean {
        val lastUpdate = preferences.getLong("subscriptions", 0)
        val now = Calendar.getInstance().time
        val nextUpdate = Date(lastUpdate).apply { addCalendarField(Calendar.DAY_OF_MONTH, 1) }
        return now.after(nextUpdate)
    }

}
