/*
 * Intercepts incoming push notifications: with no stored user profile they are swallowed,
 * otherwise the router's result decides whether OneSignal still shows them.
 */
package com.solnotor.mywellness.notifications.background

import com.onesignal.NotificationExtenderService
import com.onesignal.OSNotificationReceivedResult
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.features.notifications.push.NotificationRouter

class BackgroundNotificationsReceiver : NotificationExtenderService() {

    override fun onNotificationProcessing(notification: OSNotificationReceivedResult) =  if (UserStorage(this).getUserProfileSync() == null) {
        // Returning true marks the notification as handled, so nothing is displayed.
        true
    } else {
        NotificationRouter.routeNotification(this,notification)
    }
}
