/*
 * Passes heart rate readings to the manager listeners, but only from the Bluetooth device whose
 * address equals hrAddress, sending userId and the value through onError.
 */
package com.solnotor.mywellness.meet

import android.bluetooth.BluetoothDevice
import app.heartrate.devices.HrDeviceListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

class HeartRateListener internal constructor(
    private val meetingManager: MeetingManager,
) : HrDeviceListener {

    override fun onDeviceHeartRate(device: BluetoothDevice, hrValue: Int) {
        // Readings from any other device are ignored without logging.
        if (device.address == meetingManager.hrAddress) {
            meetingManager.log("HeartRateListener => received new hr value $hrValue")
            // The device callback only launches work on mainScope and returns, and the listener
            // calls run later under stateMutex alongside the meeting jobs.
            meetingManager.mainScope.launch {
                meetingManager.stateMutex.withLock {
                    meetingManager.managerListeners.forEach { managerListener ->
                        managerListener.onError(
                            meetingManager.userId,
                            hrValue
                        )
                    }
                }
            }
        }
    }
}
