/*
 * Dispatches an incoming OneSignal push to a category handler chosen by the payload's "MacroTopic"
 * string, and returns whether that handler took it. routeNotification pulls the additional data,
 * focus flag and body out of the push, then passes the "Topic" value and the rest to the matching
 * enum entry's handler. Handlers extend TopicHandler: createBaseBuilder gives every notification
 * the same channel, colour and small icon, and sendNotification posts only while the app is out of
 * focus. Each enum entry holds one handler instance, so a handler is shared across all pushes.
 */
package com.solnotor.mywellness.v2.features.notifications.push

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.onesignal.OSNotificationReceivedResult
import com.solnotor.mywellness.channel.NotificationChannels
import com.solnotor.mywellness.contextutil.logD
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.notifications.push.handlers.AppointmentNotificationHandler
import com.solnotor.mywellness.v2.features.notifications.push.handlers.ChallengesNotificationHandler
import com.solnotor.mywellness.v2.features.notifications.push.handlers.ClassNotificationHandler
import com.solnotor.mywellness.v2.features.notifications.push.handlers.CoachNotificationHandler
import com.solnotor.mywellness.v2.features.notifications.push.handlers.RecordNotificationHandler
import com.solnotor.mywellness.v2.features.notifications.push.handlers.WorkoutNotificationHandler
import org.json.JSONObject

object NotificationRouter {

    /**
     * Matching against id is exact and case-sensitive: "Classes" reaches ClassNotificationHandler,
     * while "classes" falls through to the else branch and returns false.
     */
    enum class MacroTopic(val id: String, val manager: TopicHandler) {
        MACRO_TOPIC_SYSTEM("System", WorkoutNotificationHandler()),
        MACRO_TOPIC_CLASSES("Classes", ClassNotificationHandler()),
        MACRO_TOPIC_RECORD("PersonalRecord", RecordNotificationHandler()),
        MACRO_TOPIC_APPOINTMENTS("Appointment", AppointmentNotificationHandler()),
        MACRO_TOPIC_CHALLENGES("Challenges", ChallengesNotificationHandler()),
        MACRO_TOPIC_COACHES("Coaches", CoachNotificationHandler())
    }

    fun routeNotification(context: Context, notification: OSNotificationReceivedResult): Boolean {
        // A push with no additional data is reported as unhandled before anything is logged.
        val data = notification.payload.additionalData ?: return false
        val isAppInFocus = notification.isAppInFocus
        // A null body becomes "", so handlers can test for emptiness without null checks.
        val message = notification.payload.body.orEmpty()

        // A missing key yields "", which matches no id in the enum, so such a push returns false.
        val macroTopic = data.optString("MacroTopic", "")
        val topic = data.optString("Topic", "")
        logD("Push notification received!\nmacroTopic: $macroTopic\ntopic: $topic\nmessage: $message\n" +
                "isAppInFocus: $isAppInFocus\nadditionalData: $data")

        // The result is the handler's own answer; an unknown macro topic gives false.
        return when (macroTopic) {
            MacroTopic.MACRO_TOPIC_SYSTEM.id -> MacroTopic.MACRO_TOPIC_SYSTEM.manager
                .handleTopic(context, topic, data, isAppInFocus, message)
            MacroTopic.MACRO_TOPIC_CLASSES.id -> MacroTopic.MACRO_TOPIC_CLASSES.manager
                .handleTopic(context, topic, data, isAppInFocus, message)
            MacroTopic.MACRO_TOPIC_RECORD.id -> MacroTopic.MACRO_TOPIC_RECORD.manager
                .handleTopic(context, topic, data, isAppInFocus, message)
            MacroTopic.MACRO_TOPIC_APPOINTMENTS.id -> MacroTopic.MACRO_TOPIC_APPOINTMENTS.manager
                .handleTopic(context, topic, data, isAppInFocus, message)
            MacroTopic.MACRO_TOPIC_CHALLENGES.id -> MacroTopic.MACRO_TOPIC_CHALLENGES.manager
                .handleTopic(context, topic, data, isAppInFocus, message)
            MacroTopic.MACRO_TOPIC_COACHES.id -> MacroTopic.MACRO_TOPIC_COACHES.manager
                .handleTopic(context, topic, data, isAppInFocus, message)
            else -> false
        }
    }

    abstract class TopicHandler {

        /**
         * Returns true when the topic was recognised and processed. Some handlers return true even
         * when sendNotification posted nothing because the app was in focus.
         */
        abstract fun handleTopic(
            context: Context,
            topic: String,
            additionalData: JSONObject,
            isAppInFocus: Boolean,
            message: String
        ): Boolean

        // The notification is only posted while the app is not in the foreground
        protected fun sendNotification(context: Context, builder: NotificationCompat.Builder, notificationId: Int, isAppInFocus: Boolean) {
            if (!isAppInFocus) {
                val nMgr = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Posting with an id already on screen replaces that notification, which is why
                // some handlers use fixed ids and others random ones.
                nMgr.notify(notificationId, builder.build())
            }
        }

        protected fun createBaseBuilder(context: Context): NotificationCompat.Builder {
            // The channel id comes from NotificationChannels; the colour and icon are app
            // resources shared by every handler.
            val builder = NotificationCompat.Builder(context, NotificationChannels.getChannelId(context))
            builder.setColor(ContextCompat.getColor(context, R.color.color_facility_primary))
            builder.setSmallIcon(R.drawable.status_bar_icon)
            return builder
        }
    }
}
