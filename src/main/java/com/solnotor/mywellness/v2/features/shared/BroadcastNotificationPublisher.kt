package com.solnotor.mywellness.v2.features.shared

import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat

/**
 * Posts a notification built ahead of time, when the alarm that carries it goes off: the
 * notification travels in the "notification" extra under the id in "notification_id".
 */
class BroadcastNotificationPublisher : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val notification = intent.getParcelableExtra<Notification>("notification") ?: return
        NotificationManagerCompat.from(context).notify(intent.getIntExtra("notification_id", 0), notification)
    }
}
