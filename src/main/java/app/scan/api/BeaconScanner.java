/*
 * The beacons to look for are added first; one callback receives results and errors, and start and
 * stop bracket the scan.
 */
package app.scan.api;

import com.solnotor.sdk.btlescanner.model.Beacon;
import com.solnotor.sdk.btlescanner.model.BleScanStatus;

import java.util.List;

/**
 * A BLE scanner for beacons.
 */
public interface BeaconScanner {

    void addBeacon(Beacon beacon);

    void setCallback(BeaconScanCallback callback);

    List<BleScanStatus> getErrors();

    void start();

    void stop();
}
