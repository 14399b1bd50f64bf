/*
 * Drives the coach chat screen end to end against one MockWebServer that plays both the messenger
 * REST API and the real-time hub. The dispatcher answers by path: the realtime path upgrades to a
 * WebSocket whose listener keeps the open socket in hub and every client frame after the handshake
 * in hubFrames, while the conversation and messages paths return fixed JSON. Tests start the
 * activity, pump the main looper with waitFor, read the drawn bubbles with texts(), and use hub to
 * push frames to the app. tearDown stops and clears the RealTimeMessenger singleton so no
 * connection carries into the next test.
 */
package com.solnotor.mywellness.v2.features.coach.chat

import android.content.Context
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.shared.messenger.realtime.RealTimeMessenger
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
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
import org.robolectric.shadows.ShadowLog
import java.net.InetAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class CoachChatActivityTest {

    private val conversationId = "5f0c2a3e-8d1b-4c7a-9e2f-1a2b3c4d5e6f"
    private val context: Context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    /**
     * Written from the server's WebSocket thread and read from the test thread, hence a
     * copy-on-write list.
     */
    private val hubFrames = CopyOnWriteArrayList<String>()
    /**
     * Volatile because onOpen sets it on a server thread while the test thread reads it.
     */
    @Volatile private var hub: WebSocket? = null
    /**
     * Read by the dispatcher on a server thread; while true the realtime path falls through to the
     * 404 branch, so the hub looks unreachable.
     */
    @Volatile private var hubDown = false

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                return when {
                    path.startsWith("/messenger/realtime") && !hubDown -> MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                        override fun onOpen(webSocket: WebSocket, response: Response) {
                            hub = webSocket
                        }

                        override fun onMessage(webSocket: WebSocket, text: String) {
                            if (text.contains("\"protocol\"")) webSocket.send("{}\u001e") else hubFrames.add(text)
                        }
                    })
                    // Branch order matters: the messages path also starts with the conversation
                    // path, so it must be matched before the bare conversation branch or it would
                    // get the conversation body.
                    path.startsWith("/messenger/conversations/$conversationId/messages") -> MockResponse().setBody(
                        "{\"from\":0,\"to\":1,\"totalCount\":1,\"messages\":[{\"id\":\"m1\",\"text\":\"Ready for Monday?\",\"sentOn\":\"2026-12-14T09:00:00Z\"," +
                            "\"author\":{\"id\":\"coach-1\",\"firstName\":\"Anna\"}}]}")
                    path.startsWith("/messenger/conversations/$conversationId") -> MockResponse().setBody(
                        "{\"id\":\"$conversationId\",\"facilityId\":\"f1\",\"extData\":{\"mainUserId\":\"u1\"}," +
                            "\"users\":[{\"id\":\"coach-1\",\"firstName\":\"Anna\",\"lastName\":\"Rossi\"},{\"id\":\"u1\",\"firstName\":\"Mia\"}]}")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        // the messenger's addresses are set to this machine's port 8080
        server.start(InetAddress.getByName("127.0.0.1"), 8080)
        // The account gives the app a token and the user id u1, which is also the conversation's
        // main user, so the sent frame can be checked for it.
        val account = AccountUtils.createAccount(context, "member@example.org")
        AccountUtils.setAuthToken(context, account, "token-1")
        AccountUtils.setUserId(context, account, "u1")
        AccountUtils.storeAccountName(context, account)
    }

    @After
    fun tearDown() {
        // The ?. skips the stop when no instance was created; setting null makes the next test
        // build a fresh one.
        RealTimeMessenger.getInstance()?.stopConnection()
        RealTimeMessenger.setInstance(null)
        server.shutdown()
    }

    /**
     * Polls up to 500 times with a 10 ms sleep, about five seconds, idling the main looper each
     * round so posted UI updates run; on timeout it returns quietly, so the assertions after each
     * call are what fail.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(500) {
            if (condition()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun texts(list: RecyclerView): List<String> {
        // Without a measure and layout pass the RecyclerView has no child views to read; the tall
        // 4000 px height keeps every test message on screen at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // the message bubbles, without the author and time rows
        return (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.card) != null }
            .mapNotNull { it.findViewById<TextView>(R.id.message)?.text?.toString() }
    }

    @Test
    fun showsTheConversationSendsTheUsersMessageAndShowsTheCoachsReply() {
        val activity = Robolectric.buildActivity(CoachChatActivity::class.java,
            CoachChatActivity.createIntent(context, conversationId, "coach-1")).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.chat_messages)

        // Both replies must have been handled: the title is built from the coach's first and last
        // names in the conversation reply.
        waitFor { texts(list).contains("Ready for Monday?") && activity.supportActionBar?.title == "Anna Rossi" }
        assertEquals(listOf("Ready for Monday?"), texts(list))
        assertEquals("Anna Rossi", activity.supportActionBar?.title)
        // Sending goes over the hub, so the test waits for the connection before typing.
        waitFor { RealTimeMessenger.getInstance()?.isConnected() == true }

        activity.findViewById<EditText>(R.id.chat_input).setText("Yes, see you at 6")
        activity.findViewById<View>(ViewIds.chatButtonSend).performClick()
        // The hub frame and the local bubble may appear in either order, so both are awaited
        // together.
        waitFor { hubFrames.any { it.contains("SendMessageWithAttachments") } && texts(list).size == 2 }
        val sent = hubFrames.first { it.contains("SendMessageWithAttachments") }
        // Passing sent as the message prints the whole frame if the check fails.
        assertTrue(sent, sent.contains("\"Yes, see you at 6\"") && sent.contains(conversationId) && sent.contains("\"u1\""))
        assertEquals(listOf("Ready for Monday?", "Yes, see you at 6"), texts(list))
        assertEquals("", activity.findViewById<EditText>(R.id.chat_input).text.toString())
        // typing sent one start, and a stop once the field rested for two seconds
        waitFor { hubFrames.any { it.contains("\"StartTyping\"") } }
        assertEquals(1, hubFrames.count { it.contains("\"StartTyping\"") })
        // idleFor advances the paused looper's clock by two seconds, running the delayed
        // stop-typing task without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitFor { hubFrames.any { it.contains("\"StopTyping\"") } }
        assertTrue(hubFrames.any { it.contains("\"StopTyping\"") && it.contains(conversationId) })

        // Pushes a NewMessage invocation from the coach into the open socket, ended by the
        // separator, as the server would for a reply in this conversation.
        hub!!.send("{\"type\":1,\"target\":\"NewMessage\",\"arguments\":[{\"id\":\"m3\",\"text\":\"Great!\"," +
            "\"conversationId\":\"$conversationId\",\"senderId\":\"coach-1\",\"sentOn\":\"2026-12-14T10:00:00Z\"}]}\u001e")
        // Three bubbles: the loaded message, the one sent, and the pushed reply.
        waitFor { texts(list).size == 3 }
        assertEquals("Great!", texts(list).last())
    }

    @Test
    fun aHubUnreachableAtStartIsNoCrashAndTheChatConnectsWhenItComesBackToTheFront() {
        // Makes the realtime path answer 404, so the first connection attempt fails.
        hubDown = true
        val crashes = CopyOnWriteArrayList<Throwable>()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // Any exception escaping a background thread is collected instead of ending the run; the
        // previous handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            val controller = Robolectric.buildActivity(CoachChatActivity::class.java,
                CoachChatActivity.createIntent(context, conversationId, "coach-1")).setup()
            // Waits until either a crash is caught or the messenger logs an error, which marks the
            // failed connection attempt.
            waitFor { crashes.isNotEmpty() || ShadowLog.getLogsForTag("RealTimeMessenger").any { it.type == Log.ERROR } }
            assertEquals(emptyList<Throwable>(), crashes)

            hubDown = false
            // Walking the activity through pause, stop, restart and resume brings it back to the
            // front; with the hub answering again the test expects a connection.
            controller.pause().stop().restart().resume()
            waitFor { RealTimeMessenger.getInstance()?.isConnected() == true }
            assertTrue(RealTimeMessenger.getInstance()?.isConnected() == true)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }
}
