/*
 * For each listed service, reads the manifest's foreground service type bitmask and checks that it
 * is non-zero. It also checks that every type bit in PERMISSIONS that the service sets has its
 * permission among the package's requested permissions. Type bits outside the map are not checked
 * for a permission.
 */
package com.solnotor.mywellness;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Targeting SDK 34, a service that calls startForeground needs a declared type and that type's permission. */
@RunWith(RobolectricTestRunner.class)
public class ForegroundServicesTest {

    /**
     * Maps each foreground service type bit to the permission that type requires; only these four
     * types are checked.
     */
    private static final Map<Integer, String> PERMISSIONS = Map.of(
            ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE, "android.permission.FOREGROUND_SERVICE_CONNECTED_DEVICE",
            ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC, "android.permission.FOREGROUND_SERVICE_DATA_SYNC",
            ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION, "android.permission.FOREGROUND_SERVICE_LOCATION",
            ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK, "android.permission.FOREGROUND_SERVICE_MEDIA_PLAYBACK");

    @Test
    public void everyServiceThatGoesForegroundDeclaresItsTypeAndPermission() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        // GET_PERMISSIONS fills requestedPermissions with the uses-permission entries from the
        // manifest.
        List<String> requested = Arrays.asList(pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        for (Class<?> service : new Class<?>[] {
                com.solnotor.sdk.btleheartrate.BleHeartRateService.class,
                com.solnotor.mywellness.remoteaudiostore.BluetoothAudioStoreService.class,
                com.solnotor.mywellness.sdk.android.tg_workout_engine.routine_engine.RoutineExecutorService.class,
                com.solnotor.mywellness.sdk.android.tg_workout_engine.generic_engine.GenericExecutorService.class,
                com.solnotor.mywellness.sdk.android.tts.TgTTSService.class,
                com.solnotor.mywellness.sdk.android.tg_equipment.service.CloudSyncService.class,
                com.solnotor.mywellness.sdk.android.tg_workout_engine.service.CloudSyncService.class,
                com.solnotor.mywellness.sdk.android.tg_user_profile.service.CloudSyncService.class,
                com.solnotor.mywellness.outdoor.features.OutdoorService.class,
                com.solnotor.mywellness.meet.features.InMeetingService.class}) {
            // getServiceInfo throws NameNotFoundException for a service missing from the manifest,
            // which fails the test.
            int type = pm.getServiceInfo(new ComponentName(context, service), 0).getForegroundServiceType();
            // The service name is the failure message; a type of zero means the service declares
            // no type.
            assertNotEquals(service.getName(), 0, type);
            PERMISSIONS.forEach((bit, permission) ->
                    assertTrue(service.getName() + " " + permission, (type & bit) == 0 || requested.contains(permission)));
        }
    }
}
