/*
 * Keeps one process-wide heart-rate session: initialize stores the application context that
 * scanning and connecting need, the shared scanner reports found devices, and connect opens one
 * GATT link per address. The GATT callback tracks link state in connections, discovers services,
 * enables notifications on the first measurement characteristic and turns each notification into a
 * bpm reading for every listener. wanted remembers the addresses the caller asked for, so
 * handleBluetoothState can reconnect them when Bluetooth comes back on; release tears it all down.
 * Listeners sit in a copy-on-write set, so adding or removing one never disturbs an iteration in
 * progress.
 */
package app.heartrate.devices

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.util.Log
import app.heartrate.devices.uuid.HeartRateUuids
import app.scan.AdapterSource
import app.scan.BeaconScanner
import app.scan.api.BeaconResult
import app.scan.api.BeaconScanCallback
import com.solnotor.sdk.btlescanner.model.BleScanStatus
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Scans for heart-rate devices, connects to them by address, subscribes to their heart-rate
 * measurement and reports each reading to the listeners.
 */
object HrMonitor {
    private const val TAG = "HrMonitor"

    /**
     * Null until initialize or attach; startScanning and connect return silently while it is null.
     */
    private var context: Context? = null
    private var debugEnabled = false
    private val listeners = CopyOnWriteArraySet<HrDeviceListener>()
    /**
     * Address to GATT link; filled by connect before the link is up and again on connection, so it
     * counts pending links as well as open ones.
     */
    private val connections = ConcurrentHashMap<String, BluetoothGatt>()
    /**
     * Addresses the caller asked to connect; they survive Bluetooth toggles and leave only through
     * disconnect for that address or release.
     */
    private val wanted = CopyOnWriteArraySet<String>()

    fun initialize(context: Context, debugEnabled: Boolean) {
        this.context = context.applicationContext
        this.debugEnabled = debugEnabled
    }

    /**
     * Built on the first startScanning and reused, so the debug flag and callback it got then stay
     * until release drops it.
     */
    private var scanner: BeaconScanner? = null

    fun attach(context: Context) = initialize(context, false)

    /** Looks for devices advertising a heart-rate service; each one is reported by onDeviceFound. */
    fun startScanning() {
        val ctx = context ?: return
        val current = scanner ?: BeaconScanner(ctx, AdapterSource(), HeartRateDevicesProvider(debugEnabled)).apply {
            setCallback(object : BeaconScanCallback {
                override fun onResult(beacon: BeaconResult) {
                    listeners.forEach { it.onDeviceFound(beacon.device, beacon.rssi) }
                }

                override fun onError(status: BleScanStatus) {
                    listeners.forEach { it.onUnableToStart(status) }
                }
            })
        }
        scanner = current
        current.start()
    }

    fun stopScanning() {
        scanner?.stop()
    }

    fun connect(device: BluetoothDevice) = connect(device.address)

    /** The devices connected now. */
    fun getDevices(): List<BluetoothDevice> = connections.values.map { it.device }

    /**
     * Bluetooth was turned on or off: when on, the devices that were connected are connected
     * again; when off, their links are closed.
     */
    fun handleBluetoothState(context: Context, enabled: Boolean) {
        // A call before initialize attaches with debugging off.
        if (this.context == null) attach(context)
        // Links are closed without disconnect, so wanted keeps every address, and the snapshot of
        // keys lets entries be removed while looping. With Bluetooth on, each wanted address is
        // connected anew, which passes connect's duplicate check because connections was just
        // emptied.
        val addresses = connections.keys.toList()
        addresses.forEach { address ->
            connections.remove(address)?.close()
        }
        if (enabled) wanted.forEach { connect(it) }
    }

    fun addListener(listener: HrDeviceListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: HrDeviceListener) {
        listeners.remove(listener)
    }

    fun connect(address: String) {
        val ctx = context ?: return
        // One link per address: a pending or open link makes this call do nothing.
        if (connections.containsKey(address)) return
        val adapter = BluetoothAdapter.getDefaultAdapter() ?: return
        if (!BluetoothAdapter.checkBluetoothAddress(address)) return
        // Recorded before connectGatt, so an address whose link could not be created is still
        // retried by handleBluetoothState.
        wanted.add(address)
        val device = adapter.getRemoteDevice(address)
        device.connectGatt(ctx, false, gattCallback)?.let { connections[address] = it }
    }

    fun disconnect(address: String) {
        // Removed from wanted first, so a later Bluetooth toggle does not bring the device back.
        wanted.remove(address)
        connections.remove(address)?.let {
            it.disconnect()
            it.close()
        }
    }

    fun release() {
        stopScanning()
        scanner = null
        // Keys are copied because disconnect removes from the map being looped over; context stays
        // set, so the monitor can be used again without initialize.
        connections.keys.toList().forEach { disconnect(it) }
        wanted.clear()
        listeners.clear()
    }

    /**
     * Beats per minute of a Heart Rate Measurement value: bit 0 of the flags byte tells a 16-bit
     * value from an 8-bit one. Null when the value is too short.
     */
    fun parseHeartRate(value: ByteArray?): Int? {
        // Flags 0x00 then 0x48 give 72; flags 0x01 then 0x2C 0x01 give 300, low byte first; flags
        // 0x01 with only two bytes give null.
        if (value == null || value.size < 2) return null
        val flags = value[0].toInt()
        return if (flags and 0x01 != 0) {
            if (value.size < 3) null else (value[1].toInt() and 0xFF) or ((value[2].toInt() and 0xFF) shl 8)
        } else {
            value[1].toInt() and 0xFF
        }
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            val device = gatt.device
            // Stored again on connection; service discovery has to finish before
            // onServicesDiscovered can enable notifications.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connections[device.address] = gatt
                listeners.forEach { it.onDeviceConnected(device) }
                gatt.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Closing frees the link, so a later connect for this address creates a new one.
                connections.remove(device.address)
                gatt.close()
                listeners.forEach { it.onDeviceDisconnected(device) }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            // status is not checked; the first matching characteristic across all services is
            // used, and a device with neither measurement is left without notifications.
            val characteristic = gatt.services
                .flatMap { it.characteristics }
                .firstOrNull { it.uuid == HeartRateUuids.HEART_RATE_MEASUREMENT || it.uuid == HeartRateUuids.WELLNESS_MEASUREMENT }
                ?: return
            // Both steps are needed: the local flag routes notifications to
            // onCharacteristicChanged, and the descriptor write asks the device to send them.
            gatt.setCharacteristicNotification(characteristic, true)
            characteristic.getDescriptor(HeartRateUuids.CLIENT_CONFIG_DESCRIPTOR)?.let {
                it.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                gatt.writeDescriptor(it)
            }
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            // Wellness values are parsed with the same Heart Rate Measurement layout; values that
            // do not parse are dropped without notice.
            if (characteristic.uuid != HeartRateUuids.HEART_RATE_MEASUREMENT && characteristic.uuid != HeartRateUuids.WELLNESS_MEASUREMENT) return
            val hr = parseHeartRate(characteristic.value) ?: return
            if (debugEnabled) Log.d(TAG, "${gatt.device.address} heart rate $hr")
            listeners.forEach { it.onDeviceHeartRate(gatt.device, hr) }
        }
    }
}
