/*
 * Callbacks for a device scan: a device found, a GATT connection made for a device, and the scan
 * stopping.
 */
package fitness.listener;

import android.bluetooth.BluetoothGatt;

import com.solnotor.sdk.fitnessmachineservice.model.FitnessBtDevice;

public interface BluetoothDeviceListener {

    void onDeviceFound(FitnessBtDevice device);

    void onGattConnected(BluetoothGatt gatt, FitnessBtDevice device);

    void onScanStopped();
}
