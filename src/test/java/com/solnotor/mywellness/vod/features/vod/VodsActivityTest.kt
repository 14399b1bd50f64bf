/*
 * Opens VodsActivity for a category against a MockWebServer that serves the search, trainer,
 * category, filter, completed and bookmarked replies. The dispatcher keeps the body of the latest
 * search request in searchBody. The tests wait for the list or the filter bar to fill, then check
 * the rendered row and the category ids sent in the search. At first the search names the category
 * alone; once a filter is chosen it names the category followed by the filter's category. An
 * intent with an empty id closes the screen at once.
 */
package com.solnotor.mywellness.vod.features.vod

import android.os.Looper
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.R
import com.solnotor.mywellness.api.core.common.CommonClient
import com.solnotor.mywellness.vod.data.local.VodStorage
import com.solnotor.mywellness.vod.data.local.model.Category
import com.solnotor.mywellness.vod.features.vod.filter.view.VodFilterListView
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
class VodsActivityTest {

    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Written by the dispatcher on a MockWebServer thread and read by the test thread; each search
     * overwrites it, so it holds the latest body.
     */
    private var searchBody = ""

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path == "/cms/api/vod/search" -> {
                    // Reading drains the recorded body buffer, so the body is captured once here
                    // for the assertions.
                    searchBody = request.body.readUtf8()
                    MockResponse().setBody("""{"data":[{"id":"v1","title":"Morning yoga","trainerId":"t1","categoriesId":["c1"]}]}""")
                }
                request.path!!.startsWith("/cms/api/trainer") -> MockResponse().setBody("""{"data":[{"userId":"t1","name":"Anna"}]}""")
                request.path == "/cms/api/category" -> MockResponse().setBody(
                    """{"data":[{"id":"c1","name":"Yoga","type":"ProgramType"},{"id":"c2","name":"Beginner","type":"Expertise"}]}"""
                )
                // The filter reply offers c2, which the category reply names Beginner with type
                // Expertise, so the filter can show that name.
                request.path == "/cms/api/vod/Filters" -> MockResponse().setBody("""{"data":{"categories":["c2"]}}""")
                request.path == "/cms/api/vod/Completed" -> MockResponse().setBody("""{"data":[]}""")
                request.path == "/cms/api/vod/Bookmarked" -> MockResponse().setBody("""{"data":[]}""")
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

    @Test
    fun aCategoryListsItsVideos() {
        val category = Category("c1", "Yoga", "ProgramType", emptyList(), "ch1", 0, emptyList(), false)
        val activity = Robolectric.buildActivity(VodsActivity::class.java, VodsActivity.newCategoryIntent(context, category)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Polls until the adapter has at least one item, idling the main looper on each pass and
        // sleeping 10 ms otherwise.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((list.adapter?.itemCount ?: 0) > 0) return@repeat
            Thread.sleep(10)
        }
        // A measure and a layout at 1080 by 1920 make the RecyclerView create its child views,
        // which getChildAt needs.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Morning yoga", list.getChildAt(0).findViewById<TextView>(R.id.vod_type).text.toString())
        assertEquals("Anna", list.getChildAt(0).findViewById<TextView>(R.id.vod_trainer).text.toString())
        // The search body must contain the category id as a JSON string; the body itself is the
        // failure message.
        assertTrue(searchBody, searchBody.contains("\"c1\""))
    }

    @Test
    fun aChosenFilterReloadsTheListWithIt() {
        val category = Category("c1", "Yoga", "ProgramType", emptyList(), "ch1", 0, emptyList(), false)
        val activity = Robolectric.buildActivity(VodsActivity::class.java, VodsActivity.newCategoryIntent(context, category)).setup().get()
        val filters = activity.findViewById<LinearLayout>(R.id.vodFilters)
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            // Waits for both the filter views and the first search, so the reset below cannot be
            // overwritten by that first search arriving late.
            if (filters.childCount > 0 && searchBody.isNotEmpty()) return@repeat
            Thread.sleep(10)
        }
        // Cleared so the next wait sees only the search that the filter choice triggers.
        searchBody = ""
        val filter = filters.getChildAt(0) as VodFilterListView
        // Clicking the filter view opens its options; its second child holds them, and the first
        // option is clicked.
        filter.performClick()
        ((filter.getChildAt(1) as ViewGroup).getChildAt(0) as TextView).performClick()
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (searchBody.isNotEmpty()) return@repeat
            Thread.sleep(10)
        }

        assertEquals("Beginner", filter.filterSelected!!.value)
        // The reload must send the category then the chosen filter, c1 followed by c2 with no
        // space.
        assertTrue(searchBody, searchBody.contains("\"c1\",\"c2\""))
    }

    @Test
    fun anIntentWithoutIdClosesTheScreen() {
        val intent = VodsActivity.newIntent(context, "Category", "", "Yoga")
        val activity = Robolectric.buildActivity(VodsActivity::class.java, intent).setup().get()
        // newIntent gets an empty id, so the screen finishes straight after setup.
        assertTrue(activity.isFinishing)
    }
}
