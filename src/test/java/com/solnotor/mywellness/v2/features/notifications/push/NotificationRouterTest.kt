/*
 * Tests NotificationRouter, which reads a OneSignal push's additional data to decide whether the
 * app handles the push, posts its own notification, and broadcasts locally to open screens. route
 * wraps a body, a focus flag and optional JSON into a received result and returns the router's
 * answer. Most tests call the router directly this way and inspect the shadowed
 * NotificationManager. pushThroughOneSignal instead sends the system broadcast OneSignal listens
 * for and runs the background service it starts. That checks that a real delivery reaches the
 * router, or, for topics the router declines, OneSignal's own notification. localBroadcasts
 * registers listeners whose lists fill once the main looper is idled.
 */
package com.solnotor.mywellness.v2.features.notifications.push

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.onesignal.OSNotificationPayload
import com.onesignal.OSNotificationReceivedResult
import com.solnotor.mywellness.data.workout.Gender
import com.solnotor.mywellness.data.workout.UnitSystem
import com.solnotor.mywellness.notifications.background.BackgroundNotificationsReceiver
import com.solnotor.mywellness.v2.features.coach.CoachesActivity
import com.solnotor.mywellness.v2.features.coach.chat.CoachChatActivity
import com.solnotor.mywellness.v2.features.home.HomeActivity
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity
import com.solnotor.mywellness.v2.features.user.records.RecordsActivity
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class NotificationRouterTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Its shadow records every notification posted, which tests look up by id or list.
     */
    private val manager = context.getSystemService(NotificationManager::class.java)

    /**
     * A null data string leaves additionalData null. The result is true when the router handles
     * the push.
     */
    private fun route(data: String?, message: String = "Hello", inFocus: Boolean = false): Boolean =
        NotificationRouter.routeNotification(context, OSNotificationReceivedResult().apply {
            isAppInFocus = inFocus
            payload = OSNotificationPayload().apply {
                body = message
                additionalData = data?.let { JSONObject(it) }
            }
        })

    /**
     * Returns a live list. Local broadcasts are delivered through the main looper, so callers idle
     * it before reading the list.
     */
    private fun localBroadcasts(action: String): MutableList<Intent> {
        val received = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                received.add(intent)
            }
        }, IntentFilter(action))
        return received
    }

    @Test
    fun aPersonalRecordPushIsPostedAsANotificationThatOpensTheRecords() {
        // The personal-record pair is handled and posted under id 671, with its own title, channel
        // and a tap target of the records screen.
        assertTrue(route("""{"MacroTopic":"PersonalRecord","Topic":"UserPersonalRecordNotification"}""", "New record: 10 km"))

        val notification = shadowOf(manager).getNotification(671)
        assertEquals("Personal records", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("New record: 10 km", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("PushNotifications", notification.channelId)
        assertEquals(RecordsActivity::class.java.name,
            shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun anAppointmentPushWithoutAStaffPictureIsPosted() {
        // The appointment has no staff picture, yet it is still posted, as the only notification.
        assertTrue(route("""{"MacroTopic":"Appointment","Topic":"AppointmentCreated","TaskName":"Massage","PartitionDate":20}""", "Massage at 5 pm"))

        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("Appointments", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Massage at 5 pm", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    /** A signed-in user gets a push through OneSignal's receiver and the app's extender; [shown] is awaited. */
    private fun pushThroughOneSignal(alert: String, custom: String, shown: () -> Notification?): Notification? {
        // A stored profile makes the user signed in for the extender, and it is removed again
        // before returning.
        runBlocking { UserStorage(context).saveUserProfile(UserProfileEntity(
            "u1", "Ann", "Lee", "ann", "ann@example.org", null, "IT", null, Gender.F, UnitSystem.Metric,
            null, null, "", false, false, "", "", false, false, 30, "", null, "", false, null, 1,
            "", "", "", "", UserProfileEntity.PrivacyLevel.PRIVATE, Date(), "", "")) }
        // a high-priority data message as Google Play services hands it over, with OneSignal's "custom" JSON
        context.sendOrderedBroadcast(Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(context.packageName)
            .putExtra("from", "703322744261").putExtra("pri", "10").putExtra("alert", alert).putExtra("custom", custom), null)
        // Delivers the ordered broadcast to OneSignal's receiver.
        shadowOf(Looper.getMainLooper()).idle()

        // Robolectric records started services instead of running them, so the test checks which
        // service OneSignal's receiver asked for and then creates and starts it by hand.
        val work = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(BackgroundNotificationsReceiver::class.java.name, work.component!!.className)
        Robolectric.buildService(BackgroundNotificationsReceiver::class.java, work).create().startCommand(0, 1)
        // Waits up to 100 rounds of 50 ms with looper idles, about five seconds, for the
        // notification to appear.
        for (i in 0 until 100) {
            if (shown() != null) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The profile is cleared on a separate thread that is joined, so storage is empty before
        // the test goes on.
        Thread { UserStorage(context).clear() }.apply { start() }.join()
        // Probes once more after the wait, so null means nothing was shown in time.
        return shown()
    }

    @Test
    fun aPushFromTheSystemGoesThroughOneSignalsReceiverToTheAppsExtenderAndItsRouter() {
        // Through the full path, the record push lands under the same id 671 as when it is routed
        // directly.
        val notification = pushThroughOneSignal("New record: 10 km",
            """{"i":"5b2f8c1e-7a0d-4e3b-9c61-0f4d2a8e6b17","a":{"MacroTopic":"PersonalRecord","Topic":"UserPersonalRecordNotification"}}""")
            { shadowOf(manager).getNotification(671) }
        assertNotNull(notification)
        assertEquals("New record: 10 km", notification!!.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun aPushTheRouterLeavesIsShownByOneSignalAndOpeningItBringsUpHome() {
        // The router does not claim the Promo topic, so OneSignal shows the push itself, and the
        // first notification listed is taken.
        val notification = pushThroughOneSignal("Summer offer",
            """{"i":"8c1d2e3f-4a5b-4c6d-8e7f-9a0b1c2d3e4f","a":{"MacroTopic":"Promo","Topic":"Offer"}}""")
            { shadowOf(manager).allNotifications.firstOrNull() }
        assertEquals("Summer offer", notification!!.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // Sending the content intent stands for the user's tap, which is expected to bring up
        // HomeActivity.
        notification.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(HomeActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
    }

    @Test
    fun pushesWithoutDataOrWithAnUnknownOrRejectedTopicAreNotHandled() {
        // None of these is handled: no data, a missing MacroTopic, a MacroTopic in the wrong case,
        // an unknown Topic, a message of one space, and a Challenges topic.
        assertFalse(route(null))
        assertFalse(route("""{"Topic":"UserPersonalRecordNotification"}"""))
        assertFalse(route("""{"MacroTopic":"personalrecord","Topic":"UserPersonalRecordNotification"}"""))
        assertFalse(route("""{"MacroTopic":"PersonalRecord","Topic":"Other"}"""))
        assertFalse(route("""{"MacroTopic":"PersonalRecord","Topic":"UserPersonalRecordNotification"}""", " "))
        assertFalse(route("""{"MacroTopic":"Challenges","Topic":"NewChallengeNotification"}"""))
        // None of these pushes posts a notification.
        assertEquals(0, shadowOf(manager).size())
    }

    @Test
    fun whileTheAppIsInFocusNothingIsPostedYetThePushIsHandled() {
        // In focus the push still counts as handled, but nothing is posted.
        assertTrue(route("""{"MacroTopic":"PersonalRecord","Topic":"UserPersonalRecordNotification"}""", inFocus = true))
        assertEquals(0, shadowOf(manager).size())
    }

    @Test
    fun aCoachReplyOpensItsConversationOrElseTheCoachesAndTellsTheOpenScreens() {
        val changes = localBroadcasts("ACTION_COACH_CHANGES")

        // With a ConversationId, the tap opens the chat for that conversation, passed as
        // conversationId.
        assertTrue(route("""{"MacroTopic":"Coaches","Topic":"CoachRepliedToMessage","ConversationId":"c-1"}""", "See you at 6"))
        var notification = shadowOf(manager).getNotification(669)
        assertEquals("Coach messages", notification.extras.getString(Notification.EXTRA_TITLE))
        // The content intent can carry several intents, and the last one is the screen that opens.
        var opened = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(CoachChatActivity::class.java.name, opened.component!!.className)
        assertEquals("c-1", opened.getStringExtra("conversationId"))

        // Traced: this in-focus reply posts nothing. The next reply, without a conversation, posts
        // under the same id 669 and opens the coaches list.
        assertTrue(route("""{"MacroTopic":"Coaches","Topic":"CoachRepliedToMessage"}""", "Hi", inFocus = true))
        assertTrue(route("""{"MacroTopic":"Coaches","Topic":"CoachRepliedToMessage"}""", "Hi"))
        notification = shadowOf(manager).getNotification(669)
        opened = shadowOf(notification.contentIntent).savedIntents.last()
        assertEquals(CoachesActivity::class.java.name, opened.component!!.className)
        // There is one notification, because the second post replaced the first under id 669.
        assertEquals(1, shadowOf(manager).size())
        shadowOf(Looper.getMainLooper()).idle()
        // All three replies broadcast a coach change, the in-focus one included.
        assertEquals(3, changes.size)
    }

    @Test
    fun workoutTopicsTellTheOpenScreensThroughLocalBroadcasts() {
        val login = localBroadcasts("com.solnotor.mywellness.workout.LOGIN_DONE_ON_EQUIPMENT")
        val start = localBroadcasts("VideoChatStart")

        // Each recognised System topic is handled and broadcast, while the unknown one is not.
        assertTrue(route("""{"MacroTopic":"System","Topic":"LoginDoneOnEquipment"}"""))
        assertTrue(route("""{"MacroTopic":"System","Topic":"VideoChatStart","PartitionDate":20261214,"CalendarId":"ev-9"}"""))
        assertFalse(route("""{"MacroTopic":"System","Topic":"Unknown"}"""))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, login.size)
        // The video-chat broadcast carries PartitionDate as partitionDate and CalendarId as id.
        assertEquals(20261214, start.single().getIntExtra("partitionDate", 0))
        assertEquals("ev-9", start.single().getStringExtra("id"))
        // These topics only broadcast, and nothing is posted.
        assertEquals(0, shadowOf(manager).size())
    }
}
