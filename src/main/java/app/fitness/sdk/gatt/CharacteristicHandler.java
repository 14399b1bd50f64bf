/*
 * Subclasses assign the protected characteristic field; getCharacteristic returns it unchanged, so
 * it is null until a subclass sets it. processValue's result tells callers when to read.
 */
package app.fitness.sdk.gatt;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Handles the notifications of one GATT characteristic.
 */
public abstract class CharacteristicHandler {

    protected BluetoothGattCharacteristic characteristic;

    public BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }

    /**
     * Reads the characteristic's current value; returns true when a complete value is ready.
     */
    public abstract boolean processValue();
}
