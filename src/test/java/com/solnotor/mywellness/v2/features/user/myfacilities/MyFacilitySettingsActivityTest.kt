/*
 * Runs the facility settings screen against a MockWebServer on a fixed local port. Its dispatcher
 * answers the privacy policy, membership and user-data calls, and records the body of any
 * join-related call. One test swaps in a facility module through the registry's private map so
 * that consents come from it locally; the other uses the default module, which talks to the
 * server. Both tests poll the main looper until the content is shown. tearDown drops the facility
 * module so the next test gets the default again.
 */
package com.solnotor.mywellness.v2.features.user.myfacilities

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.content.Context
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solnotor.mywellness.sdk.android.apis.model.exrp.person.CustomPrivacyConsent
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.v2.features.facility.data.DefaultFacility
import com.solnotor.mywellness.v2.features.facility.data.FacilityInterface
import com.solnotor.mywellness.v2.utils.factory.FeatureModule
import com.solnotor.mywellness.v2.utils.factory.InterfaceRegistry
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.southpacifichealthclub.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.InetAddress
import java.util.Collections

/** A facility's settings: its consents shown and saved when switched, and leaving it. */
@RunWith(RobolectricTestRunner::class)
class MyFacilitySettingsActivityTest {

    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Synchronized because the dispatcher adds to it on the server's thread while the test reads
     * it on its own thread.
     */
    private val left = Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Paths are matched by their ending, so any API prefix works. Anything unmatched
                // returns 404 straight from the when branch and skips setBody.
                val path = request.path!!
                val body = when {
                    path.endsWith("/GetPrivacyPolicy") -> """{"data":{"privacyPolicyText":"Policy","termsConditionText":"Terms",
                        "privacySettingsConfiguration":[{"key":"f06aec4b-4cd2-4905-91c7-6801b65236da","title":"Marketing emails","isMandatory":false}]}}"""
                    path.endsWith("/GetEndUserMembership") -> """{"data":{"hasMembership":true,"membership":{"description":"Gold membership"}}}"""
                    path.endsWith("/GetFacilityUserData") -> """{"data":{"privacySettings":{"checks":[]}}}"""
                    path.contains("Join") -> {
                        // Keeps the raw request body so the leave test can check that it named the
                        // facility and carried true.
                        left.add(request.body.readUtf8())
                        """{"data":true}"""
                    }
                    else -> return MockResponse().setResponseCode(404)
                }
                return MockResponse().setBody(body)
            }
        }
        // the API address settings point at this machine's port 8080
        server.start(InetAddress.getByName("127.0.0.1"), 8080)
        AnalyticsHelper.initialize(context)
    }

    @After
    fun tearDown() {
        server.shutdown()
        InterfaceRegistry.clearFacilityInterface()
    }

    /**
     * Polls up to 300 times, about 3 seconds plus idling, running queued main-thread work before
     * each check. On timeout it returns silently, and the asserts that follow report the failure.
     */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /**
     * Depth-first search for the first SwitchCompat under the row; returns null when the row has
     * none.
     */
    private fun switchOf(row: ViewGroup): SwitchCompat? {
        for (i in 0 until row.childCount) {
            val child = row.getChildAt(i)
            if (child is SwitchCompat) return child
            if (child is ViewGroup) switchOf(child)?.let { return it }
        }
        return null
    }

    /** The club's own consent module, as a branded build names it in place of DefaultFacility. */
    class ClubConsents : DefaultFacility() {
        /**
         * Two consents, the first with value No and the second with Si; the screen shows them as
         * one unchecked and one checked switch.
         */
        val consents = listOf(CustomPrivacyConsent("MARKETING", "No"), CustomPrivacyConsent("PROFILAZIONE", "Si"))
        /**
         * Holds one entry per update call, each the whole list joined as type=value pairs with
         * joinToString's default comma-and-space separator.
         */
        val sent = mutableListOf<String>()

        /**
         * Returns an already set LiveData, so the screen gets the consents without any request.
         */
        override fun getFacilityUserPrivacyPolicy(context: Context): LiveData<Resource<List<CustomPrivacyConsent>>> =
            MutableLiveData(Resource.success(consents))

        override fun updateFacilityUserPrivacyPolicy(context: Context, customPrivacyCheck: List<CustomPrivacyConsent>): LiveData<Resource<Boolean>> {
            sent.add(customPrivacyCheck.joinToString { "${it.type}=${it.value}" })
            return MutableLiveData(Resource.success(true))
        }
    }

    /**
     * Collects the text of every TextView under the view, depth-first. Switches and buttons are
     * TextViews too, so their labels are included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theClubsConsentsAreShownAndASwitchedOneIsSavedWithTheOthers() {
        // this build signs in through the club's own domain: its consents come from the club's module
        val module = ClubConsents()
        // Puts the module straight into the registry's static map under FacilityInterface's class
        // name, so the screen is handed this module instead of the default. tearDown removes it
        // again.
        val field = InterfaceRegistry::class.java.getDeclaredField("registry").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (field.get(null) as MutableMap<String, FeatureModule>)[FacilityInterface::class.java.name] = module

        val activity = Robolectric.buildActivity(MyFacilitySettingsActivity::class.java,
            MyFacilitySettingsActivity.createIntentWithTitle(context, "f1", "Harbour Club")).setup().get()
        val content = activity.findViewById<View>(R.id.content)
        waitFor { content.visibility == View.VISIBLE }

        assertEquals("Harbour Club", activity.supportActionBar!!.title)
        // The standard privacy block stays hidden, and the custom container gets one row per
        // consent from the module.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.privacy_container_standard).visibility)
        val rows = activity.findViewById<LinearLayout>(R.id.privacy_container_custom)
        assertEquals(2, rows.childCount)
        // the marketing consent takes its text from the facility's setting with the production id
        val marketing = rows.getChildAt(0) as ViewGroup
        assertTrue(texts(marketing).toString(), texts(marketing).contains("Marketing emails"))
        val switch = switchOf(marketing)!!
        assertFalse(switch.isChecked)
        assertTrue(switchOf(rows.getChildAt(1) as ViewGroup)!!.isChecked)

        // Flipping the first switch saves once and sends both consents, with the first now Si. A
        // save of only the changed consent would produce a different string.
        switch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("MARKETING=Si, PROFILAZIONE=Si"), module.sent)
    }

    @Test
    fun leavingAndDeletingAsksTheServerToDeleteAndHandsTheFacilityBack() {
        val activity = Robolectric.buildActivity(MyFacilitySettingsActivity::class.java,
            MyFacilitySettingsActivity.createIntentWithTitle(context, "f1", "Harbour Club")).setup().get()
        val content = activity.findViewById<View>(R.id.content)
        waitFor { content.visibility == View.VISIBLE }

        // The negative button of the confirm dialog is the one that leaves and deletes, after
        // which the screen finishes.
        activity.findViewById<View>(R.id.leaveClubRow).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitFor { activity.isFinishing }

        // Expects exactly one join-related call, naming f1 and carrying true. The screen then
        // hands f1 back under the id extra with result code 97.
        assertEquals(1, left.size)
        assertTrue(left[0], left[0].contains("f1") && left[0].contains("true"))
        assertEquals(97, shadowOf(activity).resultCode)
        assertEquals("f1", shadowOf(activity).resultIntent.getStringExtra("id"))
    }
}
