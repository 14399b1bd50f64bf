/*
 * Tests VodAggregatorFragment hosted in AggregatorActivity against a MockWebServer on the local
 * port 8080. Aggregator a1 returns two fixed videos, and a2 serves fifteen videos paged by the
 * offset and limit in the request body. The Bookmarked reply reads the bookmarks field on every
 * request. A test can therefore change it, then broadcast bookmarkVod through LocalChangesManager
 * so that the fragment refetches and marks its items. setUp also stores a channel id and drops
 * change listeners left from earlier tests. tearDown stops the server and clears CommonClient.
 */
package com.solnotor.mywellness.vod.features.aggregator

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.R
import com.solnotor.mywellness.api.core.common.CommonClient
import com.solnotor.mywellness.localchanges.LocalChangesManager
import com.solnotor.mywellness.vod.data.local.VodStorage
import com.solnotor.mywellness.vod.data.local.model.Aggregator
import com.solnotor.mywellness.vod.features.shared.VodItem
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
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class VodAggregatorFragmentTest {

    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * JSON array the Bookmarked endpoint returns; it starts empty, so no video is marked on first
     * load.
     */
    private var bookmarks = "[]"

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                request.path == "/cms/api/contentaggregator/a1/contents" ->
                    MockResponse().setBody("""{"data":{"id":"a1","items":[{"entity":"Vod","id":"v1","title":"Morning yoga"},{"entity":"Vod","id":"v2","title":"Evening run"}]}}""")
                // 15 videos, served from the asked offset up to the asked limit
                request.path == "/cms/api/contentaggregator/a2/contents" -> {
                    // Reading the body consumes it; the regexes' !! fail the request if offset or
                    // limit is missing. For example, offset 10 with limit 10 yields v10 to v14,
                    // because minOf(20, 15) is 15.
                    val body = request.body.readUtf8()
                    val offset = Regex("\"offset\":(\\d+)").find(body)!!.groupValues[1].toInt()
                    val limit = Regex("\"limit\":(\\d+)").find(body)!!.groupValues[1].toInt()
                    val items = (offset until minOf(offset + limit, 15)).joinToString(",") { """{"entity":"Vod","id":"v$it","title":"Video $it"}""" }
                    MockResponse().setBody("""{"data":{"id":"a2","items":[$items]}}""")
                }
                request.path!!.startsWith("/cms/api/trainer") -> MockResponse().setBody("""{"data":[]}""")
                request.path == "/cms/api/vod/Bookmarked" -> MockResponse().setBody("""{"data":$bookmarks}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        // the cms address setting (cms_service_address) points at this machine's port 8080
        server.start(InetAddress.getByName("127.0.0.1"), 8080)
        VodStorage(context).storeChannelId("ch1")
        // fragments of earlier tests are never destroyed, so their change listeners are dropped here
        LocalChangesManager.unregisterClass(VodAggregatorFragment::class.java)
    }

    @After
    fun tearDown() {
        server.shutdown()
        CommonClient.instance = null
    }

    /**
     * Same polling as the other screen tests: 300 rounds of idle and a 10 ms sleep, returning
     * quietly on timeout.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
    }

    private fun open(id: String): VodAggregatorFragment {
        // A Vod aggregator labelled Picks with the requested id, which picks a1 or a2 on the
        // server. Every other list is left empty.
        val aggregator = Aggregator(id, "Picks", "Vod", 0, emptyList(), emptyList(), null, emptyList())
        val activity = Robolectric.buildActivity(AggregatorActivity::class.java, AggregatorActivity.createIntent(context, aggregator)).setup().get()
        // The cast fails the test at once if the activity put another fragment in the container.
        return activity.supportFragmentManager.findFragmentById(R.id.container) as VodAggregatorFragment
    }

    /**
     * Laying out the 1080x1920 list creates its row views. For a2 it also shows the last item of
     * the first page.
     */
    private fun layOut(fragment: VodAggregatorFragment) = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun aBookmarkMadeElsewhereMarksTheListedVideo() {
        val fragment = open("a1")
        waitFor { (fragment.adapter?.adapterItemCount ?: 0) == 2 }
        val items: List<VodItem> = fragment.adapter!!.adapterItems
        assertEquals(listOf("v1", "v2"), items.map { it.vod.id })
        // The first load came with an empty bookmark list, so v2 starts unmarked.
        assertFalse(items[1].isBookmarked())

        // the video's own screen sends this change once the server took the bookmark
        bookmarks = """[{"vodId":"v2"}]"""
        // Only the server reply changed. The fragment learns of the bookmark solely through this
        // broadcast, so the assertions below prove that it refetches bookmarks on bookmarkVod.
        LocalChangesManager.sendChanges("bookmarkVod")
        // items was read before the broadcast, so its entries are marked in place rather than
        // replaced by new ones.
        waitFor { items[1].isBookmarked() }

        assertTrue(items[1].isBookmarked())
        assertFalse(items[0].isBookmarked())
        // The fragment keeps the refetched bookmark list, holding exactly v2.
        assertEquals(listOf("v2"), fragment.bookmarks.map { it.vodId })
    }

    @Test
    fun theMarkOfABookmarkedVideoShowsOnItsRow() {
        val fragment = open("a1")
        waitFor { (fragment.adapter?.adapterItemCount ?: 0) == 2 }
        bookmarks = """[{"vodId":"v2"}]"""
        LocalChangesManager.sendChanges("bookmarkVod")
        waitFor { fragment.adapter!!.adapterItems[1].isBookmarked() }

        val list = layOut(fragment)
        // The row of the unbookmarked v1 hides the mark; the next line shows it on v2's row.
        assertEquals(View.GONE, list.getChildAt(0).findViewById<View>(R.id.vod_marked_icon).visibility)
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById<View>(R.id.vod_marked_icon).visibility)
    }

    @Test
    fun reachingTheEndOfTheFirstPageAppendsTheNextVideosWithoutSkippingOne() {
        val fragment = open("a2")
        // The first page is 10 videos, so the second request is expected to ask from offset 10.
        waitFor { (fragment.adapter?.adapterItemCount ?: 0) == 10 }
        layOut(fragment)
        // Showing the end of the first page is what makes the fragment load more.
        waitFor { (fragment.adapter?.adapterItemCount ?: 0) > 10 }

        // v0 to v14 in order: no gap and no repeat at the page boundary, and nothing past the
        // fifteen served.
        assertEquals((0 until 15).map { "v$it" }, fragment.adapter!!.adapterItems.map { it.vod.id })
    }
}
