package fitness.characteristic;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.solnotor.sdk.fitnessmachineservice.model.FTMStatusOp;
import com.solnotor.sdk.fitnessmachineservice.model.OpCodeStatus;
import com.solnotor.sdk.fitnessmachineservice.model.b;

import fitness.base.BaseCharacteristic;

 /**
  * Parses Machine Status notifications: byte 0 is the status op code, optionally followed by one
  * parameter byte.
  */
 public class StatusChangeCharacteristic extends BaseCharacteristic {

    private FTMStatusOp statusOp;

    public StatusChangeCharacteristic (BluetoothGattCharacteristic characteristic) {
        super(characteristic.getUuid(), characteristic.getProperties(), characteristic.getPermissions(), characteristic);
    }

    @Override
    public boolean parse() {

        final byte[] value = getCharacteristic().getValue();
        if (value == null || value.length <= 0) return false;

        OpCodeStatus statusCode;
        statusOp = new FTMStatusOp();
        statusCode = b.b(value[0]);
        statusOp.b(statusCode);
        // -1.0 marks "no parameter" for op codes that carry none.
        statusOp.c(-1.0);
        if (OpCodeStatus.b.equals(statusCode) ||
                OpCodeStatus.h.equals(statusCode)) {
            //parameters not present
        } else {
            // Only this op code reads a parameter byte; a value too short to hold it is rejected.
            if (OpCodeStatus.g.equals(statusCode)) {
                if (value.length < 2) return false;
                final byte statusValue = value[1];
                statusOp.c(statusValue);
            }
        }
        Log.d("rw_debug", "Status change: OP code" + statusCode.toString() + " Parameters : " + statusOp.a());
        return true;
    }
 }
