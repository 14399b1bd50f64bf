/*
 * Checks PayClient against a mock server. One test covers the product query parameters and how the
 * product JSON is parsed, including fields absent from it. The other covers how the checkout body
 * is serialised and how the returned session is read. PayClient is a shared instance, so it is
 * reset before and after each test to bind a fresh client to this test's server URL.
 */
package com.solnotor.mywellness.pay

import com.solnotor.mywellness.livedata.getApiResponseFromBaseReponse
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.CheckoutBody
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.ExecutionMode
import com.solnotor.mywellness.sdk.android.arch.core.ApiSuccess
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The payment client against a server on loopback: products and checkout. */
@RunWith(RobolectricTestRunner::class)
class PayClientTest {

    private val server = MockWebServer()
    private lateinit var client: PayClient

    @Before
    fun setUp() {
        server.start()
        // Clears any instance left from an earlier test, so getInstance builds one on this
        // server's URL.
        PayClient.setInstance(null)
        client = PayClient.getInstance(server.url("/").toString())
    }

    @After
    fun tearDown() {
        PayClient.setInstance(null)
        server.shutdown()
    }

    @Test
    fun productsForAnActivityAreRequestedAndParsed() = runBlocking {
        server.enqueue(MockResponse().setBody(
            """{"data":[{"id":"p1","facilityId":"f1","name":"Ten classes","images":["https://img/p1.png"],
               "price":{"amount":4900,"currency":"eur","type":"one_time"},
               "permissions":[{"name":"Vod","permissions":["pa1"]}]}]}"""))

        // getApiResponseFromBaseReponse turns the response into an ApiSuccess that holds the list
        // from the data field.
        val result = client.getProductsRequest()
            .getProducts(0, 10, 10, ExecutionMode.Vod, "pa1")
            .getApiResponseFromBaseReponse(null)

        val path = server.takeRequest().path!!
        // The request goes to app/products under the base URL, with the execution mode and
        // activity id in its query string.
        assertTrue(path, path.startsWith("/app/products?"))
        assertTrue(path, path.contains("executionMode=Vod") && path.contains("physicalActivityId=pa1"))
        val product = (result as ApiSuccess).body.single()
        assertEquals("Ten classes", product.name)
        assertEquals(4900, product.price!!.amount)
        assertEquals(listOf("pa1"), product.permissions.single().permissions)
        // Description and actions are absent from the JSON, and they come back as empty values,
        // not null.
        assertTrue(product.description.isEmpty() && product.actions.isEmpty())
    }

    @Test
    fun checkoutSendsTheBuyerAndReturnsTheSession() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"data":{"sessionId":"cs_1","connectedAccountId":"acct_9"}}"""))

        val body = CheckoutBody(
            CheckoutBody.Product("p1"), CheckoutBody.Customer("Ann", "Lee", "ann@example.com"),
            CheckoutBody.BillingAddress("Main St 1", "Auckland", "1010"), "ok://done", "ok://cancel"
        )
        // The checkout result is the data field of the response body.
        val checkout = client.getCheckoutRequest().checkout(body).body()!!.data!!

        val sent = server.takeRequest().body.readUtf8()
        // The product is sent as an object holding its id, and the billing address's postal code
        // is sent as zipCode.
        assertTrue(sent, sent.contains("\"product\":{\"id\":\"p1\"}") && sent.contains("\"zipCode\":\"1010\""))
        assertEquals("cs_1", checkout.sessionId)
        assertEquals("acct_9", checkout.connectedAccountId)
    }
}
