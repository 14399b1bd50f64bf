/*
 * Runs a Bluetooth LE scan that sends the user's profile as a login packet. When a device is found
 * or connected, it vibrates and then either opens the offline equipment screen or reports the
 * connection to the shared presenter. Scanning starts only after enableScanning has set started
 * and onBluetoothReady finds a profile payload and an enabled adapter. stopScanning clears the
 * flag, detaches the listener and stops the manager. A receiver is registered in onCreate and
 * removed in onDestroy, and it passes adapter on/off changes to the presenter.
 */
package com.solnotor.mywellness.v2.features.scan.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import app.beacon.BleManager
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.contextutil.getLocationPermissions
import com.solnotor.mywellness.contextutil.hasPermissionArray
import com.solnotor.mywellness.contextutil.logE
import com.solnotor.mywellness.contextutil.vibrate
import com.solnotor.mywellness.v2.features.scan.EquipmentConnectionService
import com.solnotor.mywellness.v2.features.scan.OfflineEquipmentActivity
import com.solnotor.mywellness.v2.utils.exercisetype.toBeaconPayload
import com.solnotor.sdk.btlescanner.model.BleScanStatus

class BluetoothScanFragment : BaseScanFragment() {

    private val btManager = BleManager.getInstance()
    private var started = false
    private var permissionRequested = false

    private fun startBtScan() {
        // No scan is started while userProfile is null or gives no payload.
        val beaconPayload = userProfile?.toBeaconPayload()
        if (beaconPayload != null) {
            btManager.addListener(btListener)
            btManager.setLoginPacket(beaconPayload)
            btManager.startScan()
        }
    }

    private val btListener = object : BleManager.ScanListener {

        override fun onError(scanError: BleScanStatus) {
            logE(this, "Unable to start bt scan " + scanError.name)
        }

        override fun onDeviceFound(device: BluetoothDevice) {
            activity?.let {
                it.vibrate(100)
                it.startActivityForResult(OfflineEquipmentActivity.createIntent(it), 108)
            }
        }

        override fun onConnected(device: BluetoothDevice, name: String, rssi: Int, isDeviceNear: Boolean) {
            context?.let {
                AnalyticsHelper.getInstance().logEventWithValues("scannedQrCode",
                        mapOf("responseType" to "btleConnected"))
                it.vibrate(100)
                // The connection service starts only for a near device, but the presenter hears of
                // every connection with its rssi.
                if (isDeviceNear) {
                    EquipmentConnectionService.start(it)
                }
                viewModel?.onDeviceConnected(rssi, false)
            }
        }
    }

    private val blReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing extra gives -1, which matches neither branch. The presenter gets true when
            // the adapter turns off, as in the else branch of onBluetoothReady.
            when (intent?.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)) {
                BluetoothAdapter.STATE_ON -> {
                    viewModel?.setBluetoothEnabled(false)
                }
                BluetoothAdapter.STATE_OFF -> {
                    viewModel?.setBluetoothEnabled(true)
                }
            }
        }
    }

    override fun onBluetoothReady() {
        // Returns until enableScanning has set started, so profile results that arrive earlier do
        // nothing.
        if (started.not()) return

        if (context?.hasPermissionArray(getLocationPermissions()) == false && permissionRequested.not()) {
            // request location permissions only once
            permissionRequested = true
            requestPermissions(getLocationPermissions(), 345)
        }

        // The scan check runs even while a permission request is pending; with no adapter, nothing
        // happens.
        BluetoothAdapter.getDefaultAdapter()?.let {
            if (it.isEnabled && it.state == BluetoothAdapter.STATE_ON) {
                startBtScan()
            } else {
                viewModel?.setBluetoothEnabled(true)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Releases first, so re-attaching initialises the shared manager again with this context.
        btManager.release()
        btManager.init(context, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // register bt state changes
        context?.registerReceiver(blReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    override fun onDestroy() {
        super.onDestroy()
        context?.unregisterReceiver(blReceiver)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Checks readiness again after any permission answer; permissionRequested keeps a denial
        // from prompting again.
        onBluetoothReady()
    }

    fun enableScanning() {
        started = true
    }

    fun stopScanning() {
        started = false
        btManager.removeListener(btListener)
        btManager.stop(false)
    }
}
