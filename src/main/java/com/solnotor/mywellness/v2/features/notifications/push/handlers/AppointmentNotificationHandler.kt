/*
 * Handles appointment pushes: created, deleted and updated topics need a positive PartitionDate.
 * They then post a big-text notification, titled with the appointment string and optionally
 * showing the staff picture. Tapping it opens NotificationDialogActivity with the whole payload as
 * JSON text. Any other topic returns false.
 */
package com.solnotor.mywellness.v2.features.notifications.push.handlers

import android.app.PendingIntent
import android.content.Context
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.squareup.picasso.Picasso
import com.solnotor.mywellness.notifications.task.NotificationDialogActivity
import com.solnotor.mywellness.contextutil.logE
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.notifications.push.NotificationRouter.TopicHandler
import org.json.JSONObject
import java.io.IOException
import java.util.Random

class AppointmentNotificationHandler: TopicHandler() {

    override fun handleTopic(context: Context, topic: String, additionalData: JSONObject, isAppInFocus: Boolean,
                             message: String): Boolean {
        return when(topic) {
            "AppointmentCreated", "AppointmentDeleted", "AppointmentUpdated" -> {
                // getString throws JSONException when "TaskName" is absent, so a payload without it
                // fails here rather than returning false. A missing "StaffPicture" gives "".
                val taskName: String? = additionalData.getString("TaskName")
                val staffThumb: String = additionalData.optString("StaffPicture")
                // optInt yields 0 when the key is missing or not numeric, so the check below then
                // fails.
                val partitionDate = additionalData.optInt("PartitionDate")
                if (taskName != null && partitionDate > 0) {
                    // For example, partitionDate 1000 and a random 37 give id 1709. The random
                    // part usually keeps two pushes for the same date from replacing each other,
                    // though equal draws still collide.
                    val id = 672 + partitionDate + Random().nextInt(100)
                    val builder = buildAppointmentNotification(context, message, staffThumb, additionalData)
                    sendNotification(context, builder, id, isAppInFocus)
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    private fun buildAppointmentNotification(context: Context, message: String, staffThumbImage: String,
                                             extraData: JSONObject): NotificationCompat.Builder {
        val builder = createBaseBuilder(context)
        builder.setContentTitle(context.getString(R.string.settings_push_appointment))
        builder.setContentText(message)

        val bigTextStyle = NotificationCompat.BigTextStyle()
        bigTextStyle.bigText(message)
        builder.setStyle(bigTextStyle)
        // Tapping dismisses the notification.
        builder.setAutoCancel(true)
        if (!TextUtils.isEmpty(staffThumbImage)) {
            try {
                // Picasso's get() loads the image synchronously on the calling thread. An
                // IOException is only logged, so the notification is still posted without a large
                // icon.
                builder.setLargeIcon(Picasso.with(context).load(staffThumbImage).get())
            } catch (e: IOException) {
                logE("StaffThumbImage $e")
            }
        }
        val notificationIntent = NotificationDialogActivity.createIntent(context, extraData.toString())
        // A time-based request code makes each PendingIntent distinct. FLAG_CANCEL_CURRENT cancels
        // any matching existing one first.
        val intent = PendingIntent.getActivity(context, System.currentTimeMillis().toInt(), notificationIntent,
                PendingIntent.FLAG_CANCEL_CURRENT)
        builder.setContentIntent(intent)
        return builder
    }
}
