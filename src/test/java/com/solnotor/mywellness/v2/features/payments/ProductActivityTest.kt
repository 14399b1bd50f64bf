/*
 * Drives the product screen end to end against a local MockWebServer, so the real ApiClient and
 * PayClient calls go over loopback. The dispatcher answers the product, member details and profile
 * requests, and it records the body of every checkout request. The test waits for the product to
 * render, taps buy, then waits until a checkout body has been recorded and checks that it names
 * the product and the buyer's email. ApiClient.baseUrl and the PayClient singleton must both point
 * at the server before the activity is built, because the screen starts loading as soon as it is
 * set up.
 */
package com.solnotor.mywellness.v2.features.payments

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.pay.PayClient
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Buying a product: the checkout is asked of the pay stand-in for that product and buyer (nothing is paid). */
@RunWith(RobolectricTestRunner::class)
class ProductActivityTest {

    private val server = MockWebServer()
    /**
     * Checkout bodies are added on the server's dispatcher thread and read on the test thread,
     * which is why the list is synchronized.
     */
    private val checkouts = java.util.Collections.synchronizedList(mutableListOf<String>())

    @After
    fun tearDown() {
        // PayClient is process-wide, so clearing it keeps a later test from reusing a client bound
        // to this server after shutdown.
        PayClient.setInstance(null)
        server.shutdown()
    }

    @Test
    fun buyingOpensTheCheckoutOfTheProduct() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                // A list add always returns true, so this condition both records the body and
                // picks the checkout reply. Because && short-circuits, the body is read only for
                // checkout paths.
                request.path!!.startsWith("/app/checkout") && checkouts.add(request.body.readUtf8()) -> MockResponse().setBody("""{"data":{"sessionId":"cs_1","connectedAccountId":"acct_9"}}""")
                request.path!!.startsWith("/app/products/p1") -> MockResponse().setBody(
                    """{"data":{"id":"p1","name":"Ten classes","description":"Ten classes in a month","price":{"amount":4900,"currency":"EUR","type":"one_time"}}}""")
                request.path!!.endsWith("/Details") -> MockResponse().setBody("""{"data":{"userId":"user-7","firstName":"Ann","lastName":"Lee","profileEmail":"ann@example.com"}}""")
                request.path!!.contains("/GetExtendedProfile") -> MockResponse().setBody("""{"data":{"profile":{}}}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        ApiClient.baseUrl = server.url("/").toString()
        // Clearing first forces getInstance to build a new client for this server's URL instead of
        // returning one left over from earlier.
        PayClient.setInstance(null)
        PayClient.getInstance(server.url("/").toString())
        val context = RuntimeEnvironment.getApplication()
        AnalyticsHelper.initialize(context)
        val account = AccountUtils.createAccount(context, "member@example.org")
        AccountUtils.storeAccountName(context, account)
        AccountUtils.setUserId(context, account, "user-7")
        AccountUtils.setAuthToken(context, account, "token-1")

        val activity = Robolectric.buildActivity(ProductActivity::class.java,
            ProductActivity.createIntentForId("p1", context)).setup().get()
        // Replies arrive on OkHttp threads, so the loop alternates draining the main looper with
        // short sleeps, for at most about five seconds (100 × 50 ms). The container turning
        // visible marks the product as loaded; if it never does, the loop just ends and the
        // assertion below fails.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.findViewById<View>(ViewIds.container).visibility == View.VISIBLE) break
            Thread.sleep(50)
        }
        assertEquals("Ten classes", activity.findViewById<TextView>(ViewIds.productName).text.toString())

        activity.findViewById<View>(ViewIds.buyButton).performClick()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (checkouts.isNotEmpty()) break
            Thread.sleep(50)
        }
        // Joining every recorded body gives the assertion a failure message that shows what was
        // actually sent.
        val sent = checkouts.joinToString()
        assertTrue(sent, sent.contains("\"product\":{\"id\":\"p1\"}") && sent.contains("ann@example.com"))
    }
}
