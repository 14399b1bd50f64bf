/*
 * Handles the coach-reply topic by posting a notification and then sending a local
 * "ACTION_COACH_CHANGES" broadcast. Tapping the notification opens the chat for the payload's
 * ConversationId, or the coaches list when there is none. Either target sits under CoachesActivity
 * as the parent in a task stack. Every other topic returns false.
 */
package com.solnotor.mywellness.v2.features.notifications.push.handlers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.contextutil.logE
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.coach.CoachesActivity
import com.solnotor.mywellness.v2.features.coach.chat.CoachChatActivity
import com.solnotor.mywellness.v2.features.notifications.push.NotificationRouter.TopicHandler
import org.json.JSONObject
import java.io.IOException

class CoachNotificationHandler : TopicHandler() {

    companion object {
        /**
         * One fixed id means each new coach reply replaces the previous notification instead of
         * stacking.
         */
        private const val COACH_NOTIFICATION_ID  = 669
    }

    override fun handleTopic(context: Context, topic: String, additionalData: JSONObject, isAppInFocus: Boolean,
                             message: String): Boolean {
        return when(topic) {
            "CoachRepliedToMessage" -> {
                val conversationId  = additionalData.optString("ConversationId")
                val staffThumb      = additionalData.optString("StaffPictureUrl")
                val builder = buildCoachNotification(context, message, staffThumb, conversationId)
                sendNotification(context, builder,
                        COACH_NOTIFICATION_ID, isAppInFocus)
                // The broadcast goes out even when the app is in focus and nothing was posted, so
                // on-screen listeners can refresh.
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("ACTION_COACH_CHANGES"))
                true
            }
            else -> false
        }
    }

    private fun buildCoachNotification(context: Context, message: String, staffThumbImage: String,
                                       conversationId: String): NotificationCompat.Builder {
        val builder = createBaseBuilder(context)

        builder.setContentTitle(context.getString(R.string.coach_messages))
        builder.setAutoCancel(true)
        builder.setContentText(message)
        if (!TextUtils.isEmpty(staffThumbImage)) {
            try {
                // The image is loaded synchronously. An IOException only logs, and the
                // notification proceeds without a large icon.
                builder.setLargeIcon(Picasso.with(context).load(staffThumbImage).get())
            } catch (e: IOException) {
                logE("StaffThumbImage $e")
            }
        }
        // An empty ConversationId falls back to the coaches list rather than a specific chat.
        val conversationIntent = when {
            conversationId.isEmpty() -> Intent(context, CoachesActivity::class.java)
            else -> CoachChatActivity.createIntent(context, conversationId, "")
        }
        // STACK BUILDER
        val stackBuilder = TaskStackBuilder.create(context).apply{
            addParentStack(CoachesActivity::class.java)
            addNextIntent(conversationIntent)
        }
        // A time-based request code with FLAG_CANCEL_CURRENT gives each tap target a fresh
        // PendingIntent.
        builder.setContentIntent(stackBuilder.getPendingIntent(System.currentTimeMillis().toInt(), PendingIntent.FLAG_CANCEL_CURRENT))
        return builder
    }

}
