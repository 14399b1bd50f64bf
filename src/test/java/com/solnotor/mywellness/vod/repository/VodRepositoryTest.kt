/*
 * Runs VodRepository as the screens build it, with VodStorage, VodService and the shared
 * CommonClient all pointed at one MockWebServer. The await helper turns each LiveData of Resource
 * into its first settled value. The dispatcher records every request and answers the vod search,
 * the content box list, an error body for bookmarks and any path ending in
 * SavePerformedPhysicalActivity. The tests check parsing of a vod with images, videos and a UTC
 * date, that content boxes are stored and read back without a request, that an errors body becomes
 * an ERROR with its message, and the shape of a saved activity.
 */
package com.solnotor.mywellness.vod.repository

import android.os.Looper
import androidx.lifecycle.LiveData
import com.google.gson.JsonParser
import com.solnotor.mywellness.api.core.common.CommonClient
import com.solnotor.mywellness.livedata.BaseApiClient
import com.solnotor.mywellness.sdk.android.arch.core.LoadState
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.vod.data.local.model.Vod
import com.solnotor.mywellness.vod.data.local.VodStorage
import com.solnotor.mywellness.vod.remote.VodService
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class VodRepositoryTest {

    private val server = MockWebServer()
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Every request the dispatcher sees, appended on a server thread; the tests clear or filter it
     * to count and inspect calls.
     */
    private val requests = mutableListOf<RecordedRequest>()

    /**
     * One image with a single resolution, reused in both the vod reply and the content box reply.
     */
    private val image = """{"format":"jpg","baseUrl":"http://127.0.0.1/img","resolutions":[{"resolution":"640x640","fullUrl":"http://127.0.0.1/img/640.jpg"}]}"""

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                // Matched on the whole path, so a query string falls through to 404; only the
                // activity save is matched by suffix, leaving its leading part open.
                return when (request.path) {
                    "/cms/api/vod/search" -> MockResponse().setBody(
                        """{"data":[{"id":"v1","title":"Morning yoga","duration":1200,"date":"2026-12-01 08:30:00",
                        "categoriesId":["c1"],"images":[$image],
                        "videos":[{"format":"hls","baseUrl":"http://127.0.0.1/v","resolutions":[{"resolution":"720p","fullUrl":"http://127.0.0.1/v/720.m3u8"}]}]}]}"""
                    )
                    "/cms/api/contentbox/homevod" -> MockResponse().setBody(
                        """{"data":[{"id":"b1","channelId":"ch1","title":"Start here","image":[$image],
                        "aggregators":[{"id":"a1","label":"New","contentType":"Vod","position":2},{"id":"a2","label":"Trainers","contentType":"Trainer"}]}]}"""
                    )
                    "/cms/api/vod/Bookmarked" -> MockResponse().setBody("""{"errors":[{"message":"Channel not found"}]}""")
                    else -> if (request.path!!.endsWith("/SavePerformedPhysicalActivity")) MockResponse().setBody("""{"data":{}}""")
                    else MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        // The SDK ApiClient's base url points at the same server as the cms client.
        ApiClient.baseUrl = server.url("/").toString()
    }

    @After
    fun tearDown() {
        server.shutdown()
        CommonClient.instance = null
    }

    /** The repository as the VOD screens build it, its cms client pointed at the local server. */
    private fun repository(): VodRepository {
        // Channel ch1 is stored before the repository exists; the search test expects it back in
        // the x-mwapps-channelid header.
        val storage = VodStorage(context).apply { storeChannelId("ch1") }
        val service = VodService(context, BaseApiClient.ApiConfig("1.0", 1, false))
        // Reset before getOrCreate with this server's /cms/ url, so every cms route in the
        // dispatcher starts with /cms.
        CommonClient.instance = null
        CommonClient.getOrCreate(server.url("/cms/").toString())
        return VodRepository(storage, service)
    }

    /**
     * Observes forever and polls up to 300 times, idling the main looper so posted values arrive.
     * It returns the first value whose status is no longer LOADING. If nothing settles it returns
     * the last value seen, and it throws if no value was ever emitted.
     */
    private fun <T> LiveData<Resource<T>>.await(): Resource<T> {
        var last: Resource<T>? = null
        observeForever { last = it }
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (last != null && last!!.status != LoadState.LOADING) return last!!
            Thread.sleep(10)
        }
        return last!!
    }

    @Test
    fun theVodListIsFetchedForTheStoredChannel() {
        // Only the category list is given as a filter; the trailing filters are all null.
        val result = repository().getVods(listOf("c1"), null, 0, 20, null, null, null, null, null).await()

        assertEquals(LoadState.SUCCESS, result.status)
        val vod = result.data!!.single()
        assertEquals("Morning yoga", vod.title)
        assertEquals(1200, vod.duration)
        assertEquals("http://127.0.0.1/img/640.jpg", vod.images.single().resolutions.single().fullUrl)
        assertEquals("http://127.0.0.1/v/720.m3u8", vod.videos.single().resolutions.single().fullUrl)
        // the publishing date is read as UTC
        val date = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { time = vod.date!! }
        // The reply's 08:30:00 must give hour 8 in UTC, whatever the device's zone.
        assertEquals(8, date[Calendar.HOUR_OF_DAY])
        // single() also proves the search took exactly one request with nothing fetched
        // beforehand.
        val request = requests.single()
        assertEquals("POST", request.method)
        assertEquals("ch1", request.getHeader("x-mwapps-channelid"))
        // The category filter travels in the POST body as categoryIds.
        assertEquals(true, request.body.readUtf8().contains("\"categoryIds\":[\"c1\"]"))
    }

    @Test
    fun contentBoxesAreStoredAndAnAggregatorWithoutPositionKeepsItsPlace() {
        val repository = repository()
        // getContentBoxes(false) is called twice on the same repository; the first call fetches
        // from the server and stores the result.
        val box = repository.getContentBoxes(false).await().data!!.single()

        assertEquals("Start here", box.title)
        // a1 keeps its given position 2; a2 has none and gets 1, its zero-based index in the
        // reply's aggregators array.
        assertEquals(listOf(2, 1), box.aggregators.map { it.position })
        // contentType maps to an enum whose names match the reply's strings.
        assertEquals(listOf("Vod", "Trainer"), box.aggregators.map { it.type.name })

        // a second read comes from the database, not the server
        requests.clear()
        assertEquals("b1", repository.getContentBoxes(false).await().data!!.single().id)
        assertEquals(0, requests.size)
    }

    @Test
    fun aServerErrorReachesTheCallerWithItsMessage() {
        // The Bookmarked reply is HTTP 200 but carries errors, and the repository must still
        // report ERROR with that error's message.
        val result = repository().getVodsBookmarked(true).await()

        assertEquals(LoadState.ERROR, result.status)
        assertEquals("Channel not found", result.message)
    }

    @Test
    fun aFinishedVodIsSavedAsAPerformedActivityWithItsHeartRate() {
        // The account, its stored name and user id u-1 are set before the repository is built.
        val account = AccountUtils.createAccount(context, "member@example.org")
        AccountUtils.storeAccountName(context, account)
        AccountUtils.setUserId(context, account, "u-1")
        val repository = repository()
        // Samples at timer values 1500 and 2999; await makes each add finish before the next one
        // starts.
        repository.addHeartRatePoint(120, 1500).await()
        repository.addHeartRatePoint(130, 2999).await()
        val vod = Vod(id = "v1", title = "Morning yoga", channelId = "ch1", physicalActivityId = "pa-1", categoriesId = listOf("c1", "c2"))

        // 600 is the session length passed to the save; it must come back as the summary value
        // 600.0.
        val result = repository.saveVodActivity(vod, 600).await()

        assertEquals(LoadState.SUCCESS, result.status)
        // Other requests may also have been recorded, so the save is picked out by its path
        // suffix.
        val sent = requests.single { it.path!!.endsWith("/SavePerformedPhysicalActivity") }
        val body = JsonParser.parseString(sent.body.readUtf8()).asJsonObject
        assertEquals("pa-1", body["physicalActivityId"].asString)
        assertEquals(false, body["manuallyDone"].asBoolean)
        val extData = body["extData"].asJsonObject
        assertEquals("v1", extData["mwc_vodid"].asString)
        assertEquals("ch1", extData["mwc_channel_id"].asString)
        // Category ids are joined with a pipe, so c1 and c2 become c1|c2.
        assertEquals("c1|c2", extData["mwc_categoryids"].asString)
        assertEquals(600.0, body["summaryData"].asJsonObject["data"].asJsonArray[0].asJsonObject["value"].asDouble, 0.0)
        // the samples carry the session timer, truncated to whole seconds
        val hr = body["analiticsData"].asJsonObject["hr"].asJsonArray.map { it.asJsonObject }
        assertEquals(listOf(120, 130), hr.map { it["hr"].asInt })
        // 1500 and 2999 truncate to 1 and 2 rather than rounding to 2 and 3.
        assertEquals(listOf(1, 2), hr.map { it["t"].asInt })
    }
}
