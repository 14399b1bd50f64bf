/*
 * Runs a shared CloudSyncAdapter and returns its sync binder to whoever binds. On Android O and
 * later, it stays in the foreground under a silent notification for its whole life. onCreate posts
 * the notification and then builds the adapter only if none exists yet in the process. onBind
 * relies on that adapter, so it needs onCreate to have run first, which Android does before
 * binding. onDestroy removes the notification but keeps the static adapter for later instances.
 */
package com.solnotor.mywellness.sdk.android.tg_workout_engine.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.solnotor.mywellness.sdk.android.tg_workout_engine.sync.CloudSyncAdapter;
import com.solnotor.mywellness.resources.common.AppResources;
import com.solnotor.mywellness.resources.common.StringKeys;

/**
 * Sync Service
 */
public class CloudSyncService extends Service {
    /**
     * Static, so every instance of the service in the process shares one adapter; it stays null
     * until the first onCreate.
     */
    private static CloudSyncAdapter syncAdapter = null;

    /**
     * Lets onCreate check for the adapter and create it as one step, so at most one adapter is
     * built.
     */
    private static final Object lock = new Object();
    private static final int notificationId = 1543748165;

    private void stopForegroundNotification() {
        // Notification channels and this foreground call are only used from API 26 (O); older
        // versions skip both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
    }

    private void showForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
            String channelId = "BackgroundServices";
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    channelId,
                    NotificationManager.IMPORTANCE_MIN);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setShowBadge(false);
            // The channel uses minimum importance with lights, vibration and badge turned off.
            // Registering the same channel id again on a later onCreate does not add a second
            // channel.
            notificationManager.createNotificationChannel(channel);
            Notification.Builder notificationBuilder = new Notification.Builder(this, channelId)
                    .setSmallIcon(Icon.createWithResource(this, AppResources.SMALL_ICON))
                    .setContentTitle(getString(StringKeys.CONTENT_TITLE))
                    .setContentText(getString(StringKeys.CONTENT_TEXT))
                    .setAutoCancel(true);

            Notification notification = notificationBuilder.build();
            // Uses the fixed notificationId, so the later stopForeground(true) removes this same
            // notification.
            startForeground(
                    notificationId,
                    notification);
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        // syncAdapter is null until onCreate has run at least once in this process.
        return syncAdapter.getSyncAdapterBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("CloudSyncService", "CloudSyncService -> onCreate()");
        showForegroundNotification();
        synchronized (lock) {
            if (syncAdapter == null) {
                syncAdapter = new CloudSyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("CloudSyncService", "CloudSyncService -> onDestroy()");
        // Removes the foreground notification; syncAdapter is not cleared, so the next onCreate
        // reuses it.
        stopForegroundNotification();
    }

}
