/*
 * Schedules and cancels an exact alarm at an event's planned start that broadcasts a reminder
 * notification built ahead of time. createPendingIntent builds the notification, its tap target
 * and the broadcast intent. scheduleReminder hands that intent to AlarmManager, and cancelReminder
 * rebuilds a matching one from the same event so the alarm can be removed. getNotificationId ties
 * all of these pending intents to the event's start time.
 */
package com.solnotor.mywellness.vod.features.shared

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import app.res.ids.ThemeConfigProvider
import com.solnotor.mywellness.notifications.OneSignalHelper
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.shared.BroadcastNotificationPublisher
import com.solnotor.mywellness.vod.data.local.model.Category
import com.solnotor.mywellness.vod.data.local.model.Event
import com.solnotor.mywellness.vod.data.local.model.Trainer
import com.solnotor.mywellness.vod.features.event.VodEventActivity
import java.util.concurrent.TimeUnit

object EventReminderScheduler {
    fun scheduleReminder(context: Context, event: Event, trainer: Trainer?, category: List<Category>) {
        // With no planned start the trigger time is 0. That time is already past, so AlarmManager
        // fires the alarm at once.
        val futureInMillis = event.plannedStart?.time ?: 0L
        Log.d(
            "RevolutionEventNot",
            "futureInMillis $futureInMillis == ${TimeUnit.MINUTES.convert(futureInMillis, TimeUnit.MILLISECONDS)}"
        )
        val pendingIntent = createPendingIntent(context, event, trainer, category)

        val alarmManager: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // From API 23 the allow-while-idle variant is used so the alarm can still fire in Doze.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP, futureInMillis, pendingIntent
            )
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, futureInMillis, pendingIntent)
        }
    }

    fun cancelReminder(context: Context, event: Event) {
        // Trainer and categories are left out because PendingIntent matching ignores extras. The
        // same request code and receiver class still find the scheduled alarm.
        val pendingIntent = createPendingIntent(context, event)
        val alarmManager: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(pendingIntent)
    }

    private fun createPendingIntent(
        context: Context,
        event: Event,
        trainer: Trainer? = null,
        categories: List<Category> = emptyList()
    ): PendingIntent {
        val id = getNotificationId(event)
        val appName = OneSignalHelper.getAppTitle(context)

        // Only categories listed in the event's categoriesId count, and the first ProgramType and
        // Duration fill the title. A missing part or a null trainer becomes an empty string.
        val programType = categories.filter { event.categoriesId.contains(it.id) }
        val category = programType.find { it.type == "ProgramType" }?.name ?: ""
        val duration = programType.find { it.type == "Duration" }?.name ?: ""
        val trainerName = trainer?.name ?: ""
        val title = context.getString(R.string.vods_notification_title, category, duration, trainerName)
        val message = context.getString(R.string.live_notification_message_started)


        // The second argument is the notification channel id, here the app title. The notification
        // is built now, at scheduling time.
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, appName)
            .setNumber(id)
            .setColor(ThemeConfigProvider.getInstance(context).getThemeColor())
            .setSmallIcon(com.solnotor.mywellness.southpacifichealthclub.R.drawable.status_bar_icon)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setCategory(NotificationCompat.CATEGORY_REMINDER)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

        val intent = VodEventActivity.newIntent(context, event, trainer, categories, true)

        val pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        builder.setContentIntent(pendingIntent)

        val intentNotification = Intent(context, BroadcastNotificationPublisher::class.java).apply {
            putExtra("notification_id", id)
            putExtra("notification", builder.build())
        }

        // The alarm carries this broadcast, with the id and the built notification as extras.
        return PendingIntent.getBroadcast(context, id, intentNotification, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * toInt keeps only the low 32 bits of the start millis. Two events with the same planned start
     * therefore share an id, and one alarm replaces the other. A null start gives 0.
     */
    fun getNotificationId(event: Event): Int = event.plannedStart?.time?.toInt() ?: 0
}
