/*
 * Scans for Bluetooth LE heart-rate monitors through HrMonitor, lists them as they appear, and
 * pairs the chosen one through HrViewModel. On pairing it returns the device address as the
 * activity result. Scanning runs between onResume and onPause. Each device found goes into an
 * insertion-ordered set, and the changed flag then redraws the list. Tapping a row asks HrMonitor
 * to connect. When the connect callback arrives, the row is set to loading and connectDevice waits
 * for the pairing result, then sets RESULT_OK and finishes. Callers read the address back with
 * getDeviceAddress.
 */
package com.solnotor.mywellness.v2.features.training.hr

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.heartrate.devices.HrMonitor
import app.heartrate.devices.HrDeviceListener
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.resources.base.BaseActivity
import com.solnotor.mywellness.hr.activity.HrZonesDetailActivity
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.contextutil.getLocationPermissions
import com.solnotor.mywellness.contextutil.hasPermission
import com.solnotor.mywellness.contextutil.hasPermissionArray
import com.solnotor.mywellness.contextutil.hide
import com.solnotor.mywellness.v2.features.shared.autoCleared
import com.solnotor.mywellness.v2.features.training.hr.adapter.HrDeviceItem
import com.solnotor.mywellness.v2.utils.exercisetype.getPrimaryColor
import com.solnotor.sdk.btlescanner.model.BleScanStatus
import com.mikepenz.fastadapter.commons.utils.FastAdapterDiffUtil
import kotlin.properties.Delegates.observable

class FindHRDeviceActivity : BaseActivity() {
    /**
     * The adapter is nullable because of the autoCleared delegate, so every update goes through a
     * safe call.
     */
    private var fastItemAdapter: FastItemAdapter<HrDeviceItem>? by autoCleared()

    /**
     * A LinkedHashSet keeps devices in discovery order and drops repeats. BluetoothDevice equality
     * is by address, so a device that is reported again makes add return false.
     */
    private var devices: MutableSet<BluetoothDevice> = linkedSetOf()

    // Refreshes the device list whenever a new device has been added
    private var changed by observable(false) { _, _, newValue ->
        if (newValue) {
            // The whole list is rebuilt from the set and diffing works out the row changes. The
            // hint message is then hidden, since at least one device now exists.
            FastAdapterDiffUtil.set(fastItemAdapter, HrDeviceItem.createAll(devices))
            findViewById<MyWellnessTextView>(ViewIds.hrmonitor_message).hide()
        }
    }

    /**
     * The ViewModel is created lazily, on the first pairing attempt.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(HrViewModel::class.java) }

    /**
     * The same instance is added in startScan and removed in stopScan, so removal matches
     * registration.
     */
    private val hearRateListener = object : HrDeviceListener {
        override fun onUnableToStart(scanError: BleScanStatus) {
            Log.d("FindHRDeviceActivity", "onUnableToStart $scanError")
        }

        override fun onDeviceDisconnected(device: BluetoothDevice) {
            Log.d("FindHRDeviceActivity", "onDeviceDisconnected $device")
        }

        override fun onDeviceConnected(device: BluetoothDevice) {
            Log.d("FindHRDeviceActivity", "onHeartRateDeviceConnected $device")
            fastItemAdapter?.run {
                // This finds the row whose id is the address hash. getPosition returns -1 when no
                // row matches, and then the row is skipped but pairing still goes ahead.
                getPosition(device.address.hashCode().toLong()).takeIf { it != -1 }?.let {
                    set(it, HrDeviceItem.create(device, isLoading = true, isConnected = false))
                }
            }
            connectDevice(device)
        }

        override fun onDeviceFound(device: BluetoothDevice, rssi: Int) {
            Log.d("FindHRDeviceActivity", "onHeartRateDeviceFound $device")
            // Example: device A is found twice. The first add returns true and the list refreshes.
            // The second returns false and nothing is redrawn.
            changed = devices.add(device)
        }
    }

    private val bluetoothReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // If the extra is missing, -1 is used, which matches no branch.
            val state = intent?.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)
            when (state) {
                // Only the switch to on is forwarded. Other states are ignored.
                BluetoothAdapter.STATE_ON -> {
                    HrMonitor.handleBluetoothState(this@FindHRDeviceActivity, true)
                }
            }
        }
    }

    private fun connectDevice(device: BluetoothDevice) {
        // The observer is bound to this activity's lifecycle, so it stops once the activity is
        // destroyed.
        viewModel.pairDevice(this, device).observe(this, object : ResourceObserver<Boolean>() {
            override fun onError(data: Boolean?, message: String) {
                // Errors end the same way as a completed connection
                onSuccess(data ?: false)
            }

            // data is not read here. An error with null data therefore still shows the toast,
            // returns RESULT_OK with the address, and closes the screen.
            override fun onSuccess(data: Boolean) {
                Toast.makeText(
                    this@FindHRDeviceActivity,
                    getString(R.string.hr_sensor_connected).plus(" ").plus(device.name),
                    Toast.LENGTH_SHORT
                ).show()
                // getDeviceAddress reads this extra back.
                setResult(Activity.RESULT_OK, Intent().putExtra(DEVICE_ADDRESS, device.address))
                finish()
            }
        })
    }

    private fun startScan() {
        HrMonitor.run {
            // attach must run before the listener is added and scanning starts.
            attach(this@FindHRDeviceActivity)
            addListener(hearRateListener)
            startScanning()
        }
    }

    /**
     * Called from onPause. Leaving the screen halts scanning and callbacks until onResume restarts
     * them.
     */
    private fun stopScan() {
        HrMonitor.run {
            removeListener(hearRateListener)
            stopScanning()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_find_hr_device)
        setupToolbar(findViewById<Toolbar>(ViewIds.toolbar), true, true, true)
        findViewById<ProgressBar>(ViewIds.progressBar).indeterminateTintList = ColorStateList.valueOf(getPrimaryColor())
        findViewById<MyWellnessTextView>(ViewIds.hrmonitor_info).setOnClickListener {
            AnalyticsHelper.getInstanceOrNull().logEvent("tappedOnHrInfo")
            startActivity(Intent(this, HrZonesDetailActivity::class.java))
        }
        fastItemAdapter = FastItemAdapter<HrDeviceItem>().apply {
            // The row is marked connected at once, without a loading state, and the actual pairing
            // continues in onDeviceConnected. Returning true consumes the click.
            withOnClickListener { _, _, item, position ->
                HrMonitor.connect(item.device)
                set(position, HrDeviceItem.create(item.device, isLoading = false, isConnected = true))
                true
            }
        }
        findViewById<RecyclerView>(ViewIds.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@FindHRDeviceActivity)
            adapter = fastItemAdapter
            setHasFixedSize(true)
        }
        // When permission is missing, the request is made here. onResume still calls startScan
        // regardless of the answer.
        if (!hasPermissionArray(getLocationPermissions())) {
            ActivityCompat.requestPermissions(
                this@FindHRDeviceActivity,
                getLocationPermissions(),
                PERMISSION_REQUEST_CODE
            )
        }

        // Registered here and unregistered in onDestroy, so the pair spans the activity's whole
        // life.
        registerReceiver(bluetoothReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        // getDefaultAdapter returns null on devices without Bluetooth, and in that case nothing is
        // requested.
        BluetoothAdapter.getDefaultAdapter()?.run {
            if (!isEnabled || state != BluetoothAdapter.STATE_ON) {
                startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(bluetoothReceiver)
    }

    override fun onPause() {
        super.onPause()
        stopScan()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only coarse location is checked, whatever the requestCode. Granting it restarts scanning
        // even though onResume already tried.
        if (hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            startScan()
        }
    }

    override fun onResume() {
        super.onResume()
        startScan()
    }

    companion object {

        private const val PERMISSION_REQUEST_CODE = 101
        private const val REQUEST_ENABLE_BT = 129

        /**
         * Returns null when the intent is null or has no address extra.
         */
        fun getDeviceAddress(intent: Intent?) = intent?.getStringExtra(DEVICE_ADDRESS)

        private const val DEVICE_ADDRESS = "id"
        fun createIntent(context: Context): Intent {
            return Intent(context, FindHRDeviceActivity::class.java)
        }
    }
}
