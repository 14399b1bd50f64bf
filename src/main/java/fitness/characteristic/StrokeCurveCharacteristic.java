/*
 * Builds a stroke curve from a series of notifications: byte 0 is a sequence number and each
 * following byte is a point, scaled by 0.66 and appended to curvePoints. A sequence of 0 moves the
 * collected points into previousPoints and starts over, while any other sequence appends to
 * whatever the current curve holds.
 */
package fitness.characteristic;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import java.util.ArrayList;

import fitness.base.BaseCharacteristic;

 public class StrokeCurveCharacteristic extends BaseCharacteristic {

    private ArrayList<Double> curvePoints = new ArrayList<Double>();
    private ArrayList<Double> previousPoints = new ArrayList<Double>();
    private int sequence;

    public StrokeCurveCharacteristic (BluetoothGattCharacteristic characteristic) {
        super(characteristic.getUuid(), characteristic.getProperties(), characteristic.getPermissions(), characteristic);
    }

    @Override
    public boolean parse() {
       
        boolean isOk = true;
        BluetoothGattCharacteristic c = getCharacteristic();
        Integer seq = c.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
        // An empty value has no sequence byte and returns false.
        if (seq == null) return false;
        sequence = seq;
        boolean b = true;
        // sequence 0 starts a new curve, the finished one is kept as the previous curve
        if (sequence == 0) {
            previousPoints.clear();
            previousPoints.addAll(curvePoints);
            curvePoints.clear();
        }
        int i = 0;
        // read points until the value has no more bytes
        while (b) {
            c = getCharacteristic();
            // getIntValue returns null once the offset passes the last byte, which ends the loop.
            Integer value = c.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, ++i);
            if (value != null) {
                double y = value * 0.66;
                // x is only logged: in packet 2 the first point (i = 1) is x = 20, and raw 100
                // gives y = 66.0.
                int x = sequence * 10 + i - 1;
                curvePoints.add(y);
                Log.d("Curva_di_vogata", "X: " + x + " - Y: " + y);
            } else {
                b = false;
                break;
            }
        }


        return isOk;
    }
 }
