package fitness;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.solnotor.sdk.fitnessmachineservice.model.FitnessBtDevice;

import java.util.UUID;

import fitness.base.BaseCharacteristic;
import fitness.characteristic.OpCodeControlCharacteristic;
import fitness.characteristic.RowerDataCharacteristic;
import fitness.characteristic.StatusChangeCharacteristic;
import fitness.listener.BluetoothDeviceListener;
import fitness.listener.MachineEventListener;

/**
 * GATT callback of one fitness machine link: reports the connection to the device listener,
 * parses Fitness Machine Service notifications and hands each parsed characteristic to the machine
 * listener.
 */
public class BaseGattCallback extends BluetoothGattCallback {

    private MachineEventListener<Object> machineListener;
    private BluetoothDeviceListener deviceListener;
    private FitnessBtDevice fitnessDevice;
    private BluetoothGatt gatt;

    @SuppressWarnings("unchecked")
    public void attachMachineListener(MachineEventListener<?> listener) {
        this.machineListener = (MachineEventListener<Object>) listener;
    }

    public void attachDeviceListener(BluetoothDeviceListener listener) {
        this.deviceListener = listener;
    }

    public void setFitnessDevice(FitnessBtDevice fitnessDevice) {
        this.fitnessDevice = fitnessDevice;
    }

    public FitnessBtDevice getFitnessDevice() {
        return fitnessDevice;
    }

    public void disconnect() {
        if (gatt != null) {
            gatt.disconnect();
        } else if (deviceListener != null) {
            deviceListener.onScanStopped();
        }
    }

    /**
     * Enables notifications of the given characteristic of the Fitness Machine Service; returns
     * false when the link, the characteristic or its configuration descriptor is missing.
     */
    public boolean subscribeToStatus(UUID characteristicUuid) {
        if (gatt == null) return false;
        BluetoothGattService service = gatt.getService(GattConstants.FITNESS_MACHINE_SERVICE);
        if (service == null) return false;
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUuid);
        if (characteristic == null || !gatt.setCharacteristicNotification(characteristic, true)) return false;
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(GattConstants.CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor == null) return false;
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        return gatt.writeDescriptor(descriptor);
    }

    /**
     * The parser for a characteristic of the Fitness Machine Service, or null for other UUIDs.
     */
    protected BaseCharacteristic characteristicFor(BluetoothGattCharacteristic characteristic) {
        UUID uuid = characteristic.getUuid();
        if (GattConstants.ROWER_DATA.equals(uuid)) return new RowerDataCharacteristic(characteristic);
        if (GattConstants.STATUS_OP.equals(uuid)) return new StatusChangeCharacteristic(characteristic);
        if (GattConstants.CONTROL_POINT.equals(uuid)) return new OpCodeControlCharacteristic(characteristic);
        return null;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            this.gatt = gatt;
            if (deviceListener != null) deviceListener.onGattConnected(gatt, fitnessDevice);
            gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            gatt.close();
            this.gatt = null;
            if (deviceListener != null) deviceListener.onScanStopped();
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        BaseCharacteristic parsed = characteristicFor(characteristic);
        if (parsed != null && parsed.parse() && machineListener != null) {
            machineListener.onDataReceived(parsed);
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (machineListener == null) return;
        if (status == BluetoothGatt.GATT_SUCCESS) {
            machineListener.onTimeout(characteristic);
        } else {
            machineListener.onDisconnected(characteristic);
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (machineListener == null) return;
        if (status == BluetoothGatt.GATT_SUCCESS) {
            machineListener.onConnected(characteristic);
        } else {
            machineListener.onError(characteristic);
        }
    }
}
