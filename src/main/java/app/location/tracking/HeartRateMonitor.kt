/*
 * Follows the heart rate of one Bluetooth device through the shared HrMonitor, keeping the latest
 * value and passing it to an optional listener. connect validates and stores the address,
 * initializes HrMonitor, registers the callback and connects. disconnect undoes these steps and
 * resets the state. The stored address filters out readings from other devices and decides whether
 * a lost connection is retried.
 */
package app.location.tracking

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import app.heartrate.devices.HrDeviceListener
import app.heartrate.devices.HrMonitor
import com.solnotor.mywellness.contextutil.logD

class HeartRateMonitor(val listener: HeartRateListener?) {
    interface HeartRateListener {
        fun onHeartRate(heartRate: Int)
    }

    /**
     * Latest reading from the selected device; 0 before any reading and after disconnect.
     */
    var heartRate:Int = 0
    private var deviceAddress: String = ""

    private val callback = object: HrDeviceListener{
        override fun onDeviceHeartRate(device: BluetoothDevice, hr: Int) {
            // Other devices on the shared HrMonitor are ignored.
            if(device.address == deviceAddress) {
                logD("received new hr value $hr, save it")
                heartRate = hr
                listener?.onHeartRate(hr)
            }
        }

        override fun onDeviceDisconnected(device: BluetoothDevice) {
            // The disconnected device is not compared here, so any device dropping triggers a
            // reconnect to the stored address while one is set.
            if(deviceAddress.isNotBlank()) {
                connectToDevice()
            }
        }
    }
    private fun connectToDevice(){
        HrMonitor.connect(deviceAddress)
    }
    fun connect(context: Context, address: String) {
        logD("start connecting to HeartRateDevice $address")
        // An invalid address returns early and leaves any earlier device and value untouched.
        if(!BluetoothAdapter.checkBluetoothAddress(address)) {
            logD("unable to connect to HeartRateDevice because $address is not a valid bluetooth address")
            return
        }
        deviceAddress = address
        HrMonitor.initialize(context.applicationContext, true)
        HrMonitor.addListener(callback)
        connectToDevice()

    }

    fun disconnect() {
        // After disconnect has cleared the address, a second call fails this check and does
        // nothing.
        if(!BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
            logD("unable to stop because $deviceAddress is not a valid bluetooth address")
            return
        }
        // Removing the callback first keeps the coming disconnect event from reaching
        // onDeviceDisconnected, which would reconnect while the address is still set.
        HrMonitor.removeListener(callback)

        HrMonitor.disconnect(deviceAddress)
        deviceAddress = ""
        heartRate = 0
    }
}
