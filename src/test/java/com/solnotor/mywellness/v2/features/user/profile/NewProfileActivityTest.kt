/*
 * Runs the profile screen and the privacy picker against a MockWebServer. Its dispatcher serves
 * the profile, the extended profile, and the language and time zone lists, and it records the
 * bodies of both save calls. setUp points ApiClient at the server, creates a signed-in account and
 * empties local user storage, so each test loads from the server. Tests enter edit mode and save
 * through the toolbar menu, then poll the main looper until the screen settles. The saveFails flag
 * turns the profile save into a 500 for the refused-save test.
 */
package com.solnotor.mywellness.v2.features.user.profile

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewProfileActivityTest {

    private val server = MockWebServer()
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Volatile because the dispatcher writes these on the server's thread while the test reads
     * them on its own thread.
     */
    @Volatile private var savedProfile: String? = null
    @Volatile private var savedSettings: String? = null
    @Volatile private var saveFails = false

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                return when {
                    // languageId 2 and timeZoneId 5 match entries in the Languages and TimeZones
                    // replies, which is how the screen comes to show Italiano and Europe/Rome.
                    path.endsWith("/Details") -> MockResponse().setBody(
                        "{\"data\":{\"userId\":\"u1\",\"firstName\":\"Maria\",\"lastName\":\"Rossi\",\"nickName\":\"mari\"," +
                            "\"profileEmail\":\"maria@example.org\",\"birthDate\":\"1990-05-17\",\"gender\":\"F\"," +
                            "\"measurementSystem\":\"Metric\",\"languageId\":2,\"timeZoneId\":5}}"
                    )
                    path.endsWith("/GetExtendedProfile") -> MockResponse().setBody("{\"data\":{\"profile\":{\"mwc_marketing_activities\":\"false\"}}}")
                    path.endsWith("/Languages") -> MockResponse().setBody(
                        "{\"data\":[{\"id\":1,\"name\":\"English\"},{\"id\":2,\"name\":\"Italiano\"}]}"
                    )
                    path.endsWith("/TimeZones") -> MockResponse().setBody("{\"data\":[{\"timeZoneId\":5,\"name\":\"Europe/Rome\"}]}")
                    path.endsWith("/SaveUserProfile") -> {
                        savedProfile = request.body.readUtf8()
                        // The body is recorded before the outcome is chosen, so a refused save
                        // still leaves savedProfile set.
                        if (saveFails) MockResponse().setResponseCode(500) else MockResponse().setBody("{\"data\":{}}")
                    }
                    path.endsWith("/SaveExtendedData") -> {
                        savedSettings = request.body.readUtf8()
                        MockResponse().setBody("{\"data\":true}")
                    }
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        // The server takes any free port because the client's base URL is set to wherever it
        // started.
        ApiClient.baseUrl = server.url("/").toString()
        val account = AccountUtils.createAccount(context, "maria@example.org")
        AccountUtils.setAuthToken(context, account, "token-1")
        AccountUtils.setUserId(context, account, "u1")
        AccountUtils.storeAccountName(context, account)
        // Cleared on the IO dispatcher and waited for, so no profile stored by an earlier test is
        // shown ahead of the server reply.
        runBlocking(Dispatchers.IO) { UserStorage(context).clear() }
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Checks first, then sleeps 10 ms and runs main-thread work, for up to 300 rounds. A condition
     * that is never true, as in waitFor { false }, simply lets about 3 seconds of background work
     * finish.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            if (condition()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun launchLoaded(): NewProfileActivity {
        val activity = Robolectric.buildActivity(NewProfileActivity::class.java, NewProfileActivity.newIntent(context)).setup().get()
        val language = activity.findViewById<EditText>(R.id.input_language)
        val timeZone = activity.findViewById<EditText>(R.id.input_timezone)
        // Language and time zone are filled from their own requests, so both being set means the
        // load is done.
        waitFor { language.text.isNotEmpty() && timeZone.text.isNotEmpty() }
        return activity
    }

    /**
     * Fires the toolbar menu item as a tap would, without opening the menu.
     */
    private fun NewProfileActivity.menuAction(id: Int) =
        findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)

    private fun NewProfileActivity.field(id: Int) = findViewById<EditText>(id)

    @Test
    fun showsTheProfileAndSavesAnEditThroughTheServer() {
        val activity = launchLoaded()
        assertEquals("Maria", activity.field(R.id.input_first_name).text.toString())
        assertEquals("maria@example.org", activity.field(R.id.input_email).text.toString())
        assertEquals("Italiano", activity.field(R.id.input_language).text.toString())
        assertEquals("Europe/Rome", activity.field(R.id.input_timezone).text.toString())
        // Fields start read-only. edit_profile enables them, and a successful save disables them
        // again.
        assertTrue(!activity.field(R.id.input_first_name).isEnabled)

        activity.menuAction(R.id.edit_profile)
        assertTrue(activity.field(R.id.input_first_name).isEnabled)
        activity.field(R.id.input_first_name).setText("Anna")
        activity.menuAction(R.id.save_profile)
        waitFor { shadowOf(activity).resultCode == Activity.RESULT_OK }

        // A successful save sends the profile and also the extended data, which carries the
        // privacy visibility key.
        assertTrue(savedProfile!!.contains("\"firstName\":\"Anna\""))
        assertTrue(savedSettings!!.contains("mwc_privacy_visibility"))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(!activity.field(R.id.input_first_name).isEnabled)
    }

    @Test
    fun anInvalidEmailOrBlankNameIsNotSent() {
        val activity = launchLoaded()
        activity.menuAction(R.id.edit_profile)
        activity.field(R.id.input_email).setText("maria-at-example")
        activity.field(R.id.input_last_name).setText("")
        activity.menuAction(R.id.save_profile)
        // There is nothing to wait for, so the full wait runs to give any request time to arrive.
        // savedProfile still being null means validation stopped the save before it reached the
        // server.
        waitFor { false }

        assertNull(savedProfile)
        assertNotNull(activity.field(R.id.input_email).error)
        assertNotNull(activity.field(R.id.input_last_name).error)
        // still editing
        assertTrue(activity.field(R.id.input_email).isEnabled)
    }

    @Test
    fun aRefusedSaveKeepsTheFieldsEditable() {
        saveFails = true
        val activity = launchLoaded()
        activity.menuAction(R.id.edit_profile)
        activity.field(R.id.input_nickname).setText("mm")
        activity.menuAction(R.id.save_profile)
        // Waits until the request has reached the server and the fields are editable again after
        // the 500.
        waitFor { savedProfile != null && activity.field(R.id.input_nickname).isEnabled }

        assertTrue(activity.field(R.id.input_nickname).isEnabled)
        // After a refused profile save, the extended data is not sent and no OK result is set.
        assertNull(savedSettings)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun aGenderPickedWhileEditingStaysShownAfterThePrivacyScreen() {
        val activity = launchLoaded()
        activity.menuAction(R.id.edit_profile)
        // Stands in for picking M in the gender dialog.
        activity.onStringItemSelected("dialog_gender", null, "M")
        val picked = activity.field(R.id.input_gender).text.toString()

        activity.findViewById<android.view.View>(R.id.privacySettings).performClick()
        // Returns OK from the privacy screen. The gender picked while editing must not be
        // overwritten when this screen comes back.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_OK, null)
        waitFor { false }

        assertEquals(picked, activity.field(R.id.input_gender).text.toString())
    }

    @Test
    fun thePrivacyChoiceIsSavedAsItsServerValue() {
        val activity = Robolectric.buildActivity(SelectPrivacyActivity::class.java, SelectPrivacyActivity.newIntent(context)).setup().get()
        val list = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.widget.ListView
        // Position 0 is checked once loading settles. Tapping position 1 then saves the notvisible
        // server value and finishes with OK.
        waitFor { list.checkedItemPosition == 0 }
        assertEquals(0, list.checkedItemPosition)

        list.performItemClick(null, 1, 1)
        waitFor { activity.isFinishing }

        assertTrue(savedSettings!!.contains("\"mwc_privacy_visibility\":\"notvisible\""))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
