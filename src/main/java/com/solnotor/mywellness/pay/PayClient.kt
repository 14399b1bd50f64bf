/*
 * Keeps one current PayClient in a volatile companion field and exposes Retrofit services for
 * checkout, permissions, products and subscriptions. Callers obtain the client through
 * getInstance(url), then call a getter to reach an endpoint interface.
 */
package com.solnotor.mywellness.pay

import com.solnotor.mywellness.api.core.ApiClient
import com.solnotor.mywellness.pay.api.CheckoutRequest
import com.solnotor.mywellness.pay.api.PermissionsRequest
import com.solnotor.mywellness.pay.api.ProductsRequest
import com.solnotor.mywellness.pay.api.SubscriptionsRequest

class PayClient private constructor(url: String) : ApiClient(url) {
    /**
     * Each getter calls retrofit.create anew, so callers get a new proxy on every call.
     */
    fun getCheckoutRequest() = retrofit.create(CheckoutRequest::class.java)
    fun getPermissionsRequest() = retrofit.create(PermissionsRequest::class.java)
    fun getProductsRequest() = retrofit.create(ProductsRequest::class.java)
    fun getSubscriptionsRequest() = retrofit.create(SubscriptionsRequest::class.java)

    companion object {
        @Volatile
        private var INSTANCE: PayClient? = null

        fun getInstance() = INSTANCE

        // url only matters when no client is stored yet; otherwise the stored client is returned
        // unchanged.
        fun getInstance(url: String) =
            getInstance() ?: synchronized(this) {
                val instance = PayClient(url)
                setInstance(instance)
                instance
            }

        fun setInstance(instance: PayClient?) {
            INSTANCE = instance
        }
    }
}
