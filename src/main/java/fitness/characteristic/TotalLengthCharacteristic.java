/*
 * Reads the first byte of the value as an unsigned length, stores it in totalLength and logs it in
 * centimetres.
 */
package fitness.characteristic;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import fitness.base.BaseCharacteristic;

 public class TotalLengthCharacteristic extends BaseCharacteristic {

    private int totalLength = 0;

    public TotalLengthCharacteristic (BluetoothGattCharacteristic characteristic) {
        super(characteristic.getUuid(), characteristic.getProperties(), characteristic.getPermissions(), characteristic);
    }

    @Override
    public boolean parse() {
        BluetoothGattCharacteristic c = getCharacteristic();
        Integer length = c.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
        // getIntValue yields null when the value has no byte, which returns false and keeps the
        // earlier length.
        if (length == null) return false;
        totalLength = length;
        Log.d("rw_debug_S", "Total length: " + totalLength + "cm" );

        return true;
    }
 }
