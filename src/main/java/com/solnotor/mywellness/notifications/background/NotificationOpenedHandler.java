/*
 * Handles a OneSignal notification being opened by starting HomeActivity from the Context passed
 * to the constructor; with a null Context the tap does nothing.
 */
package com.solnotor.mywellness.notifications.background;

import android.content.Context;
import android.content.Intent;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.solnotor.mywellness.v2.features.home.HomeActivity;

public class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

    /**
     * Kept for the handler's lifetime and used for every opened notification.
     */
    private Context context;

    public NotificationOpenedHandler(Context context) {
        this.context = context;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        Context context = this.context;
        if (context != null) {
            Intent intent = new Intent(context, HomeActivity.class);
            // Opens HomeActivity as a new task, which a start from a non-activity Context requires.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // CLEAR_TOP means that when HomeActivity already runs in the target task, the
            // activities above it are closed instead of another copy being stacked.
            this.context.startActivity(intent);
        }
    }
}
