/*
 * Drives a Bluetooth scan for rower equipment and hands off to RowerConnectActivity when the
 * scanner reports a connection. onCreate loads the equipment list through a loader. onResume
 * attaches the scan listener, starts a scan and watches adapter on/off broadcasts, and onPause
 * undoes the listener, the scan and the receiver. Each scan attempt first resolves scanner errors
 * (Bluetooth off, location off, missing permission) by prompting the user once per retry, and
 * scanning starts only after a user profile is loaded to build the advertised login packet. The
 * binding's selected flag marks that a retry is needed, and a 30-second timer stops the scan and
 * sets it.
 */
package com.solnotor.mywellness.scan.rower;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.beacon.BleManager;
import app.beacon.model.BeaconPayload;

import com.solnotor.mywellness.resources.base.BaseActivity;
import com.solnotor.mywellness.databinding.ProgressActionBinding;
import com.solnotor.mywellness.user.repository.BaseUserRepository;
import com.solnotor.mywellness.api.service2.MyWellnessService;
import com.solnotor.mywellness.equipment.loader.EquipmentLoader;
import com.solnotor.mywellness.equipment.sync.EquipmentSyncScheduler;
import com.solnotor.mywellness.contextutil.LogKt;
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver;
import com.solnotor.mywellness.ui.dialog.MessageDialogFragment;
import com.solnotor.mywellness.data.workout.Gender;
import com.solnotor.mywellness.sdk.android.tg_equipment.localstorage.tgmodel.TGGenericEquipmentItem;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.v2.data.user.local.UserStorage;
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity;
import com.solnotor.mywellness.v2.features.scan.EquipmentConnectionService;
import com.solnotor.mywellness.v2.features.scan.OfflineEquipmentActivity;
import com.solnotor.mywellness.v2.utils.ModuleInfo;
import com.solnotor.sdk.btlescanner.model.BleScanStatus;

import java.util.ArrayList;
import java.util.List;

public class RowerScanActivity extends BaseActivity implements View.OnClickListener, MessageDialogFragment.ButtonListener {

    /**
     * Its selected flag is set true when scanning has stopped or cannot proceed, and false when a
     * scan starts or Bluetooth turns on.
     */
    private ProgressActionBinding binding;
    /**
     * Holds the scan timeout runnables; onStop clears every pending callback.
     */
    private Handler handler;
    /**
     * Created and registered on each onResume and unregistered in onPause when non-null.
     */
    private BroadcastReceiver stateReceiver;

    /**
     * Filled only by the loader; connectToEquipment searches it by type code, so until items
     * arrive a connection launches nothing.
     */
    private List<TGGenericEquipmentItem> equipmentItems;

    private BleManager bluetoothScanner = BleManager.getInstance();

    /**
     * Together with the next two flags, stops handleScanState from repeating the same prompt; the
     * retry button resets all three.
     */
    private boolean bluetoothOffRequested = false;
    private boolean locationOffRequested = false;
    private boolean permissionRequested = false;
    /**
     * Permissions to request again when the permission dialog's cancel button is pressed with
     * requestPermission set.
     */
    private String[] pendingPermissions = null;

    private LoaderManager.LoaderCallbacks<EquipmentLoader.EquipmentResult> loaderCallbacks = new LoaderManager.LoaderCallbacks<EquipmentLoader.EquipmentResult>() {
        @Override
        public Loader<EquipmentLoader.EquipmentResult> onCreateLoader(int id, Bundle args) {
            return new EquipmentLoader(RowerScanActivity.this, false);
        }

        @Override
        public void onLoadFinished(Loader<EquipmentLoader.EquipmentResult> loader, EquipmentLoader.EquipmentResult data) {
            // A null or empty result leaves the list unchanged and asks for an equipment sync
            // instead.
            if (data.professionalItems != null && data.professionalItems.size() != 0) {
                equipmentItems.addAll(data.professionalItems);
            } else {
                EquipmentSyncScheduler.requestEquipmentSync(RowerScanActivity.this.getApplicationContext());
            }
        }

        @Override
        public void onLoaderReset(Loader<EquipmentLoader.EquipmentResult> loader) {
        }
    };
    private BaseUserRepository userLoader;
    /**
     * Stays null until the profile arrives; handleScanState starts scanning only when it is set.
     */
    private UserProfileEntity userProfile;
    private BleManager.ScanListener scanListener = new BleManager.ScanListener() {
        @Override
        public void onError(BleScanStatus status) {
            Log.e(getLogTag(), "Unable to start bt scan " + status.name());
        }

        @Override
        public void onDeviceFound(BluetoothDevice device) {
            // Request code 108 is not handled in onActivityResult, so its result goes to the
            // superclass.
            startActivityForResult(OfflineEquipmentActivity.createIntent(RowerScanActivity.this), 108);
        }

        @Override
        public void onConnected(BluetoothDevice device, String deviceInfo, int typeCode, boolean startService) {
            if (startService) {
                EquipmentConnectionService.start(RowerScanActivity.this);
            }
            // Runs whether or not the connection service was started.
            connectToEquipment(typeCode);
        }
    };

    /**
     * Does nothing on devices without a Bluetooth adapter.
     */
    private void registerBluetoothStateReceiver() {
        BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
        if (ba != null) {
            stateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                        // A missing extra yields ERROR, which matches no case; only the
                        // transitional TURNING_OFF and TURNING_ON states are acted on.
                        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                                BluetoothAdapter.ERROR);
                        switch (state) {
                            case BluetoothAdapter.STATE_TURNING_OFF:
                                onBluetoothOff();
                                break;
                            case BluetoothAdapter.STATE_TURNING_ON:
                                onBluetoothOn();
                                break;
                        }
                    }
                }
            };
            IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            registerReceiver(stateReceiver, filter);
            // The broadcast reports only changes, so an adapter that is already off is handled
            // here directly.
            boolean isEnabled = ba.isEnabled();
            if (!isEnabled) {
                onBluetoothOff();
            }
        }
    }

    /**
     * Stops scanning first, then launches the connect screen for the first item whose type code
     * matches; e.g. typeCode 3 against items coded 1, 3, 3 picks the second item. If nothing
     * matches, no screen starts and the scan stays stopped.
     */
    private void connectToEquipment(int data) {
        stopScanning();
        for (TGGenericEquipmentItem item : equipmentItems) {
            if (item.getTypeCode().intValue() == data) {
                RowerConnectActivity.start(this, item, true);
                break;
            }
        }
    }

    private void onBluetoothOn() {
        binding.setSelected(false);
    }

    /**
     * Clears the retry flag, stops any running scan, and runs handleScanState, which may prompt
     * the user or, if a profile is already loaded and there are no errors, start scanning. It then
     * observes the profile so that each profile delivery runs handleScanState again. Each call
     * also posts a fresh timeout.
     */
    private void startScan() {
        if (!isDestroyed() || !isFinishing()) {
            binding.setSelected(false);
            stopBtScan();
            handleScanState();
            if (userLoader == null) {
                userLoader = new BaseUserRepository(this, new UserStorage(this), new MyWellnessService(this, ModuleInfo.INSTANCE));
            }
            userLoader.getUserProfile(false).observe(this, new ResourceObserver<UserProfileEntity>() {
                @Override
                public synchronized void onError(UserProfileEntity data, String errorMessage) {
                    // A failed refresh that still carries cached data is treated as a success;
                    // null data leaves userProfile unchanged.
                    if (data != null) {
                        onSuccess(data);
                    }
                }

                @Override
                public void onSuccess(UserProfileEntity data) {
                    userProfile = data;
                    handleScanState();
                }
            });

            // Stop scanning after a timeout and let the user retry
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopScanning();
                    binding.setSelected(true);
                }
            }, 30000);
        }
    }

    /**
     * Shows a non-cancelable dialog whose positive button opens this app's details page in system
     * settings (request code 82). Its negative button dismisses the dialog and, only when
     * requestPermission is true and permissions are pending, requests them again with code 83 and
     * then clears them. Its only caller passes false, so cancel just dismisses.
     */
    private void showPermissionDialog(String message, boolean requestPermission) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getString(R.string.permission_info));
        alertDialog.setMessage(message);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                getString(R.string.permission_settings),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, 82);
                    }
                });
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                getString(R.string.dialog_cancel_button),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        alertDialog.dismiss();
                        if (requestPermission && pendingPermissions != null) {
                            ActivityCompat.requestPermissions(RowerScanActivity.this, pendingPermissions, 83);
                            pendingPermissions = null;
                        }
                    }
                });
        alertDialog.setCancelable(false);
        alertDialog.show();

    }

    private void onBluetoothOff() {
        binding.setSelected(true);
    }

    /**
     * Results set by this activity (14 or 15) are returned to the launching fragment under request
     * code 84.
     */
    public static void start(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), RowerScanActivity.class);
        fragment.startActivityForResult(intent, 84);
    }

    /**
     * Only the first error reported by the scanner is handled on each call. Once its flag is set,
     * each prompt is skipped until the retry button clears it. With no errors and a loaded
     * profile, the login packet is built and the scan starts.
     */
    private void handleScanState() {
        List<BleScanStatus> status = bluetoothScanner.getScanErrors();
        if (status != null && status.size() != 0) {
            switch (status.get(0)) {
                case BLUETOOTH_OFF:
                    if (!bluetoothOffRequested) {
                        bluetoothOffRequested = true;
                        // Request code 81 is not handled here; when the user returns, onResume
                        // calls startScan, which re-checks the errors.
                        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 81);
                    }
                    break;
                case LOCATION_OFF:
                    if (!locationOffRequested) {
                        locationOffRequested = true;
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                    break;
                case UNKNOWN:
                case NO_BLUETOOTH_LE:
                case NO_BLUETOOTH_PERMISSION:
                    Log.d(getLogTag(), "Unable to start bt");
                    break;
                case NO_LOCATION_PERMISSION:
                    // The first denial triggers a system request. Later calls only store the
                    // permissions for the dialog's cancel button.
                    if (!permissionRequested) {
                        permissionRequested = true;
                        ActivityCompat.requestPermissions(RowerScanActivity.this, LogKt.getLocationPermissions(), 83);
                        pendingPermissions = null;
                    } else {
                        pendingPermissions = LogKt.getLocationPermissions();
                    }
                    break;
            }
        } else {
            if (userProfile != null) {
                // The packet is connectable only when the gender equals Gender.M. Age 0 falls back
                // to 20 and a null weight to 70, so a profile with age 0 and no weight sends index
                // 20 and distance 70.0.
                bluetoothScanner.setLoginPacket(BeaconPayload.newBuilder()
                        .setConnectable(Gender.M.equals(userProfile.getGender()))
                        .setUuidHex(userProfile.getBtleAdvertiseId())
                        .setIndex(userProfile.getAge() != 0 ? userProfile.getAge() : 20)
                        .setDistance(userProfile.getWeight() == null ? 70f : userProfile.getWeight().getValue().floatValue())
                        .build());
                bluetoothScanner.startScan();
            }
        }
    }

    private void stopBtScan() {
        bluetoothScanner.stop(false);
    }

    private void stopScanning() {
        stopBtScan();
    }

    /**
     * equipmentItems is created before initLoader so that onLoadFinished never adds to a null
     * list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rower_scan);
        binding.setClickListener(this);
        handler = new Handler();

        equipmentItems = new ArrayList<>();
        getSupportLoaderManager().initLoader(5, new Bundle(), loaderCallbacks);

        // The listener is added in onResume and removed in onPause.
        bluetoothScanner.init(this, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 14 is passed straight through. Any other result becomes 15, carrying
        // "result_equipment_id" when the returned intent is present.
        if (requestCode == 163) {
            if (resultCode == 14) {
                setResult(14);
                finish();
            } else {
                Intent intent = new Intent();
                if (data != null) {
                    intent.putExtra("result_equipment_id", data.getStringExtra("result_equipment_id"));
                }
                setResult(15, intent);
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        // The image view closes the screen with result 15 and an empty intent, and the button
        // clears the prompt flags so that every prompt can show again before rescanning.
        if (v.getId() == binding.imageView.getId()) {
            setResult(15, new Intent());
            finish();
        } else if (v.getId() == binding.button.getId()) {
            bluetoothOffRequested = false;
            locationOffRequested = false;
            permissionRequested = false;
            startScan();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoaderManager supportLoaderManager = getSupportLoaderManager();
        supportLoaderManager.destroyLoader(4);
        supportLoaderManager.destroyLoader(5);
    }

    /**
     * Reverses what onResume set up: the listener, the scan and the state receiver.
     */
    @Override
    protected void onPause() {
        super.onPause();
        bluetoothScanner.removeListener(scanListener);
        stopBtScan();
        if (stateReceiver != null) {
            unregisterReceiver(stateReceiver);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The first denied permission decides the outcome, and an empty grantResults array leaves
        // permissionGranted true.
        if (requestCode == 83) {
            boolean permissionGranted = true;
            String permission = "";
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = false;
                    permission = permissions[i];
                    break;
                }
            }
            if (permissionGranted) {
                // startScan already runs handleScanState, so it runs twice here.
                startScan();
                handleScanState();
            } else {
                // A denial without a rationale is treated as "never ask again": prompts stop and a
                // dialog points the user to settings. A denial with a rationale only marks that a
                // retry is needed.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    //Never Ask Again
                    permissionRequested = true;
                    showPermissionDialog(getString(R.string.permission_location), false);
                } else {
                    binding.setSelected(true);
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is attached before startScan so that scan callbacks reach this activity.
        // The receiver is registered afterwards and sets the retry flag if Bluetooth is already
        // off.
        bluetoothScanner.addListener(scanListener);
        startScan();
        registerBluetoothStateReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Passing null removes every pending timeout, so none fires while the activity is stopped.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDismissed(String tag, Bundle data) {
    }

    @Override
    public void onNeutralClicked(String tag, Bundle data) {
        //DO NOTHING
    }

    @Override
    public void onNegativeClicked(String tag, Bundle data) {
        //DO NOTHING
    }

    @Override
    public void onPositiveClicked(String tag, Bundle data) {
        // Restarts the scan; the other dialog callbacks do nothing.
        startScan();
    }
}
