/*
 * Reads a fitness machine status change: byte 0 is mapped to an OpCodeStatus through OpCodeTables
 * and stored with a parameter in a new FTMStatusOp. Only the stopped-or-paused status reads a
 * parameter, from byte 1; every other status keeps -1.0.
 */
package fitness.characteristic;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.solnotor.sdk.fitnessmachineservice.model.FTMStatusOp;
import com.solnotor.sdk.fitnessmachineservice.model.OpCodeStatus;
import com.solnotor.sdk.fitnessmachineservice.model.OpCodeTables;

import fitness.base.BaseCharacteristic;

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
        statusCode = OpCodeTables.fromStatusCode(value[0]);
        statusOp.setStatus(statusCode);
        statusOp.setValue(-1.0);
        if (OpCodeStatus.RESET.equals(statusCode) ||
                OpCodeStatus.STARTED_OR_RESUMED_BY_USER.equals(statusCode)) {
            //parameters not present
        } else {
            if (OpCodeStatus.STOPPED_OR_PAUSED_BY_USER.equals(statusCode)) {
                // A stopped or paused status without its parameter byte returns false, after
                // statusOp already holds the status.
                if (value.length < 2) return false;
                final byte statusValue = value[1];
                // The byte is signed, so 0xFF is stored as -1.0, the same as the default.
                statusOp.setValue((double) statusValue);
            }
        }
        Log.d("rw_debug", "Status change: OP code" + statusCode.toString() + " Parameters : " + statusOp.getValue());
        return true;
    }
 }
