/*
 * Checks that the facility web page activity takes its title from the intent and loads the
 * intent's URL with the user headers. The headers are set through setFacilityAuthHeaders before
 * loadFacilityUrl is called. The shadow WebView records the last URL loaded and its extra headers,
 * which the test compares.
 */
package com.solnotor.mywellness.v2.features.facility.webview

import android.webkit.WebView
import com.google.gson.Gson
import com.solnotor.mywellness.api.model.FacilityUser
import com.solnotor.mywellness.southpacifichealthclub.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FacilityWebViewActivityTest {

    @Test
    fun thePageOfTheIntentLoadsWithTheUserHeadersAndNoSignedOnesWithoutASecret() {
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(FacilityWebViewActivity::class.java,
            FacilityWebViewActivity.createIntent(context, "http://127.0.0.1/area", "Club area")).setup().get()
        assertEquals("Club area", activity.supportActionBar!!.title)

        // A user parsed from JSON with only externalId given, so the parse leaves every other
        // field unset.
        val user = Gson().fromJson("""{"externalId":"ext-7"}""", FacilityUser::class.java)
        activity.setFacilityAuthHeaders(user, "f1", "u1", "ana@example.com")
        activity.loadFacilityUrl()

        val webView = shadowOf(activity.findViewById<WebView>(R.id.webView))
        assertEquals("http://127.0.0.1/area", webView.lastLoadedUrl)
        // Each argument lands in its own header. Comparing against a map of exactly four entries
        // means no other header is added in this setup.
        assertEquals(mapOf(
            "X-MWAPPS-AUTH-USERID" to "u1",
            "X-MWAPPS-AUTH-EMAIL" to "ana@example.com",
            "X-MWAPPS-AUTH-FACILITYID" to "f1",
            "X-MWAPPS-AUTH-EXTERNALID" to "ext-7"), webView.lastAdditionalHttpHeaders)
    }
}
