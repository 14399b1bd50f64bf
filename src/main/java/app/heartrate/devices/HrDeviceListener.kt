/*
 * Every event has an empty default body, so an implementer overrides only what it needs; HrMonitor
 * calls them from scan and GATT callbacks.
 */
package app.heartrate.devices

import android.bluetooth.BluetoothDevice
import com.solnotor.sdk.btlescanner.model.BleScanStatus

/**
 * Events of the heart-rate devices that HrMonitor is connected to.
 */
interface HrDeviceListener {
    fun onDeviceFound(device: BluetoothDevice, rssi: Int) {}
    fun onUnableToStart(scanError: BleScanStatus) {}
    fun onDeviceConnected(device: BluetoothDevice) {}
    fun onDeviceDisconnected(device: BluetoothDevice) {}
    fun onDeviceHeartRate(device: BluetoothDevice, hr: Int) {}
}
