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
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Connects to heart-rate devices by address, subscribes to their heart-rate measurement and
 * reports each reading to the listeners.
 */
object HrMonitor {
    private const val TAG = "HrMonitor"

    private var context: Context? = null
    private var debugEnabled = false
    private val listeners = CopyOnWriteArraySet<HrDeviceListener>()
    private val connections = ConcurrentHashMap<String, BluetoothGatt>()

    fun initialize(context: Context, debugEnabled: Boolean) {
        this.context = context.applicationContext
        this.debugEnabled = debugEnabled
    }

    fun addListener(listener: HrDeviceListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: HrDeviceListener) {
        listeners.remove(listener)
    }

    fun connect(address: String) {
        val ctx = context ?: return
        if (connections.containsKey(address)) return
        val adapter = BluetoothAdapter.getDefaultAdapter() ?: return
        if (!BluetoothAdapter.checkBluetoothAddress(address)) return
        val device = adapter.getRemoteDevice(address)
        device.connectGatt(ctx, false, gattCallback)?.let { connections[address] = it }
    }

    fun disconnect(address: String) {
        connections.remove(address)?.let {
            it.disconnect()
            it.close()
        }
    }

    fun release() {
        connections.keys.toList().forEach { disconnect(it) }
        listeners.clear()
    }

    /**
     * Beats per minute of a Heart Rate Measurement value: bit 0 of the flags byte tells a 16-bit
     * value from an 8-bit one. Null when the value is too short.
     */
    fun parseHeartRate(value: ByteArray?): Int? {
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
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connections[device.address] = gatt
                listeners.forEach { it.onDeviceConnected(device) }
                gatt.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                connections.remove(device.address)
                gatt.close()
                listeners.forEach { it.onDeviceDisconnected(device) }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            val characteristic = gatt.services
                .flatMap { it.characteristics }
                .firstOrNull { it.uuid == HeartRateUuids.HEART_RATE_MEASUREMENT || it.uuid == HeartRateUuids.WELLNESS_MEASUREMENT }
                ?: return
            gatt.setCharacteristicNotification(characteristic, true)
            characteristic.getDescriptor(HeartRateUuids.CLIENT_CONFIG_DESCRIPTOR)?.let {
                it.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                gatt.writeDescriptor(it)
            }
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            if (characteristic.uuid != HeartRateUuids.HEART_RATE_MEASUREMENT && characteristic.uuid != HeartRateUuids.WELLNESS_MEASUREMENT) return
            val hr = parseHeartRate(characteristic.value) ?: return
            if (debugEnabled) Log.d(TAG, "${gatt.device.address} heart rate $hr")
            listeners.forEach { it.onDeviceHeartRate(gatt.device, hr) }
        }
    }
}
