/*
 * Handles the personal-record topic: a non-blank body is posted under fixed id 671, so a newer
 * record notification replaces the older one. Tapping it opens RecordsActivity. Every other topic
 * returns false.
 */
package com.solnotor.mywellness.v2.features.notifications.push.handlers

import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.notifications.push.NotificationRouter.TopicHandler
import com.solnotor.mywellness.v2.features.user.records.RecordsActivity
import org.json.JSONObject

class RecordNotificationHandler: TopicHandler() {

    override fun handleTopic(context: Context, topic: String, additionalData: JSONObject, isAppInFocus: Boolean,
                             message: String): Boolean {
        return when (topic) {
            "UserPersonalRecordNotification" -> {
                // A body that is empty or only whitespace is reported as unhandled.
                if (message.isNotBlank()) {
                    val builder = buildRecordNotification(context, message)
                    sendNotification(context, builder, 671, isAppInFocus)
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    private fun buildRecordNotification(context: Context, message: String): NotificationCompat.Builder {
        // A time-based request code keeps each PendingIntent distinct, and FLAG_UPDATE_CURRENT
        // refreshes the extras of any match.
        val intent = PendingIntent.getActivity(context, System.currentTimeMillis().toInt(),
                RecordsActivity.createIntent(context), PendingIntent.FLAG_UPDATE_CURRENT)
        val builder = createBaseBuilder(context)

        builder.setAutoCancel(true)
        builder.setContentTitle(context.getString(R.string.personalrecord_title))
        builder.setContentText(message)
        builder.setContentIntent(intent)
        return builder
    }
}
