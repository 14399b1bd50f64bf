/*
 * An Android service that hosts a process-wide EquipmentSyncAdapter and hands its binder to
 * whoever binds. On Android O and later, onCreate first puts the service in the foreground with a
 * minimal notification. It then creates the adapter once, under a static lock, and onDestroy drops
 * the foreground notification. Because the adapter is static, it outlives a single service
 * instance and is reused on later creates.
 */
package com.solnotor.mywellness.sdk.android.tg_equipment.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.IBinder;

import com.solnotor.mywellness.equipment.EquipmentIconRes;
import com.solnotor.mywellness.equipment.EquipmentStringRes;
import com.solnotor.mywellness.equipment.sync.EquipmentSyncAdapter;

public class CloudSyncService extends Service {

    /**
     * Guards the lazy creation of the shared adapter, so that concurrent creations build only one.
     */
    private final static Object lock = new Object();

    private static final int NOTIFICATION_ID = 1543748165;

    private static EquipmentSyncAdapter syncAdapter = null;

    private void hideNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Passing true also removes the notification shown by showNotification.
            stopForeground(true);
        }
    }

    private void showNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The same channel id is registered on every create, which keeps a single channel
            // rather than adding new ones.
            NotificationChannel nc = new NotificationChannel("BackgroundServices", "BackgroundServices", NotificationManager.IMPORTANCE_MIN);
            nc.enableLights(false);
            nc.enableVibration(false);
            nc.setShowBadge(false);
            notificationManager.createNotificationChannel(nc);

            Notification n = new Notification.Builder(this, "BackgroundServices")
                    .setSmallIcon(Icon.createWithResource(this, EquipmentIconRes.equipmentIcon))
                    .setContentTitle(getString(EquipmentStringRes.equipmentRemoveHint))
                    .setContentText(getString(EquipmentStringRes.equipmentAddHint))
                    .setAutoCancel(true)
                    .build();
            startForeground(NOTIFICATION_ID, n);
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        // This relies on onCreate having set the adapter, which Android guarantees by calling
        // onCreate before onBind.
        return syncAdapter.getSyncAdapterBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        showNotification();
        synchronized (lock) {
            if (syncAdapter == null) {
                syncAdapter = new EquipmentSyncAdapter(getApplicationContext(), true);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideNotification();
    }
}
