/*
 * Keeps the app running as a foreground service with an ongoing notification while a meeting is
 * live, and ties the service's life to the current MeetingManager. onStartCommand posts the
 * notification and then registers a listener whose only effect is stopSelf once the meeting stops.
 * onDestroy takes that listener off again. Start it with the intent from intentFor.
 */
package com.solnotor.mywellness.meet.features

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.os.Build
import android.os.IBinder
import com.solnotor.mywellness.meet.MeetingManager
import com.solnotor.mywellness.southpacifichealthclub.R

/**
 * Foreground service that keeps the live meeting running while the app is in the background.
 * It stops itself when the meeting stops (or when there is no meeting).
 */
class InMeetingService : Service() {

    companion object {
        private const val CHANNEL_ID = "InMeetingService"
        private const val NOTIFICATION_ID = 66

        fun intentFor(context: Context) = Intent(context, InMeetingService::class.java)
    }

    /**
     * Only onMeetingStopped acts; the service ignores every other meeting event.
     */
    private val managerListener = object : MeetingManager.ManagerListener {
        override fun onMeetingStarted(meetingId: String) = Unit
        override fun onMeetingStopped(meetingId: String) = stopSelf()
        override fun onAudioStarted() = Unit
        override fun onVideoStarted() = Unit
        override fun onVideoStopped() = Unit
        override fun onReconnectFailed() = Unit
        override fun onError(message: String, code: Int) = Unit
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Below Android O neither the channel nor startForeground is used, so there the service
        // runs without this notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Checked first so the channel is created only on the first start and reused
            // afterwards.
            if (nm.getNotificationChannel(CHANNEL_ID) == null) {
                nm.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, getString(R.string.module_meet), NotificationManager.IMPORTANCE_LOW)
                )
            }
            startForeground(
                NOTIFICATION_ID,
                Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(Icon.createWithResource(this, R.drawable.status_bar_icon))
                    .setContentTitle(getString(R.string.live_notification_message_started))
                    .setOngoing(true)
                    .build()
            )
        }
        val meetingManager = MeetingManager.currentInstance()
        // Started with no live meeting: the service stops at once instead of staying idle in the
        // foreground.
        if (meetingManager == null) {
            stopSelf()
        } else {
            meetingManager.addManagerListener(managerListener)
        }
        // If the system kills the service, it is not recreated; a new start must come from the
        // app.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        MeetingManager.currentInstance()?.removeManagerListener(managerListener)
        super.onDestroy()
    }
}
