/*
 * Opens VodActivity under Robolectric against a MockWebServer that answers the vod, trainer and
 * category calls at fixed paths and returns 404 for anything else. The tests then wait for the
 * screen to fill from those replies. The channel id is stored before each test. The detail screen
 * must show the title, the trainer name matched by trainerId, the description and each category in
 * the row for its type. Sharing must build a link from the client_version_name string, the id, the
 * trainer name and the category, and an intent with an empty id must make the activity finish at
 * once.
 */
package com.solnotor.mywellness.vod.features.vod

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.solnotor.mywellness.R
import com.solnotor.mywellness.api.core.common.CommonClient
import com.solnotor.mywellness.vod.data.local.VodStorage
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class VodActivityTest {

    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Routes by path rather than by queue order, so replies stay correct whatever order the
        // screen's calls arrive in and however often they repeat; trainer calls are matched by
        // prefix, so any query string is accepted.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path == "/cms/api/vod/v1" -> MockResponse().setBody(
                    """{"data":{"id":"v1","title":"Morning yoga","description":"Wake up slowly","trainerId":"t1","categoriesId":["c1","c2"]}}"""
                )
                request.path!!.startsWith("/cms/api/trainer") -> MockResponse().setBody("""{"data":[{"userId":"t1","name":"Anna"}]}""")
                request.path == "/cms/api/category" -> MockResponse().setBody(
                    """{"data":[{"id":"c1","name":"Yoga","type":"ProgramType"},{"id":"c2","name":"Beginner","type":"Expertise"}]}"""
                )
                else -> MockResponse().setResponseCode(404)
            }
        }
        // the cms address setting (cms_service_address) points at this machine's port 8080
        server.start(InetAddress.getByName("127.0.0.1"), 8080)
        // Stored before the activity is built so the screen finds a channel when it starts
        // loading.
        VodStorage(context).storeChannelId("ch1")
    }

    @After
    fun tearDown() {
        server.shutdown()
        // Clears the shared client singleton so no client made during this test outlives its
        // server into the next one.
        CommonClient.instance = null
    }

    @Test
    fun theDetailShowsTheVideoFromTheChannel() {
        val intent = VodActivity.createIntent(context, "v1", "Yoga", "", "")
        // setup() takes the activity through create, start and resume; the replies arrive later,
        // so the test polls.
        val activity = Robolectric.buildActivity(VodActivity::class.java, intent).setup().get()
        val name = activity.findViewById<TextView>(R.id.event_name)
        // Up to 300 passes, each idling the main looper so posted results are delivered and
        // skipping the 10 ms sleep once the title shows, which bounds the wait at roughly three
        // seconds of sleeping.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (name.text.toString() == "Morning yoga") return@repeat
            Thread.sleep(10)
        }

        assertEquals("Morning yoga", name.text.toString())
        assertEquals("Anna", activity.findViewById<TextView>(R.id.event_trainer).text.toString())
        assertEquals("Wake up slowly", activity.findViewById<TextView>(R.id.vod_description).text.toString())
        assertEquals("Yoga", activity.findViewById<TextView>(R.id.category_type).text.toString())
        // only the categories the video has fill their rows; it has no music one
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.category_level_layout).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.category_music_layout).visibility)
    }

    @Test
    fun theShareButtonSharesTheVideosLink() {
        val activity = Robolectric.buildActivity(VodActivity::class.java, VodActivity.createIntent(context, "v1", "Yoga", "", "")).setup().get()
        val share = activity.findViewById<View>(R.id.vodShare)
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            // Waits until the share view has a click listener, taken here as the sign that the
            // screen can share.
            if (share.hasOnClickListeners()) return@repeat
            Thread.sleep(10)
        }
        share.performClick()

        // The click starts a chooser; the shared text is the EXTRA_TEXT of the intent wrapped in
        // its EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        // The host comes from client_version_name, followed by the id, the trainer name from the
        // trainer reply and the category name Yoga, which matches both the intent's argument and
        // c1's name.
        assertEquals("https://${context.getString(R.string.client_version_name)}/vod?id=v1&trainer=Anna&category=Yoga", shared)
    }

    @Test
    fun anIntentWithoutIdClosesTheScreen() {
        val activity = Robolectric.buildActivity(VodActivity::class.java, VodActivity.createIntent(context, "", "", "", "")).setup().get()
        // The activity is already finishing straight after setup, with no waiting, when the id is
        // empty.
        assertTrue(activity.isFinishing)
    }
}
