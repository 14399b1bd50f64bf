/*
 * Gives the id of the single push channel. On Android 8.0 and later, it also creates that channel,
 * named with the app title, the first time the channel is missing.
 */
package com.solnotor.mywellness.channel

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.solnotor.mywellness.notifications.OneSignalHelper

/**
 * The channel that the app's push notifications are posted on; it is created on first use.
 */
object NotificationChannels {

    private const val PUSH_CHANNEL_ID = "PushNotifications"

    @JvmStatic
    fun getChannelId(context: Context): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // An existing channel is left as it is, so its name and importance keep their first
            // values.
            if (nm.getNotificationChannel(PUSH_CHANNEL_ID) == null) {
                nm.createNotificationChannel(NotificationChannel(PUSH_CHANNEL_ID,
                        OneSignalHelper.getAppTitle(context), NotificationManager.IMPORTANCE_DEFAULT))
            }
        }
        return PUSH_CHANNEL_ID
    }
}
