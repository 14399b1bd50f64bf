/*
 * Sets up the app's shared services once per process, before any screen runs: Firebase, the API
 * client's address and headers, analytics, Realm and its configuration, the async operations, the
 * receiver of synced trends, and push notifications. Screens start the async operations by the
 * string names registered here, so a caller's name must match the one given to registerOperation
 * exactly. The receiver and the operations live as long as the process does. The class also hands
 * WorkManager its configuration when WorkManager first starts.
 */
package com.solnotor.mywellness;

import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Configuration;

import com.google.firebase.FirebaseApp;
import com.solnotor.mywellness.activitydelete.DeleteActivity;
import com.onesignal.OneSignal;
import com.solnotor.mywellness.facilityprofile.FetchFacilityProfile;
import com.solnotor.mywellness.notifications.background.NotificationOpenedHandler;
import com.solnotor.mywellness.resultsdata.ValuesTrendsReceiver;
import com.solnotor.mywellness.scan.contents.ApplicationContentsLoader;
import com.solnotor.mywellness.scan.rower.RowerBundleOp;
import com.solnotor.mywellness.sdk.android.common.internal.ApiClient;
import com.solnotor.mywellness.equipment.EquipmentModuleConfig;
import com.solnotor.mywellness.v2.features.shared.setup.ActivityInitializer;
import com.solnotor.mywellness.workout.WorkoutAsyncRegistry;

import io.realm.Realm;
import lib.async.android.ops.AsyncOperationManager;
import io.realm.RealmConfiguration;

/**
 * The app's Application: sets up Realm once and holds the configuration of the app's own records,
 * which the stores open through realmConfiguration.
 */
public class Application extends android.app.Application implements Configuration.Provider {

    /**
     * Set in onCreate, so it is null until the Application has been created. Anything that opens
     * Realm with it must run after that.
     */
    public static RealmConfiguration realmConfiguration;

    @Override
    public void onCreate() {
        super.onCreate();
        // Firebase's init provider (manifest) starts the default app before this on a device; a
        // host that starts no content providers gets it here (a second call keeps the first app)
        FirebaseApp.initializeApp(this);
        // the API client's address and identity headers, from the app's settings
        ApiClient.baseUrl = getString(R.string.mywellness_api_address);
        ApiClient.appIdHeader = getString(R.string.mywellness_app_id);
        ApiClient.clientHeader = getString(R.string.mywellness_client);
        ApiClient.sha1Key = getString(R.string.mywellness_app_token);
        // analytics and the rating tracker, which screens opened without the splash (shortcuts, notifications) reach too
        ActivityInitializer.INSTANCE.init(this);
        // Realm.init has to come before RealmConfiguration.Builder is used, because the builder
        // depends on the initialized library.
        Realm.init(this);
        realmConfiguration = new RealmConfiguration.Builder()
                .name("mywellness.realm")
                .build();
        // equipment store configuration and its async operations
        EquipmentModuleConfig.init(this);
        // the rower link's operation
        AsyncOperationManager.getInstance(this).registerOperation("BuildRowerBundleOp", RowerBundleOp.class);
        // the workout engine's storage and the workout operations
        WorkoutAsyncRegistry.register(this);
        // deleting a tracked activity's result
        AsyncOperationManager.getInstance(this).registerOperation("DeleteTrackingActivityResultOp", DeleteActivity.class);
        // the equipment's application contents
        AsyncOperationManager.getInstance(this).registerOperation("GetApplicationContentsOp", ApplicationContentsLoader.class);
        // a facility's public profile
        AsyncOperationManager.getInstance(this).registerOperation("com.solnotor.mywellness.asyncop.FACILITY_PUBLIC_PROFILE_REQUEST", FetchFacilityProfile.class);
        // the ranges of synced trends are recorded as the sync announces them
        IntentFilter trends = new IntentFilter();
        // All four actions go to the single ValuesTrendsReceiver instance registered below.
        trends.addAction("MOVE_VALUES_AND_TRENDS_BY_DATES");
        trends.addAction("CALORIES_VALUES_AND_TRENDS_BY_DATES");
        trends.addAction("RUNNING_VALUES_AND_TRENDS_BY_DATES");
        trends.addAction("CYCLING_VALUES_AND_TRENDS_BY_DATES");
        // The receiver is registered with the application context and is not unregistered here, so
        // it keeps receiving for the life of the process.
        LocalBroadcastManager.getInstance(this).registerReceiver(new ValuesTrendsReceiver(), trends);
        // push notifications (the app id is the manifest's onesignal_app_id); an opened one brings up the home screen
        OneSignal.startInit(this).setNotificationOpenedHandler(new NotificationOpenedHandler(this)).init();
    }

    /** WorkManager starts on its first use with this configuration (the VOD downloads are queued there). */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // A plain Builder sets no executor or worker factory, so WorkManager runs with its
        // defaults.
        return new Configuration.Builder().build();
    }
}
