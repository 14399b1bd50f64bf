/*
 * Each test clears the MeetingClient instance and creates a new one bound to the server's URL,
 * then clears it again afterwards, so no client from another test with another port is reused.
 * runBlocking gives the test bodies a coroutine scope for the client calls. The three tests cover
 * a status reply parsed into the model, a join sent as PUT with its JSON body, and two shapes of
 * error reply.
 */
package com.solnotor.mywellness.api.meeting

import com.solnotor.mywellness.livedata.getApiResponse
import com.solnotor.mywellness.livedata.getApiResponseFromBaseReponse
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.AttendeeJoin
import com.solnotor.mywellness.sdk.android.apis.client.meet.model.JoinRequest
import com.solnotor.mywellness.sdk.android.apis.model.ErrorResponse
import com.solnotor.mywellness.sdk.android.arch.core.ApiErrorResponse
import com.solnotor.mywellness.sdk.android.arch.core.ApiSuccess
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The meeting client against a server on loopback: the request it sends and the reply it parses. */
@RunWith(RobolectricTestRunner::class)
class MeetingClientTest {

    /**
     * The server is created with the test instance but only started in setUp, which comes before
     * its URL is read.
     */
    private val server = MockWebServer()
    private lateinit var client: MeetingClient

    @Before
    fun setUp() {
        server.start()
        MeetingClient.setInstance(null)
        client = MeetingClient.getOrCreateInstance(server.url("/").toString())
    }

    @After
    fun tearDown() {
        MeetingClient.setInstance(null)
        server.shutdown()
    }

    @Test
    fun statusReplyIsParsedIntoTheModel() = runBlocking {
        // The reply mixes lowercase session keys with capitalized MeetingId, MediaRegion and
        // MediaPlacement keys, and both kinds are expected to be parsed.
        server.enqueue(MockResponse().setBody(
            """{"data":{"sessionId":"s1","calendarEventId":"e1","phase":"Started","secondsFromStart":600,
               "MeetingId":"m1","MediaRegion":"eu-central-1",
               "MediaPlacement":{"AudioHostUrl":"audio.host","SignalingUrl":"wss://signal"}},"errors":[]}"""))

        // The helper turns the call into an ApiSuccess that holds the data object.
        val result = client.createMeetingRequest().getMeetingStatus("m1").getApiResponseFromBaseReponse(null)

        assertEquals("/meeting/m1/status", server.takeRequest().path)
        val status = (result as ApiSuccess).body
        // The reply's "phase" value is read through the status property.
        assertEquals("Started", status.status)
        assertEquals(600, status.secondsFromStart)
        assertEquals("m1", status.meetingId)
        assertEquals("eu-central-1", status.mediaRegion)
        // !! makes the test fail at once if MediaPlacement was not parsed.
        assertEquals("wss://signal", status.mediaPlacement!!.signalingUrl)
    }

    @Test
    fun joinSendsTheAttendeeAndReadsTheJoinInfo() = runBlocking {
        server.enqueue(MockResponse().setBody(
            """{"data":{"joinInfo":{"Meeting":{"MeetingId":"m1","ExternalMeetingId":"x1"},
               "Attendee":{"AttendeeId":"a1","ExternalUserId":"u1","JoinToken":"t1"}}}}"""))

        // Of the AttendeeJoin arguments, only the email is checked in the body.
        val join = JoinRequest(AttendeeJoin("Ann", "Lee", "ann@example.com", "eu-central-1", true, null))
        val response = client.createMeetingRequest().joinMeeting("m1", join)

        val request = server.takeRequest()
        assertEquals("PUT", request.method)
        // The check runs on the raw body text, so it expects compact JSON with no space after the
        // colon.
        assertTrue(request.body.readUtf8().contains("\"email\":\"ann@example.com\""))
        // joinMeeting gives the raw response; each !! fails the test at the first level that is
        // missing.
        val joinInfo = response.body()!!.data!!.joinInfo!!
        assertEquals("x1", joinInfo.meeting!!.externalMeetingId)
        assertEquals("t1", joinInfo.attendee!!.joinToken)
    }

    @Test
    fun errorsInAnOkReplyAndErrorBodiesBecomeErrorResults() = runBlocking {
        // A 200 reply that carries only an errors array.
        server.enqueue(MockResponse().setBody("""{"errors":[{"message":"Meeting closed"}]}"""))
        val inBody = client.createMeetingRequest().getMeeting("m1").getApiResponse()
        // The first error's message becomes the result message even though the HTTP status was OK.
        assertEquals("Meeting closed", (inBody as ApiErrorResponse).message)

        // A 403 reply whose body holds a message and a title instead of an errors array.
        server.enqueue(MockResponse().setResponseCode(403).setBody("""{"message":"No free seats","title":"Full"}"""))
        val failed = client.createMeetingRequest().getMeeting("m1").getApiResponse()
        failed as ApiErrorResponse
        assertEquals("No free seats", failed.message)
        // getErrorBody holds the parsed error body, and its title is read from the "title" field.
        assertEquals("Full", (failed.getErrorBody() as ErrorResponse).getErrorTitle())
    }
}
