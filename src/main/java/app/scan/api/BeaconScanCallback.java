/*
 * Implemented by users of a scanner, such as HrMonitor, which forwards both events to its
 * listeners.
 */
package app.scan.api;

import com.solnotor.sdk.btlescanner.model.BleScanStatus;

/**
 * Results and errors of a beacon scan.
 */
public interface BeaconScanCallback {

    void onResult(BeaconResult beacon);

    void onError(BleScanStatus status);
}
