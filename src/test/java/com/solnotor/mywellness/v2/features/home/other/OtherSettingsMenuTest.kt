/*
 * Drives the settings activity against a local mock server to check four things: which entries the
 * settings group lists, where each entry leads, the version entry's tap countdown, and the saving
 * of a notification switch. The dispatcher answers the privacy-policy request with the
 * hidesPrivacy flag and records the body sent to SaveExtendedData in sentSettings. A test
 * therefore sets the flag before opening the screen and reads the record afterwards. openSettings
 * builds the activity, waits until its container holds rows, and returns the row tags as entry
 * ids. The teardown stops the server and resets the registry and facility selection that tests
 * change.
 */
package com.solnotor.mywellness.v2.features.home.other

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.common.CommonActivity
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.results.features.ResultsActivity
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.storage.DataStorage
import com.solnotor.mywellness.v2.features.thirdparties.ThirdPartiesActivity
import com.solnotor.mywellness.v2.features.user.myfacilities.MyFacilitiesActivity
import com.solnotor.mywellness.v2.utils.factory.InterfaceRegistry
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
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress

/** The settings group of the "other" menu, listed by DefaultOther from the facility settings. */
@RunWith(RobolectricTestRunner::class)
class OtherSettingsMenuTest {

    /**
     * Bound in setUp to port 8080 on the loopback address and shut down after each test, so the
     * next test can bind the same port.
     */
    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The dispatcher reads this flag each time the privacy-policy request arrives, so a test must
     * set it before calling openSettings.
     */
    private var hidesPrivacy = false
    /**
     * Written on the mock server's thread and read by the test thread; volatile makes the write
     * visible to the polling loop.
     */
    @Volatile private var sentSettings: String? = null

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.contains("GetPrivacyPolicy"))
                    // The flag is spliced into the JSON when the request arrives, so the answer
                    // follows whatever the test set.
                    MockResponse().setBody("""{"data":{"professionalHidePrivacySettings":$hidesPrivacy}}""")
                else if (request.path!!.endsWith("/SaveExtendedData")) {
                    // The request body is kept as text for the notification test to search.
                    sentSettings = request.body.readUtf8()
                    MockResponse().setBody("""{"data":true}""")
                } else MockResponse().setResponseCode(404)
        }
        // the API address settings point at this machine's port 8080
        server.start(InetAddress.getByName("127.0.0.1"), 8080)
        AnalyticsHelper.initialize(context)
    }

    @After
    fun tearDown() {
        server.shutdown()
        // Reset so that the registry state and the facility selection set by one test, such as the
        // privacy test's selected facility, do not carry into the next test.
        InterfaceRegistry.clearOtherInterface()
        FacilityState.selected = false
    }

    /**
     * The default intent asks for the settings item. The notification test passes the intent that
     * the menu itself started instead.
     */
    private fun openSettings(intent: Intent = Intent(context, SettingsActivity::class.java).putExtra("itemId", "settings")): Pair<SettingsActivity, List<Any?>> {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        val container = activity.findViewById<LinearLayout>(R.id.settings_container)
        // Up to 300 rounds of idling and 10 ms sleeps, about three seconds, wait for entries that
        // arrive after loading. On timeout the container is simply empty and the callers'
        // assertions fail.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (container.childCount > 0) break
            Thread.sleep(10)
        }
        // Each row's tag is its entry id, and the ids are listed in the order shown.
        return activity to (0 until container.childCount).map { container.getChildAt(it).tag }
    }

    @Test
    fun theEntriesComeFromTheModuleAndOpenTheirScreens() {
        val (activity, ids) = openSettings()
        // containsAll ignores order and extra entries, and the id list is the message when it
        // fails.
        assertTrue(ids.toString(), ids.containsAll(listOf("location", "heartRate", "thirdPartiBes", "notificationsSettings",
            "music", "calendar", "faq", "logout", "version")))

        val container = activity.findViewById<LinearLayout>(R.id.settings_container)
        container.findViewWithTag<View>("thirdPartiBes").performClick()
        // nextStartedActivity removes the intent it returns, so each check sees only the intent
        // started by the click just before it.
        assertEquals(ThirdPartiesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        container.findViewWithTag<View>("music").performClick()
        val music = shadowOf(activity).nextStartedActivity
        assertEquals(CommonActivity::class.java.name, music.component!!.className)
        // A missing type extra reads as 0, which would fail the match against MUSIC.
        assertEquals(CommonActivity.MUSIC, music.getIntExtra("type", 0))
        container.findViewWithTag<View>("location").performClick()
        assertEquals(MyFacilitiesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aSelectedFacilityThatHidesItsPrivacySettingsHasNoFacilityEntry() {
        // With the facility selected and its policy hiding privacy settings, the facility-related
        // entries drop out while heartRate stays.
        hidesPrivacy = true
        FacilityState.selected = true
        val ids = openSettings().second
        assertTrue(ids.toString(), ids.contains("heartRate"))
        assertFalse(ids.toString(), ids.contains("membership") || ids.contains("location"))
    }

    @Test
    fun theVersionCountsDownFromTheFourthTapThenOpensTheResults() {
        val (activity, _) = openSettings()
        val version = activity.findViewById<LinearLayout>(R.id.settings_container).findViewWithTag<View>("version")
        // The first three taps show no toast.
        repeat(3) { version.performClick() }
        assertEquals(0, ShadowToast.shownToastCount())
        version.performClick()
        // Traced: the fourth tap says 3 more, the fifth says 2, the sixth says 1, and the seventh
        // opens the results.
        assertEquals("3 more click to open new Results", ShadowToast.getTextOfLatestToast())
        repeat(2) { version.performClick() }
        assertEquals("1 more click to open new Results", ShadowToast.getTextOfLatestToast())
        version.performClick()
        // the results module is built into the app, so the feature dialog starts its screen at once
        assertEquals(ResultsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aNotificationSwitchShowsTheServerSettingAndSendsItsChange() {
        val account = AccountUtils.createAccount(context, "carl@example.com")
        AccountUtils.setAuthToken(context, account, "token-9")
        AccountUtils.storeAccountName(context, account)
        // The classes push setting starts as the string false in the settings map, and the switch
        // below must show it unchecked.
        DataStorage.newInstance(context).setSettingsMap(mapOf("mwc_pushnotification_classes" to "false"))
        val (menu, _) = openSettings()
        // Tapping this entry starts another SettingsActivity, and its intent is fed back to
        // openSettings to build the notifications screen.
        menu.findViewById<LinearLayout>(R.id.settings_container).findViewWithTag<View>("notificationsSettings").performClick()
        val (activity, _) = openSettings(shadowOf(menu).nextStartedActivity)
        val switch = activity.findViewById<LinearLayout>(R.id.settings_container).findViewWithTag<SwitchCompat>("mwc_pushnotification_classes")
        assertFalse(switch.isChecked)

        // Toggling sends the change to SaveExtendedData. The loop waits up to about three seconds
        // for the dispatcher to record it.
        switch.performClick()
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (sentSettings != null) break
            Thread.sleep(10)
        }
        // Only checks that the key and the word true both appear somewhere in the sent body.
        assertTrue(sentSettings.toString(), sentSettings!!.contains("mwc_pushnotification_classes") && sentSettings!!.contains("true"))
    }
}
