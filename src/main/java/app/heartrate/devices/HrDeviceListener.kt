package app.heartrate.devices

import android.bluetooth.BluetoothDevice

/**
 * Events of the heart-rate devices that HrMonitor is connected to.
 */
interface HrDeviceListener {
    fun onDeviceConnected(device: BluetoothDevice) {}
    fun onDeviceDisconnected(device: BluetoothDevice) {}
    fun onDeviceHeartRate(device: BluetoothDevice, hr: Int) {}
}
