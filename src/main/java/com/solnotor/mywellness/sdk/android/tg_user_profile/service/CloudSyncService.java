/*
 * An Android Service that hands the system the binder of one shared CloudSyncAdapter. onCreate
 * first puts the service in the foreground with a minimal-importance notification on API 26 and
 * later, then creates the adapter once under a lock. onBind returns the adapter's binder, and
 * onDestroy leaves the foreground state. The adapter sits in a static field, so all instances in
 * the process share it and it outlives onDestroy.
 */
package com.solnotor.mywellness.sdk.android.tg_user_profile.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.solnotor.mywellness.library.modules.userprofile.ScannerDrawableIds;
import com.solnotor.mywellness.library.modules.userprofile.StringIds;
import com.solnotor.mywellness.sync2.CloudSyncAdapter;

public class CloudSyncService extends Service {

    private static final String TAG = "CloudSyncService";

    /**
     * Created lazily in onCreate; onBind depends on it being set, and the Service lifecycle runs
     * onCreate before onBind.
     */
    private static CloudSyncAdapter syncAdapter = null;

    private static final int notificationId = 1543748165;
    private static final Object lock = new Object();

    private void stopSyncForeground() {
        // Passing true also removes the notification that showForegroundNotification posted. Below
        // API 26 no foreground state was entered, so there is nothing to stop.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
    }

    private void showForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // createNotificationChannel with an id that already exists does not add a second
            // channel, so calling it on every onCreate keeps a single channel.
            final NotificationChannel mChannel = new NotificationChannel("BackgroundServices",
                    "BackgroundServices", NotificationManager.IMPORTANCE_MIN);
            mChannel.enableLights(false);
            mChannel.enableVibration(false);
            mChannel.setShowBadge(false);
            mNotificationManager.createNotificationChannel(mChannel);
            final Notification notification = new Notification.Builder(this,
                    "BackgroundServices")
                    .setSmallIcon(Icon.createWithResource(this, ScannerDrawableIds.scannerIcon))
                    .setContentTitle(getString(StringIds.titleStringId))
                    .setContentText(getString(StringIds.textStringId))
                    .setAutoCancel(true).build();
            startForeground(notificationId, notification);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "CloudSyncService -> onCreate()");
        showForegroundNotification();
        // The lock makes the null check and the creation one step, so two overlapping onCreate
        // calls cannot build two adapters.
        synchronized (lock) {
            if (syncAdapter == null) {
                // Uses the application context rather than this service, since the static adapter
                // can outlive any single service instance.
                syncAdapter = new CloudSyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "CloudSyncService -> onDestroy()");
        stopSyncForeground();
    }

}
