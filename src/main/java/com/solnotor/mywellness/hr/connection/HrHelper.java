/*
 * Coordinates a heart-rate strap connection for one BaseActivity: it gathers the missing
 * prerequisites (location permission, location services, Bluetooth), scans for and connects to the
 * last paired device stored in the user profile, and turns incoming heart-rate broadcasts into a
 * zone color. startHelper must run first, because it cancels any pending timeout alarm, starts the
 * loader that supplies the max heart rate and zones, and registers both receivers, which
 * stopHelper unregisters. Measurements arrive on a local broadcast, are matched to a zone on a
 * worker thread, then are posted to the main thread for the HrListener and rebroadcast as an
 * HrConnectionData copy under ARG_HR_DEVICE_INFO. connectionData is rebuilt each time the profile
 * loads, and it is the state shared by the receivers, the scan code and getConnectionData.
 */
package com.solnotor.mywellness.hr.connection;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.LoaderManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.solnotor.mywellness.resources.base.BaseActivity;
import com.solnotor.mywellness.user.repository.BaseUserRepository;
import com.solnotor.mywellness.api.service2.MyWellnessService;
import com.solnotor.mywellness.dialogs.MwAlertDialog;
import com.solnotor.mywellness.hr.HeartRateUtils;
import com.solnotor.mywellness.hr.activity.LastPairedActivity;
import com.solnotor.mywellness.hr.model.HrConnectionData;
import com.solnotor.mywellness.hr.model.HrDeviceInfo;
import com.solnotor.mywellness.hr.model.HrRange;
import com.solnotor.mywellness.hr.receivers.HrConnectionTimeOutReceiver;
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver;
import com.solnotor.mywellness.workout.model2.HeartRateZone;
import com.solnotor.mywellness.sdk.android.core.utils.FormatUtils.UiUtils;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.sync.SyncManager;
import com.solnotor.mywellness.analytics.GraphicUtils;
import com.solnotor.mywellness.v2.data.user.local.UserStorage;
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity;
import com.solnotor.mywellness.v2.utils.ModuleInfo;
import com.solnotor.sdk.btleheartrate.ActivityRepository;
import com.solnotor.sdk.btleheartrate.BleHeartRateService;

import java.util.ArrayList;
import java.util.List;
import java.util.MissingFormatArgumentException;

/**
 * The three callback roles are separate: the GoogleApiClient callbacks serve only the
 * location-settings check, and the loader callbacks fill loadedValue and loadedZones for zone
 * lookup.
 */
public class HrHelper implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LoaderManager.LoaderCallbacks<HrLoader.LoadResult> {

    /**
     * Set once the coarse location request has been shown, so this helper instance never asks the
     * system a second time.
     */
    private boolean permissionRequested = false;
    private int heartRate = -1;
    /**
     * Rounded max heart rate from the loader. It stays -1 until onLoadFinished runs, and while it
     * is -1 every measurement is ignored.
     */
    private int loadedValue = -1;
    /**
     * A single instance reused for every measurement. min holds the beats per minute and max holds
     * the parsed zone color, not a rate. It is written on the worker thread and read in the posted
     * main-thread runnable.
     */
    private HrRange measurement = new HrRange();
    private List<HeartRateZone> loadedZones = new ArrayList<>();
    private HeartRateZone currentZone;

    private BaseActivity activity;
    private final String logTag;
    /**
     * Volatile because the profile callback replaces it on the main thread while the measurement
     * worker thread reads it. Readers copy it into a local first so the null check and the later
     * use see the same object.
     */
    private volatile HrConnectionData connectionData;
    private GoogleApiClient apiClient;
    private HrListener listener;

    /**
     * Handles the four SDK actions registered in initBtListeners. Any other action throws, so a
     * new action added to the filter must also get a branch here.
     */
    private BroadcastReceiver measureReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // With no profile data or no device name, every broadcast starts a fresh profile load.
            // Heart-rate handling still goes on without waiting for that load.
            if (connectionData == null || TextUtils.isEmpty(connectionData.getDeviceName())) {
                loadUserProfile();
            }

            String action = intent.getAction();
            if ("com.solnotor.mywellness.sdk.android.ble.DEVICE_HEART_RATE_MEASURE".equals(action)) {
                // Zone lookup runs off the main thread. The result comes back through a Handler on
                // the main looper.
                new Thread(() -> handleHeartRateMeasure(intent)).start();

            } else if ("com.solnotor.mywellness.sdk.android.ble.CONNECTION_STATUS_DETECTED".equals(action)) {
                // When the extra is missing, the state defaults to 0, the same value the code uses
                // for a failed connection.
                int connectionState = intent.getIntExtra("com.solnotor.mywellness.sdk.android.ble.DEVICE_CONNECTION_STATE", 0);

                // When the heart-rate service reports active, the pending 30 s timeout alarm is
                // dropped so it does not stop a service that is now working.
                if (HeartRateUtils.isHeartRateServiceActive()) {
                    cancelConnectionTimeoutAlarm();
                }

                BluetoothDevice device = intent.getParcelableExtra("com.solnotor.mywellness.sdk.android.ble.DEVICE");
                if (listener != null) {
                    listener.onConnectionStatus(connectionState, device);
                }

                // The state is written into the shared object, and only a copy is broadcast, so
                // receivers never get the live instance.
                if (connectionData != null) {
                    connectionData.setConnectionState(connectionState);
                    broadcastConnectionData(activity, connectionData);
                }

            } else if ("com.solnotor.mywellness.sdk.android.ble.DEVICE_DETECTED".equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra("com.solnotor.mywellness.sdk.android.ble.DEVICE");
                if (listener != null) {
                    // The listener always gets 3 as the state for a detected device. The intent
                    // carries no state for this action.
                    listener.onDeviceDetected(device, 3);
                }

            } else if ("unable_to_connect".equals(action)) {

                // A late failure broadcast must not overwrite the state of a device that is
                // already connected.
                if (isDeviceConnected()) {
                    // don't change anything
                    return;
                }

                ActivityRepository hrService = ActivityRepository.getInstance(context);
                // Connecting is stopped only when the repository reports state 0. The listener is
                // then told status 0 with no device.
                if (hrService.getState() == 0) {
                    hrService.stopConnecting();

                    if (listener != null) {
                        listener.onConnectionStatus(0, null);
                    }
                }

                // Status 0 is published only while Bluetooth is on. When Bluetooth is off,
                // stateReceiver has already published state 4, and that value is kept.
                if (GraphicUtils.isBluetoothEnabled() && connectionData != null) {
                    connectionData.setConnectionState(0);
                    broadcastConnectionData(activity, connectionData);
                }

            } else {
                throw new MissingFormatArgumentException("BroadcastReceiver can't manage intent action " + action);
            }
        }

        private void handleHeartRateMeasure(Intent intent) {

            // The gate waits for the loader only. The first measurement after startHelper is
            // dropped until onLoadFinished has set loadedValue above -1.
            if (loadedValue > -1 && loadedZones != null) {

                heartRate = intent.getIntExtra("com.solnotor.mywellness.sdk.android.ble.HR_VALUE", 0);
                currentZone = HeartRateUtils.getZoneForHeartRate(loadedZones, heartRate);

                measurement.min = heartRate;
                // The zone color string is parsed into an int and stored in max. For example, a
                // 150 bpm reading that falls in a zone with a given color gives min = 150 and max
                // = that color's int value.
                measurement.max = UiUtils.parseColor(currentZone.getColor());

                // The listener and the broadcast both run on the main thread. The shared
                // measurement object may already hold a newer reading by the time this runs.
                new Handler(activity.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onHeartRateData(measurement);
                        }

                        // The earlier gate checks only the loader, not the profile, so the
                        // profile may not have loaded yet.
                        final HrConnectionData data = connectionData;
                        if (data != null) {
                            data.setColor(measurement.max);
                            data.setFreq(measurement.min);
                            broadcastConnectionData(activity, data);
                        }
                    }
                });

            }

        }
    };

    /**
     * Listens to the system Bluetooth adapter state. Turning Bluetooth on starts a scan and
     * connect, and turning it off marks the data as state 4.
     */
    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_ON:
                        startScanConnect();
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        final HrConnectionData data = connectionData;
                        if (data != null) {
                            // State 4 is the value published while Bluetooth is off.
                            data.setConnectionState(4);
                            broadcastConnectionData(activity, data);
                            // Prerequisites are asked for again only when a device has been paired
                            // before. With location ready, the only missing item is Bluetooth (3),
                            // so the enable-Bluetooth dialog appears.
                            if (!TextUtils.isEmpty(data.getDeviceName())) {
                                requestNextPermission();
                            }
                        }
                        break;
                }
            }
        }
    };

    /**
     * Uses "HrHelper" as the log tag.
     */
    public HrHelper(BaseActivity activity, HrListener listener) {
        this(activity, listener, "HrHelper");
    }

    public HrHelper(BaseActivity activity, HrListener listener, String logTag) {
        this.logTag = logTag;
        this.activity = activity;
        this.listener = listener;
        // Starts loading the profile right away. connectionData stays null until that result
        // arrives, so hasConnectionData is false until then.
        loadUserProfile();
    }

    /**
     * Handles the location-settings check started in onConnected. Only RESOLUTION_REQUIRED leads
     * to a user-facing step.
     */
    private void handleLocationResult(LocationSettingsResult result) {
        final Status status = result.getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                // All location settings are satisfied. The client can
                // initialize location requests here.
                Log.i(logTag, "HrHelper: All location settings are satisfied.");
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.
                Log.i(logTag, "HrHelper: Location settings are not satisfied. Show the user a dialog to" + " upgrade location settings ");

                try {
                    // Show the dialog by calling startResolutionForResult(),
                    // and check the result in onActivityResult().
                    status.startResolutionForResult(activity, 4);

                } catch (IntentSender.SendIntentException e) {
                    // Ignore the error.
                    Log.i(logTag, "HrHelper: PendingIntent unable to execute request.");
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                // Location settings are inadequate, and cannot be fixed here. Dialog not created.
                Log.i(logTag, "HrHelper: Location settings are inadequate, and cannot be fixed here. Dialog not created.");
                break;
        }
    }

    /**
     * Builds a new repository on every call and observes the profile with the activity as
     * lifecycle owner. Each result replaces connectionData completely, so any color or frequency
     * set on the old object is lost.
     */
    private void loadUserProfile() {

        //TODO: DI should guarantee lifecycle
        BaseUserRepository repository2 = new BaseUserRepository(activity, new UserStorage(activity), new MyWellnessService(activity, ModuleInfo.INSTANCE));

        repository2.getUserProfile(false).observe(activity, new ResourceObserver<UserProfileEntity>() {
            @Override
            public void onResult(UserProfileEntity profile) {

                connectionData = new HrConnectionData();

                //default
                connectionData.setConnectionState(BleHeartRateService.getConnectionState());
                // A missing name or MAC becomes an empty string, never null. An empty name makes
                // hasConnectionData false, and an empty MAC fails the address check in
                // startScanConnect, so no direct connect is tried.
                String deviceName = "";
                String mac = "";

                if (!TextUtils.isEmpty(profile.getHrLastConnectedName())) {
                    deviceName = profile.getHrLastConnectedName();
                }

                if (!TextUtils.isEmpty(profile.getHrLastConnectedMAC())) {
                    mac = profile.getHrLastConnectedMAC();
                }

                connectionData.setDeviceName(deviceName);
                connectionData.setMacAddress(mac);

                broadcastConnectionData(activity, connectionData);
            }
        });
    }

    /**
     * Connects a location-services client. The settings check runs only after onConnected fires,
     * and a failed connection is ignored.
     */
    private void connectGoogleApi() {
        apiClient = new GoogleApiClient.Builder(activity)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        apiClient.connect();
    }

    /**
     * Both parameters are ignored. The method re-runs the first missing prerequisite and reloads
     * the profile, and the reload broadcasts fresh connection data.
     */
    public void retryConnection(Activity activity, int deviceState) {
        requestNextPermission();
        loadUserProfile();
    }

    private void requestLocationPermission() {
        if (!permissionRequested) {
            permissionRequested = true;
            // Request code 1 comes back to the activity's permission result callback, not to this
            // class.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    /**
     * Broadcasts through LocalBroadcastManager, so only receivers inside this app get the copy.
     */
    private void broadcastConnectionData(Context context, HrConnectionData connectionData) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ARG_HR_DEVICE_INFO")
                .putExtra("ARG_HR_DEVICE_INFO", copyConnectionData(connectionData)));
    }

    /**
     * Shares the "HrHelper" preferences file and the "hr_tracking_workout" key with
     * isWorkoutTracking.
     */
    public static void saveTrackingFlag(Context context, boolean running) {
        context.getSharedPreferences("HrHelper", Activity.MODE_PRIVATE)
                .edit().putBoolean("hr_tracking_workout", running)
                .apply();
    }

    private void stopBtListeners() {
        Log.d(logTag, "HrHelper: stopBtListeners");
        // Both unregister calls share one try block, and any exception is printed and swallowed,
        // so stopping without an earlier start does not crash.
        try {
            //the receiver could have not have been registered
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(measureReceiver);
            activity.unregisterReceiver(stateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops tracking and connecting first. The tracking flag is read before it is cleared, because
     * otherwise the sync condition could never be true.
     */
    public static void stopWorkoutTracking(Context context, int totalCalories) {
        ActivityRepository.getInstance(context).stopTracking();
        ActivityRepository.getInstance(context).stopConnecting();

        // A workout is synced only when tracking was flagged and at least one calorie was counted.
        // For example, with totalCalories = 0 nothing is synced, but the flag is still cleared.
        if (isWorkoutTracking(context) && totalCalories > 0) {
            SyncManager.syncWorkout(context, totalCalories, true);
        }
        saveTrackingFlag(context, false);

        // The no-argument Handler binds to the calling thread's Looper, so this must be called
        // from a thread that has one. The service is stopped 1 s later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityRepository.getInstance(context).stopService();
            }
        }, 1000);
    }

    /**
     * @return a light copy of the original data model
     */
    private HrConnectionData copyConnectionData(@Nullable HrConnectionData original) {
        // The copy carries color, state, name and frequency but not the MAC address, so broadcasts
        // and getConnectionData never expose it.
        if (original != null) {
            HrConnectionData.Builder builder = HrConnectionData.builder();
            builder.setColor(original.getColor());
            builder.setConnectionState(original.getConnectionState());
            builder.setDeviceName(original.getDeviceName());
            builder.setFreq(original.getFreq());
            return builder.build();
        } else {
            // A null original gives a placeholder: black, state 0, empty name, frequency 0.
            HrConnectionData.Builder builder = HrConnectionData.builder();
            builder.setColor(Color.BLACK);
            builder.setConnectionState(0);
            builder.setDeviceName("");
            builder.setFreq(0);
            return builder.build();
        }
    }

    private void showBtDisabledDialog() {
        final int activityTheme = activity.getActivityTheme();
        // The dialog is shown only when the activity reports a theme of 0 or higher.
        if (activityTheme > -1) {

            final MwAlertDialog.Params builder = new MwAlertDialog.Params();
            builder.setIcon(R.drawable.ic_icon_popup_alert);
            builder.setTitle(activity.getString(R.string.common_bt_disabled_title));
            builder.setMessage(activity.getString(R.string.hr_bt_disabled_message));
            builder.setPositiveButton(activity.getString(R.string.turn_on));
            // The positive tag is later passed to handleDialogAction and the secondary tag to
            // handleDialogSettings.
            builder.setPositiveTag("enable_bt");
            builder.setSecondaryTag("manage_connected_devices");
            MwAlertDialog.newInstance(builder).show(activity.getSupportFragmentManager(), "EnableBT");
        }
    }

    /**
     * Codes are 1 for location permission, 4 for location services off and 3 for Bluetooth off.
     * The order of the checks sets which one requestNextPermission deals with first.
     */
    private List<Integer> getMissingPermissions() {
        final List<Integer> missingPermissions = new ArrayList<>();

        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(1);
        }
        if (!GraphicUtils.isLocationEnabled(activity)) {
            missingPermissions.add(4);
        }
        if (!GraphicUtils.isBluetoothEnabled()) {
            missingPermissions.add(3);
        }

        return missingPermissions;
    }

    public static boolean isWorkoutTracking(Context context) {
        return context.getSharedPreferences("HrHelper", Activity.MODE_PRIVATE).getBoolean("hr_tracking_workout", false);
    }

    /**
     * Only STATE_CONNECTED counts. Connecting and disconnecting both return false.
     */
    public static boolean isDeviceConnected() {
        return BleHeartRateService.getConnectionState() == BluetoothProfile.STATE_CONNECTED;
    }

    public void handleDialogAction(String key) {

        // A null or empty key is ignored.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        switch (key) {
            case "enable_bt": {
                BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
                // The default adapter is null on devices without Bluetooth.
                if (btAdapter != null) {
                    // Enabling only starts the change. When the adapter reaches STATE_ON,
                    // stateReceiver starts the scan and connect.
                    btAdapter.enable();
                }
                break;
            }
            case "try_again": {
                // Restarts the scan and also resets the 30 s timeout.
                scanToConnectWithTimeout();
                break;
            }
            default:
                // do nothing
        }
    }

    public void handleDialogSettings(String key) {

        if (TextUtils.isEmpty(key)) {
            return;
        }

        switch (key) {
            case "manage_connected_devices": {
                activity.startActivity(new Intent(activity, LastPairedActivity.class));
                break;
            }
            default:
                // do nothing
        }
    }

    /**
     * stateReceiver is registered with the activity for the system broadcast, and measureReceiver
     * with the local manager. stopBtListeners must undo both on the same objects.
     */
    private void initBtListeners() {
        Log.d(logTag, "HrHelper: initBtListeners");

        final IntentFilter stateFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        activity.registerReceiver(stateReceiver, stateFilter);

        final IntentFilter connectionFilter = new IntentFilter();
        connectionFilter.addAction("com.solnotor.mywellness.sdk.android.ble.DEVICE_HEART_RATE_MEASURE");
        connectionFilter.addAction("com.solnotor.mywellness.sdk.android.ble.CONNECTION_STATUS_DETECTED");
        connectionFilter.addAction("com.solnotor.mywellness.sdk.android.ble.DEVICE_DETECTED");
        // "unable_to_connect" is a local action, unlike the SDK actions above. It must be sent
        // through LocalBroadcastManager to arrive here.
        connectionFilter.addAction("unable_to_connect");
        LocalBroadcastManager.getInstance(activity).registerReceiver(measureReceiver, connectionFilter);
    }

    public void startHelper() {
        Log.d(logTag, "HrHelper: onStart");

        // Clears any timeout left from an earlier session before listening again.
        cancelConnectionTimeoutAlarm();

        // Loader id 1426 gets an existing loader if one is present. HrLoader then delivers its
        // cached result again instead of recomputing it.
        activity.getLoaderManager().initLoader(1426, null, this);

        initBtListeners();
    }

    public void startWithScan(boolean scanAndConnect) {
        Log.d(logTag, "HrHelper: onStart w/ scanAndConnected:" + scanAndConnect);
        startHelper();

        // Scans only when the profile already has a device name. If the profile has not arrived
        // yet, no scan starts here.
        if (scanAndConnect && hasConnectionData()) {
            scanToConnectWithTimeout();
        }
    }

    public void startScanning() {
        Log.d(logTag, "HrHelper: onStartScan");

        startHelper();
        // The scan starts even when a prerequisite is still missing. The return value is not
        // checked.
        requestNextPermission();
        startScan();
    }

    public void stopHelper() {
        Log.d(logTag, "HrHelper: onStop");
        stopBtListeners();
    }

    public void disconnectDevice() {
        ActivityRepository.getInstance(activity).disconnect();
    }

    /**
     * Scans and connects with the last paired device (if any)
     * An alarm timer is set to stop the service but in case it's already been set it's reset
     */
    public void scanToConnectWithTimeout() {
        // The alarm is set before the service is launched, so even a connect attempt that fails
        // right away stays bounded by the timeout.
        Log.d(logTag, "HrHelper: scanToConnectWithTimeout");

        //setup the alarm
        setConnectionTimeoutAlarm();

        //launch service
        startScanConnect();
    }

    /**
     * Sets an alarm to stop the HR Service
     */
    public void setConnectionTimeoutAlarm() {
        Log.d(logTag, "HrHelper: setConnectionTimeoutAlarm");

        //setup the alarm
        Intent intent = new Intent(activity, HrConnectionTimeOutReceiver.class);
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any alarm intent already pending, so
        // calling this again restarts the 30 s count instead of adding a second alarm.
        PendingIntent pendingIntentToFire = PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        //timeOutMS ms
        int timeOutMS = 30 * 1000;

        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME is the non-wakeup type, so if the device is asleep the alarm fires only
        // when it wakes.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + timeOutMS, pendingIntentToFire);
    }

    public void startScan() {
        Log.d(logTag, "HrHelper: startScan");
        ActivityRepository.getInstance(activity).startScan();
    }

    public void startScanConnect() {
        Log.d(logTag, "HrHelper: startScanConnect");
        // With no profile data yet, this only starts a load and does not scan. A later call is
        // needed to actually connect.
        if (connectionData == null) {
            loadUserProfile();
        } else {
            ActivityRepository.getInstance(activity).startScan();
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            String deviceAddress = connectionData.getMacAddress();
            // checkBluetoothAddress rejects the empty string stored for a missing MAC, so the scan
            // runs but no direct connect is made.
            if (bluetoothAdapter != null && BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
                //connect the device
                ActivityRepository.getInstance(activity).connect(bluetoothAdapter.getRemoteDevice(deviceAddress));
            }
        }
    }

    public void stopScan(boolean destroyService) {
        // The service is destroyed before the scan is stopped when both are asked for.
        if (destroyService) {
            ActivityRepository.getInstance(activity).destroyService();
        }
        ActivityRepository.getInstance(activity).stopScan();
    }

    /**
     * Cancels the alarm that stops the HR Service
     */
    public void cancelConnectionTimeoutAlarm() {
        Log.d(logTag, "HrHelper: cancelConnectionTimeoutAlarm");

        Intent intent = new Intent(activity, HrConnectionTimeOutReceiver.class);
        // This builds an intent that matches the one in setConnectionTimeoutAlarm (same component
        // and request code 0). Cancelling it and passing it to AlarmManager.cancel clears the
        // scheduled alarm.
        PendingIntent pendingIntentToCancel = PendingIntent.getBroadcast(activity, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        pendingIntentToCancel.cancel();

        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntentToCancel);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // do nothing
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Balanced power accuracy with setAlwaysShow(true) makes the settings dialog appear when
        // location is off.
        final LocationRequest request = LocationRequest.create();
        request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        final LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(request)
                .setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(apiClient, builder.build());
        // The result is handled in handleLocationResult once the check completes.
        result.setResultCallback(result1 -> handleLocationResult(result1));
    }

    @Override
    public void onConnectionSuspended(int i) {
        // do nothing
    }

    @Override
    public Loader<HrLoader.LoadResult> onCreateLoader(int id, Bundle args) {
        // A new HrLoader is made only when the LoaderManager has no loader for the id.
        return new HrLoader(activity);
    }

    @Override
    public void onLoadFinished(Loader<HrLoader.LoadResult> loader, HrLoader.LoadResult data) {
        // A failed load leaves averageValue at -1, and Math.round(-1f) gives -1, so the
        // measurement gate stays closed. zones is null in that case too.
        loadedValue = Math.round(data.averageValue);
        loadedZones = data.zones;
    }

    @Override
    public void onLoaderReset(Loader<HrLoader.LoadResult> loader) {
    }

    /**
     * HrListener interface, notify HR changes and connection changes.
     */
    public interface HrListener {
        /**
         * min holds the heart rate and max the zone color, as set in handleHeartRateMeasure.
         */
        void onHeartRateData(HrRange range);

        /**
         * status is the state from the broadcast, or 0 with a null device after a failed connect.
         */
        void onConnectionStatus(int status, BluetoothDevice device);

        /**
         * This helper always passes 3 as state.
         */
        void onDeviceDetected(BluetoothDevice device, int state);

        /** The device scan stopped. */
        default void onHrScanStopped() {
        }

        /** A device (or the manage-devices entry) was picked: key for handleDialogSettings. */
        default void onHrDeviceSelected(String deviceAddress) {
        }

        /** A session action was picked: key for handleDialogAction. */
        default void onHrSessionUpdate(String title) {
        }
    }

    /**
     * Deals with only the first missing prerequisite and returns true whenever anything is
     * missing, so callers run it again after each one is resolved. For example, with permission
     * denied and Bluetooth off, the list is [1, 3] and only the permission request is made.
     */
    public boolean requestNextPermission() {
        final List<Integer> missingPermissions = getMissingPermissions();
        if (missingPermissions.size() > 0) {
            final int nextPermission = missingPermissions.get(0);
            switch (nextPermission) {
                case 3:
                    showBtDisabledDialog();
                    break;
                case 1:
                    requestLocationPermission();
                    break;
                case 4:
                    connectGoogleApi();
                    break;
            }
            return true;
        }
        return false;
    }

    public void saveAndConnectDevice(BluetoothDevice device, String mwUserId) {

        // A null device is ignored without doing anything.
        if (device == null) {
            return;
        }

        final HrDeviceInfo deviceInfo = new HrDeviceInfo(mwUserId, device.getAddress());

        // The name falls back to the MAC address when the device reports none.
        if (device.getName() != null) {
            deviceInfo.setName(device.getName());
        } else {
            deviceInfo.setName(device.getAddress());
        }

        ActivityRepository.getInstance(activity).connect(device);
    }

    /**
     * Returns the MAC-less copy, or the black placeholder while the profile has not loaded.
     */
    public HrConnectionData getConnectionData() {
        return copyConnectionData(connectionData);
    }

    /**
     * True only after a profile load that found a non-empty last-connected name.
     */
    public boolean hasConnectionData() {
        return connectionData != null && !TextUtils.isEmpty(connectionData.getDeviceName());
    }
}
