/*
 * Drives BLE scanning and feeds each raw result into a BeaconSource. It also registers itself as
 * that source's listener, so chosen beacons are passed on to the BeaconScanCallback. start() first
 * stops any earlier scan. It then checks the adapter, BLE support, Bluetooth state, the location
 * setting and location permission, and reports each failed check through onError. It scans with
 * the LE scanner on API 21 and later, or with the adapter call below that. The source is started
 * and the state set to STATE_SCANNING only after a scan begins. stop() ends the scan, then the
 * source.
 */
package app.scan;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.ParcelUuid;

import app.scan.api.AdapterProvider;
import app.scan.api.BeaconResult;
import app.scan.api.BeaconSource;
import app.scan.api.BeaconScanCallback;
import app.scan.factory.BeaconResultFactory;
import app.util.BluetoothUtils;
import app.util.LocationUtils;
import app.util.PermissionUtils;

import com.solnotor.sdk.btlescanner.model.Beacon;
import com.solnotor.sdk.btlescanner.model.BleScanStatus;
import com.solnotor.sdk.btlescanner.model.ScanState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@TargetApi(21)
public final class BeaconScanner implements app.scan.api.BeaconScanner, BeaconSource.Listener<BeaconResult> {

    private final Context context;
    /**
     * Beacons added here become scan filters on the next start(); a null entry is skipped.
     */
    private final Set<Beacon> beacons;
    private ScanState currentState = ScanState.STATE_STOPPED;
    private BeaconScanCallback callback;
    /**
     * Holds a ScanCallback on API 21 and later, or a LeScanCallback below that. It is created once
     * and reused, so stopScanning() passes the same instance that started the scan.
     */
    private Object scanCallback;
    private final AdapterProvider adapterSource;
    private BeaconSource<BeaconResult> beaconListener;


    public BeaconScanner(Context context, AdapterProvider adapterSource, final BeaconSource<BeaconResult> beaconListener) {
        this.context = context.getApplicationContext();
        this.adapterSource = adapterSource;

        beacons = new HashSet<>();
        // Registers this scanner as the source's listener, so the source must not be null.
        this.setBeaconListener(beaconListener);
    }

    private ScanSettings createScanSettings() {
        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setReportDelay(0);
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        return builder.build();
    }

    @Override
    public void addBeacon(final Beacon beacon) {
        beacons.add(beacon);
    }

    @Override
    public void setCallback(final BeaconScanCallback callback) {
        this.callback = callback;
    }


    @Override
    public List<BleScanStatus> getErrors() {
        final List<BleScanStatus> errors = new ArrayList<>();
        if (!adapterSource.isReady()) {
            errors.add(BleScanStatus.NO_BLUETOOTH_PERMISSION);
        }
        if (!BluetoothUtils.isBleSupported(context)) {
            errors.add(BleScanStatus.NO_BLUETOOTH_LE);
        }
        if (!BluetoothUtils.isBluetoothEnabled()) {
            errors.add(BleScanStatus.BLUETOOTH_OFF);
        }
        if (!LocationUtils.isLocationEnabled(context)) {
            errors.add(BleScanStatus.LOCATION_OFF);
        }
        if (!PermissionUtils.hasLocationPermission(context)) {
            errors.add(BleScanStatus.NO_LOCATION_PERMISSION);
        }

        // UNKNOWN depends on the scanner on API 21 and later but on the adapter below that,
        // matching the object start() scans with.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? adapterSource.getScanner() == null
                : adapterSource.getAdapter() == null) {
            errors.add(BleScanStatus.UNKNOWN);
        }
        return errors;
    }

    @Override
    public void onBeaconFound(BeaconResult beacon) {
        if (callback != null) {
            callback.onResult(beacon);
        }
    }

    public void setBeaconListener(BeaconSource<BeaconResult> beaconSource) {
        this.beaconListener = beaconSource;
        this.beaconListener.setListener(this);
    }

    /**
     * Stop failures are printed and swallowed. The state becomes STATE_STOPPED even if no scan was
     * running or stopping failed.
     */
    public void stopScanning() {
        try {
            if (scanCallback != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (adapterSource.getScanner() != null) {
                        adapterSource.getScanner().stopScan((ScanCallback) scanCallback);
                    }
                } else {
                    if (adapterSource.getAdapter() != null) {
                        adapterSource.getAdapter().stopLeScan((BluetoothAdapter.LeScanCallback) scanCallback);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        currentState = ScanState.STATE_STOPPED;
    }

    @Override
    public void start() {

        // Stopping first keeps a repeated start() from leaving a scan running with the same reused
        // callback.
        stopScanning();

        boolean arePreRequisitesSatisfied = true;
        // An unready adapter skips the BLE support and Bluetooth-enabled checks, so the only
        // adapter error reported is NO_BLUETOOTH_PERMISSION. The location checks below always run.
        // One start() can make several onError calls: with Bluetooth off and no location
        // permission, BLUETOOTH_OFF then NO_LOCATION_PERMISSION arrive, and the state ends as
        // STATE_ERROR.
        if (!adapterSource.isReady()) {
            arePreRequisitesSatisfied = false;
            if (callback != null) {
                callback.onError(BleScanStatus.NO_BLUETOOTH_PERMISSION);
            }
        } else {
            if (!BluetoothUtils.isBleSupported(context)) {
                arePreRequisitesSatisfied = false;
                if (callback != null) {
                    callback.onError(BleScanStatus.NO_BLUETOOTH_LE);
                }
            }
            if (!BluetoothUtils.isBluetoothEnabled()) {
                arePreRequisitesSatisfied = false;
                if (callback != null) {
                    callback.onError(BleScanStatus.BLUETOOTH_OFF);
                }
            }
        }

        if (!LocationUtils.isLocationEnabled(context)) {
            arePreRequisitesSatisfied = false;
            if (callback != null) {
                callback.onError(BleScanStatus.LOCATION_OFF);
            }
        }
        if (!PermissionUtils.hasLocationPermission(context)) {
            arePreRequisitesSatisfied = false;
            if (callback != null) {
                callback.onError(BleScanStatus.NO_LOCATION_PERMISSION);
            }
        }

        if (arePreRequisitesSatisfied) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                BluetoothLeScanner scanner = adapterSource.getScanner();
                // Returning here leaves the beacon source unstarted and the state at STATE_ERROR.
                if (scanner == null) {
                    currentState = ScanState.STATE_ERROR;
                    if (callback != null) {
                        callback.onError(BleScanStatus.UNKNOWN);
                    }
                    return;
                }

                List<ScanFilter> filters = new ArrayList<>();
                // With an empty list the platform scanner applies no filter and reports every
                // advertiser.
                if (!beacons.isEmpty()) {
                    for (Beacon beacon : beacons) {
                        if (beacon != null) {
                            filters.add(beacon.toScanFilter());
                        }
                    }
                }
                if (scanCallback == null) {
                    scanCallback = new ScanCallback() {
                        @Override
                        public void onScanResult(int callbackType, ScanResult result) {
                            byte[] data;
                            List<ParcelUuid> uuids = null;
                            ScanRecord record = result.getScanRecord();

                            // A missing scan record gives empty data and null service UUIDs; the
                            // result is still passed on.
                            if (record != null) {
                                data = record.getBytes();
                            } else {
                                data = new byte[0];
                            }
                            if (record != null) {
                                uuids = record.getServiceUuids();
                            }

                            if (beaconListener != null) {
                                beaconListener.offer(BeaconResultFactory.create(
                                        result.getDevice(),
                                        result.getRssi(),
                                        data,
                                        uuids
                                ));
                            }
                        }
                    };
                }
                // The settings use report delay 0 and low-latency mode, so each result arrives at
                // once instead of in batches.
                scanner.startScan(filters, createScanSettings(), (ScanCallback) scanCallback);
            } else {
                BluetoothAdapter adapter = adapterSource.getAdapter();
                if (adapter == null) {
                    currentState = ScanState.STATE_ERROR;
                    if (callback != null) {
                        callback.onError(BleScanStatus.UNKNOWN);
                    }
                    return;
                }
                if (scanCallback == null) {
                    scanCallback = new BluetoothAdapter.LeScanCallback() {
                        @Override
                        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
                            if (beaconListener != null) {
                                // Below API 21 the callback gives only raw bytes, so the service
                                // UUIDs are parsed from the record here.
                                beaconListener.offer(BeaconResultFactory.create(device, rssi, scanRecord, com.solnotor.sdk.btleheartrate.AdvertisingDataParser.parseServiceUuids(scanRecord)));
                            }
                        }
                    };
                }

                adapter.startLeScan((BluetoothAdapter.LeScanCallback) scanCallback);
            }

            // Starting the source resets its collected entries, so each successful start() begins
            // a fresh collection.
            beaconListener.start();
            currentState = ScanState.STATE_SCANNING;
        } else {
            currentState = ScanState.STATE_ERROR;
        }
    }

    @Override
    public void stop() {
        // With BeaconProvider as the source, this clears its maps and any pending evaluation, so
        // no result is delivered after stop().
        stopScanning();
        beaconListener.stop();
    }
}
