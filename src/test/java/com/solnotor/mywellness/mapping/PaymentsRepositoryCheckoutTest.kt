/*
 * Calls PaymentsRepository.checkout against a MockWebServer that answers as the pay server, then
 * checks the JSON the checkout posts and the Resource it emits. The helper checkoutAnswered queues
 * one reply, points the PayClient singleton at the server, observes the checkout LiveData and
 * pumps the main looper until the result is final. The tests then read the recorded request or the
 * last status. PayClient is shared static state, so tearDown clears it along with the server.
 */
package com.solnotor.mywellness.mapping

import android.os.Looper
import com.google.gson.JsonParser
import com.solnotor.mywellness.livedata.BaseApiClient
import com.solnotor.mywellness.pay.PayClient
import com.solnotor.mywellness.payments.local.PaymentsStorage
import com.solnotor.mywellness.payments.remote.PaymentsService
import com.solnotor.mywellness.sdk.android.apis.client.pay.model.Checkout
import com.solnotor.mywellness.sdk.android.arch.core.LoadState
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A checkout sends the buyer to the pay server each value in its own slot. */
@RunWith(RobolectricTestRunner::class)
class PaymentsRepositoryCheckoutTest {

    private val server = MockWebServer()

    @After
    fun tearDown() {
        // Cleared so the next test's client is not bound to this test's server, which is shut down
        // just after.
        PayClient.setInstance(null)
        server.shutdown()
    }

    @Test
    fun theBuyerIsSentInItsOwnFields() {
        val last = checkoutAnswered("""{"data":{"sessionId":"cs_1","connectedAccountId":"acct_9"}}""")
        assertEquals("cs_1", last?.data?.sessionId)
        // takeRequest returns the one request the checkout made, and its body is parsed as JSON so
        // the nested objects can be inspected.
        val sent = JsonParser.parseString(server.takeRequest().body.readUtf8()).asJsonObject
        val customer = sent.getAsJsonObject("customer")
        assertEquals("Ann Lee", customer.get("name").asString)
        assertEquals("ann@example.com", customer.get("email").asString)
        // The phone and country passed to checkout must appear nowhere in the body. The whole body
        // is used as the failure message.
        assertTrue(sent.toString(), !sent.toString().contains("+64 555") && !sent.toString().contains("\"NZ\""))
        assertEquals("Auckland", sent.getAsJsonObject("billingAddress").get("city").asString)
    }

    @Test
    fun aCheckoutAnsweredWithoutDataIsAnError() {
        // A reply whose data is null must end in ERROR, not SUCCESS.
        assertEquals(LoadState.ERROR, checkoutAnswered("""{"data":null}""")?.status)
    }

    /** Sends Ann's checkout to a pay server that answers [reply], and returns the last result. */
    private fun checkoutAnswered(reply: String): Resource<Checkout>? {
        server.enqueue(MockResponse().setBody(reply))
        // The helper starts the shared server here, so it may run only once per test.
        server.start()
        PayClient.setInstance(null)
        PayClient.getInstance(server.url("/").toString())
        val context = RuntimeEnvironment.getApplication()
        val repository = PaymentsRepository(PaymentsStorage(context),
            PaymentsService("f-1", context, BaseApiClient.ApiConfig("1.0", 1, false)))

        var last: Resource<Checkout>? = null
        repository.checkout("p1", "Ann Lee", "ann@example.com", "+64 555", "Main St 1", "Auckland", "NZ", "ok://done", "ok://cancel")
            .observeForever { last = it }
        // Polls up to 100 rounds 50 ms apart, letting the main looper deliver LiveData updates,
        // and leaves early on SUCCESS or ERROR. On timeout it returns whatever came last, which
        // may be LOADING or null.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (last?.status == LoadState.SUCCESS || last?.status == LoadState.ERROR) break
            Thread.sleep(50)
        }
        return last
    }
}
