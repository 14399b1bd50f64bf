/*
 * Runs VodContentBoxActivity against a MockWebServer that answers the CMS requests the home screen
 * makes: the facility's channel, trainers, categories, content boxes, bookmarks and one
 * aggregator's contents. The dispatcher reads contentBoxes and vodImages on every request, so a
 * test changes them before launch to vary the replies. Loading is asynchronous. The helpers idle
 * the main looper and poll until the rows fill, then measure and lay out the lists by hand so that
 * RecyclerView children exist to inspect and click. tearDown stops the server and clears the
 * CommonClient singleton.
 */
package com.solnotor.mywellness.vod.features

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.R
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.api.core.common.CommonClient
import com.solnotor.mywellness.vod.features.vod.VodActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class VodContentBoxActivityTest {

    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * One content box holding one Vod aggregator, a1. Its label "New" is what the first row shows,
     * and its id selects the contents request answered below.
     */
    private var contentBoxes = """[{"id":"b1","channelId":"ch1","title":"Start here","aggregators":[{"id":"a1","label":"New","contentType":"Vod","position":1}]}]"""
    /**
     * Spliced into the a1 item right after categoriesId. When empty, the video has no images field
     * at all. A test sets it to a fragment starting with a comma.
     */
    private var vodImages = ""

    @Before
    fun setUp() {
        // Paths are matched exactly, except trainers, which match by prefix so that any query
        // string still gets the Anna reply. Anything else gets a 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path == "/cms/api/channel/facility/f1" -> MockResponse().setBody("""{"data":{"id":"ch1","name":"Harbour TV"}}""")
                request.path!!.startsWith("/cms/api/trainer") -> MockResponse().setBody("""{"data":[{"userId":"t1","name":"Anna"}]}""")
                request.path == "/cms/api/category" -> MockResponse().setBody("""{"data":[{"id":"c1","name":"Yoga","type":"ProgramType"}]}""")
                request.path == "/cms/api/contentbox/homevod" -> MockResponse().setBody("""{"data":$contentBoxes}""")
                request.path == "/cms/api/vod/Bookmarked" -> MockResponse().setBody("""{"data":[]}""")
                request.path == "/cms/api/contentaggregator/a1/contents" -> MockResponse().setBody(
                    """{"data":{"id":"a1","items":[{"entity":"Vod","id":"v1","title":"Morning yoga","trainerId":"t1","categoriesId":["c1"]$vodImages}]}}"""
                )
                else -> MockResponse().setResponseCode(404)
            }
        }
        AnalyticsHelper.initialize(context)
        // the cms address setting (cms_service_address) points at this machine's port 8080
        server.start(InetAddress.getByName("127.0.0.1"), 8080)
    }

    @After
    fun tearDown() {
        server.shutdown()
        // Dropping the shared client makes the next test build a new one.
        CommonClient.instance = null
    }

    /**
     * The facilityId f1 is the only facility the channel request answers.
     */
    private fun launch() = Robolectric.buildActivity(
        VodContentBoxActivity::class.java,
        Intent(context, VodContentBoxActivity::class.java).putExtra("facilityId", "f1")
    ).setup().get()

    /**
     * Up to 300 rounds of idling the main looper and sleeping 10 ms, about three seconds. On
     * timeout it returns quietly and leaves the failure to the caller's assertions.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    /** Waits for the home's first row to list its videos and lays that row's video list out. */
    private fun firstRowVideos(activity: VodContentBoxActivity): RecyclerView {
        val rows = activity.findViewById<RecyclerView>(R.id.contentBoxList)
        var items: RecyclerView? = null
        waitFor {
            // The outer list creates row views only when laid out, so it is measured and laid out
            // on every round before its first child is read.
            rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
            items = rows.getChildAt(0)?.findViewById(R.id.aggregatorItems)
            (items?.adapter?.itemCount ?: 0) > 0
        }
        // The !! fails the test here if no row showed items in time. The inner list is then laid
        // out so its first video view exists.
        return items!!.apply { measure(0, 0); layout(0, 0, 1080, 400) }
    }

    @Test
    fun homeListsTheChannelsVideosAndOneOpensItsDetail() {
        val activity = launch()
        val vod = firstRowVideos(activity).getChildAt(0)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.contentBox).visibility)
        // The row label comes from the aggregator's label field in the content box reply.
        assertEquals("New", activity.findViewById<RecyclerView>(R.id.contentBoxList).getChildAt(0).findViewById<TextView>(R.id.aggregatorLabel).text.toString())

        // vod_type shows the video's title. vod_trainer shows the name the trainer reply gives for
        // trainerId t1.
        assertEquals("Morning yoga", vod.findViewById<TextView>(R.id.vod_type).text.toString())
        assertEquals("Anna", vod.findViewById<TextView>(R.id.vod_trainer).text.toString())

        // Robolectric records started activities instead of launching them, so the click's intent
        // is read back from the shadow.
        vod.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(VodActivity::class.java.name, opened.component!!.className)
        assertEquals("v1", opened.getStringExtra("id"))
    }

    @Test
    fun aChannelWithoutContentBoxesShowsTheCloudError() {
        // An empty content box array for the channel.
        contentBoxes = "[]"
        val activity = launch()
        val error = activity.findViewById<View>(R.id.cloudError)
        waitFor { error.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error.visibility)
        // The content area stays hidden while the cloud error shows.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.contentBox).visibility)
    }

    @Test
    fun aVideoWhoseImageHasNoSizesStillOpensItsDetail() {
        // The image has a base URL but no resolutions, so there is no size to build an image URL
        // from.
        vodImages = ""","images":[{"format":"jpg","baseUrl":"http://127.0.0.1:8080/img/","resolutions":[]}]"""
        val activity = launch()
        firstRowVideos(activity).getChildAt(0).performClick()

        val opened = shadowOf(activity).nextStartedActivity
        assertEquals("v1", opened.getStringExtra("id"))
        // The image extra is an empty string, and the detail still opens with the video's id.
        assertEquals("", opened.getStringExtra("image"))
    }
}
