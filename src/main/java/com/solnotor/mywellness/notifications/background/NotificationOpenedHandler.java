package com.solnotor.mywellness.notifications.background;

import android.content.Context;
import android.content.Intent;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.solnotor.mywellness.v2.features.home.HomeActivity;

public class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

    private Context context;

    public NotificationOpenedHandler(Context context) {
        this.context = context;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        // A null context makes the notification open do nothing instead of throwing.
        Context context = this.context;
        if (context != null) {
            Intent intent = new Intent(context, HomeActivity.class);
            // The int is a bitwise OR of Intent flag constants; it opens HomeActivity as a new
            // task, which a start from a non-activity Context requires.
            intent.setFlags(335544320);
            this.context.startActivity(intent);
        }
    }
}
