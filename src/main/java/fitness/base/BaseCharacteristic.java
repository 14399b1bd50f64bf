package fitness.base;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

/**
 * A fitness machine characteristic that wraps the GATT characteristic it was read from and parses
 * its current value.
 */
public abstract class BaseCharacteristic extends BluetoothGattCharacteristic {

    private final BluetoothGattCharacteristic characteristic;

    public BaseCharacteristic(UUID uuid, int properties, int permissions, BluetoothGattCharacteristic characteristic) {
        super(uuid, properties, permissions);
        this.characteristic = characteristic;
    }

    public BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }

    /**
     * Reads the wrapped characteristic's value; returns true when the value was understood.
     */
    public abstract boolean parse();
}
