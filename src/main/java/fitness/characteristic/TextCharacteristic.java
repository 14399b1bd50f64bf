/*
 * Decodes the characteristic value as UTF-8 text into a local string; the text is not kept, and
 * the method always returns true.
 */
package fitness.characteristic;

import android.bluetooth.BluetoothGattCharacteristic;

import java.io.UnsupportedEncodingException;

import fitness.base.BaseCharacteristic;

 public class TextCharacteristic extends BaseCharacteristic {

    public TextCharacteristic (BluetoothGattCharacteristic characteristic) {
        super(characteristic.getUuid(), characteristic.getProperties(), characteristic.getPermissions(), characteristic);
    }

    @Override
    public boolean parse() {
       
        boolean isOk = true;
       
        byte[] value = getCharacteristic().getValue();

       String log = null;

       // A missing UTF-8 charset only prints the stack trace; the result stays true.
       try {
           log = new String(value, "UTF-8");
       } catch (UnsupportedEncodingException e) {
           e.printStackTrace();
       }

        return isOk;
    }
 }
