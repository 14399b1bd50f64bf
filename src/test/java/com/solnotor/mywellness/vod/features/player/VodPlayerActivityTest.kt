/*
 * Opens VodPlayerActivity for videos and a live event against a MockWebServer serving vods v1, v2
 * and v8, event e6, trainers and categories. open builds the activity and idles the main looper
 * until a VodFragment fills the container, giving up after 300 rounds. The checks cover the
 * player's media item, the title, and what the cast delegate holds. cast reads a private field of
 * the delegate returned by VodCastDelegate.getOrCreate by reflection. Tests that open two screens
 * in turn check that the later screen's data is what the delegate holds.
 */
package com.solnotor.mywellness.vod.features.player

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.google.android.exoplayer2.ui.PlayerView
import com.solnotor.mywellness.R
import com.solnotor.mywellness.api.core.common.CommonClient
import com.solnotor.mywellness.vod.data.local.VodStorage
import com.solnotor.mywellness.vod.data.local.model.Category
import com.solnotor.mywellness.vod.data.local.model.Event
import com.solnotor.mywellness.vod.data.local.model.Vod
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

@RunWith(RobolectricTestRunner::class)
class VodPlayerActivityTest {

    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Both addresses point at the mock server's port but are never requested. The tests only
     * compare them with the player's media item and the delegate's event.
     */
    private val videoUrl = "http://127.0.0.1:8080/video/v1.m3u8"
    private val eventUrl = "http://127.0.0.1:8080/live/e6.m3u8"

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                // v1's categories include d45, and the category reply names it "45" with type
                // Duration.
                request.path == "/cms/api/vod/v1" -> MockResponse().setBody(
                    """{"data":{"id":"v1","title":"Morning yoga","trainerId":"t1","duration":2700,"categoriesId":["c1","d45"]}}"""
                )
                // v2 differs from v1 in its Duration category, d20, named "20".
                request.path == "/cms/api/vod/v2" -> MockResponse().setBody(
                    """{"data":{"id":"v2","title":"Quick core","trainerId":"t1","duration":1200,"categoriesId":["c1","d20"]}}"""
                )
                // v8's trainer t99 is not in the trainer reply, which lists only t1.
                request.path == "/cms/api/vod/v8" -> MockResponse().setBody(
                    """{"data":{"id":"v8","title":"Core","trainerId":"t99","duration":900,"categoriesId":["c1"]}}"""
                )
                request.path!!.startsWith("/cms/api/trainer") -> MockResponse().setBody("""{"data":[{"userId":"t1","name":"Anna"}]}""")
                request.path == "/cms/api/event/e6" -> MockResponse().setBody(
                    """{"data":{"id":"e6","title":"Live spin","trainerId":"t1","video":"$eventUrl","categoriesId":["c1"]}}"""
                )
                // One ProgramType category and two Duration categories, so each video's length
                // comes from its own Duration id.
                request.path == "/cms/api/category" -> MockResponse().setBody("""{"data":[{"id":"c1","name":"Yoga","type":"ProgramType"},{"id":"d45","name":"45","type":"Duration"},{"id":"d20","name":"20","type":"Duration"}]}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        // the cms address setting (cms_service_address) points at this machine's port 8080
        server.start(InetAddress.getByName("127.0.0.1"), 8080)
        VodStorage(context).storeChannelId("ch1")
    }

    @After
    fun tearDown() {
        server.shutdown()
        CommonClient.instance = null
    }

    private fun open(intent: Intent): VodPlayerActivity {
        val activity = Robolectric.buildActivity(VodPlayerActivity::class.java, intent).setup().get()
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            // Returns as soon as the player fragment is in place. After 300 rounds the activity is
            // returned anyway and the test's assertions report it.
            if (activity.supportFragmentManager.findFragmentById(R.id.container) is VodFragment) return activity
            Thread.sleep(10)
        }
        return activity
    }

    /**
     * Reads a private field of the delegate by name via reflection, so renaming that field breaks
     * these tests at run time, not at compile time.
     */
    private fun cast(field: String) =
        VodCastDelegate::class.java.getDeclaredField(field).apply { isAccessible = true }.get(VodCastDelegate.getOrCreate(context))

    @Test
    fun aVideoOpensInTheLocalPlayer() {
        val activity = open(VodPlayerActivity.createIntentForVod(context, Vod(id = "v1", title = "Morning yoga", trainerId = "t1", video = videoUrl)))

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is VodFragment)
        val player = activity.findViewById<PlayerView>(R.id.vod_player_view).player!!
        // The player's current media item plays the URL passed in the intent's Vod.
        assertEquals(videoUrl, player.currentMediaItem!!.playbackProperties!!.uri.toString())
        assertEquals("Morning yoga", activity.findViewById<TextView>(R.id.title_view).text.toString())
        // a cast session started from here casts this video
        assertEquals("v1", (cast("vod") as Vod).id)
    }

    @Test
    fun aVideoWhoseTrainerIsNotInTheChannelPlays() {
        val activity = open(VodPlayerActivity.createIntentForVod(context, Vod(id = "v8", title = "Core", trainerId = "t99", video = videoUrl)))

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is VodFragment)
        assertEquals(videoUrl, activity.findViewById<PlayerView>(R.id.vod_player_view).player!!.currentMediaItem!!.playbackProperties!!.uri.toString())
        // cast without a trainer
        assertEquals("v8", (cast("vod") as Vod).id)
        // The delegate's program field stays null for this video.
        assertNull(cast("program"))
    }

    @Test
    fun aLiveEventOpenedAfterAVideoIsWhatACastLoads() {
        open(VodPlayerActivity.createIntentForVod(context, Vod(id = "v1", title = "Morning yoga", trainerId = "t1", video = videoUrl)))
        // createIntent with type event and the event's URL opens the live stream of e6.
        open(VodPlayerActivity.createIntent(context, "e6", "event", "t1", eventUrl))

        assertEquals(eventUrl, (cast("event") as Event).video)
        // Opening the event clears the vod the previous screen left in the delegate.
        assertNull(cast("vod"))
    }

    @Test
    fun aSecondVideoIsCastWithItsOwnLength() {
        open(VodPlayerActivity.createIntentForVod(context, Vod(id = "v1", title = "Morning yoga", trainerId = "t1", video = videoUrl)))
        // v1 held d45 ("45") and v2 holds d20 ("20"). Expecting "20" shows that the second video's
        // categories replace the first's instead of being added after them.
        open(VodPlayerActivity.createIntentForVod(context, Vod(id = "v2", title = "Quick core", trainerId = "t1", video = videoUrl)))

        // the cast subtitle's minutes are the first Duration category the delegate holds
        assertEquals("20", (cast("categories") as List<*>).filterIsInstance<Category>().first { it.type == "Duration" }.name)
    }

    @Test
    fun withoutAVideoAddressNothingPlays() {
        // An empty video address.
        val intent = VodPlayerActivity.createIntent(context, "v1", "vod", "t1", "")
        val activity = Robolectric.buildActivity(VodPlayerActivity::class.java, intent).setup().get()
        // A single idle is enough because nothing here waits on the server.
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(activity.supportFragmentManager.findFragmentById(R.id.container))
        // Instead of a player fragment, the common error text is shown as a toast.
        assertEquals(context.getString(R.string.common_error), ShadowToast.getTextOfLatestToast())
    }
}
