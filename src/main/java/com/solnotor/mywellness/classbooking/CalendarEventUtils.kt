/*
 * Schedules and cancels exact alarms that post a notification when a class opens for booking, and
 * builds and parses class links. scheduleReminder and cancelReminder both rebuild the broadcast
 * PendingIntent through createNotificationIntent, keyed by getRequestCode. Cancelling therefore
 * reaches the scheduled alarm only while the event's identity fields and booking open time are
 * unchanged. buildClassUrl and parseClassUri share the path layout
 * section/facilityId/eventId/partitionDate. confirmUnbook shows a two-button dialog and reports
 * the choice as a Boolean.
 */
package com.solnotor.mywellness.classbooking

import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.solnotor.mywellness.contextutil.showDialog
import com.solnotor.mywellness.notifications.OneSignalHelper
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent
import com.solnotor.mywellness.v2.features.classes.details.CalendarEventActivity
import com.solnotor.mywellness.v2.features.shared.BroadcastNotificationPublisher
import java.util.concurrent.TimeUnit

/**
 * Various class utilities.
 */
object CalendarEventUtils {

    /**
     * Builds the notification and wraps it in a broadcast for BroadcastNotificationPublisher. The
     * request code is derived from the event and its booking open time, so scheduling and cancelling
     * the same event produce matching PendingIntents.
     */
    private fun createNotificationIntent(context: Context, event: CalendarEvent): PendingIntent {
        // One code keys the notification id, the tap PendingIntent and the broadcast
        // PendingIntent.
        val notificationId = getRequestCode(event)

        val mBuilder = NotificationCompat.Builder(context)
        mBuilder.setColor(ContextCompat.getColor(context, R.color.color_facility_primary))
        mBuilder.setSmallIcon(R.drawable.status_bar_icon)
        mBuilder.setContentTitle(OneSignalHelper.getAppTitle(context))
        mBuilder.setContentText(event.name)
        mBuilder.setTicker(context.getString(R.string.class_booking_now_available))
        mBuilder.setAutoCancel(true)
        mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)

        mBuilder.setDefaults(Notification.DEFAULT_SOUND)
        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        // Tapping the notification opens CalendarEventActivity for this event. FLAG_UPDATE_CURRENT
        // replaces the extras of an existing PendingIntent with the same code and intent.
        mBuilder.setContentIntent(PendingIntent.getActivity(context, notificationId,
                CalendarEventActivity.createIntent(context, event), PendingIntent.FLAG_UPDATE_CURRENT))

        // When the alarm fires, BroadcastNotificationPublisher receives the built notification and
        // its id as extras.
        val notificationIntent = Intent(context, BroadcastNotificationPublisher::class.java)
                .putExtra("notification_id", notificationId)
                .putExtra("notification", mBuilder.build())

        return PendingIntent.getBroadcast(context, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    fun scheduleReminder(context: Context, event: CalendarEvent) {
        // Requires a non-null bookingOpenDate, or !! throws. Its epoch milliseconds are used
        // directly as the absolute RTC_WAKEUP trigger time.
        val futureInMillis = event.bookingOpenDate!!.time
        // Debug output only; the minutes figure counts from the epoch and is not a delay.
        Log.d("CalendarEventUtils", "futureInMillis $futureInMillis == ${TimeUnit.MINUTES.convert(futureInMillis, TimeUnit.MILLISECONDS)}")
        val pendingIntent = createNotificationIntent(context, event)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // On API 23 and later the alarm may fire while the device is in Doze; older versions use
        // plain setExact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, futureInMillis, pendingIntent)
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, futureInMillis, pendingIntent)
        }
    }

    /**
     * Hashes the event identity together with the booking open time, so distinct events can still,
     * rarely, map to the same code. A missing date gives 0.
     */
    fun getRequestCode(event: CalendarEvent): Int {
        val futureInMillis = event.bookingOpenDate?.time ?: return 0
        // For example, facility "f", event "e", partition 3 and time 1000 give the key
        // "f/e/3/1000", and its String hashCode becomes the code.
        return "${event.facilityId}/${event.eventId}/${event.partitionDate}/$futureInMillis".hashCode()
    }

    fun buildClassUrl(context: Context, event: CalendarEvent): String {
        // Class maps to "classes" and Service to "service/booked". Any other type yields an empty
        // segment, which leaves a double slash in the URL.
        val urlType = when (event.eventType) {
            CalendarEvent.EventType.Class -> "classes"
            CalendarEvent.EventType.Service -> "service/booked"
            else -> ""
        }
        // The host part comes from the client_version_name string resource.
        return "https://${context.getString(R.string.client_version_name)}/$urlType/${event.facilityId}/${event.eventId}/${event.partitionDate}"
    }

    fun parseClassUri(uri: Uri): Triple<String, String, Int>? {
        val fragments = uri.pathSegments
        val section = fragments.firstOrNull()
        // Needs at least four segments with "classes" first. For example, classes/a/b/7 gives (a,
        // b, 7) and classes/a/b/x gives (a, b, 0), while a service/booked link returns null.
        return if (fragments.size >= 4 && "classes" == section)
            Triple(fragments[1], fragments[2], fragments[3].toIntOrNull() ?: 0) else null
    }

    fun cancelReminder(context: Context, event: CalendarEvent) {
        // AlarmManager.cancel matches on intent equality and request code and ignores extras, so
        // the freshly built notification inside does not affect matching.
        val pendingIntent = createNotificationIntent(context, event)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
    }

    fun confirmUnbook(activity: Activity, event: CalendarEvent, callback: (result: Boolean) -> Unit) {
        val title = activity.getString(R.string.confirm_unbook_class_title)
        val message = activity.getString(R.string.confirm_unbook_class_message, event.name)
        val positive = activity.getString(R.string.common_ok)
        val negative = activity.getString(R.string.common_cancel)
        // OK invokes the callback with true and Cancel with false.
        activity.showDialog(title, message, positive, { callback.invoke(true) }, negative, { callback.invoke(false) })
    }
}
