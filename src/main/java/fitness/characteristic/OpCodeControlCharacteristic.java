/*
 * Interprets an indication from a fitness machine's control point as a reply. When the value has
 * at least three bytes and starts with 0x80, byte 1 is turned into an OpCodeControl through
 * OpCodeTables and byte 2 is matched against the result codes. The op code and the raw result byte
 * are then logged.
 */
package fitness.characteristic;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.solnotor.sdk.fitnessmachineservice.model.OpCodeControl;
import com.solnotor.sdk.fitnessmachineservice.model.OpCodeTables;
import com.solnotor.sdk.fitnessmachineservice.model.ControlResultCode;

import fitness.base.BaseCharacteristic;

 public class OpCodeControlCharacteristic extends BaseCharacteristic {

    private OpCodeControl opCode;

    public OpCodeControlCharacteristic (BluetoothGattCharacteristic characteristic) {
        super(characteristic.getUuid(), characteristic.getProperties(), characteristic.getPermissions(), characteristic);
    }

    @Override
    public boolean parse() {
        boolean isOk = true;

        byte[] value = getCharacteristic().getValue();

       // These defaults hold for any value that is not such a reply, so the log then shows
       // UNRECOGNIZED and -1.
       opCode = OpCodeControl.UNRECOGNIZED;
       ControlResultCode resulCode =  ControlResultCode.UNDEFINED;
       byte result = -1;

        // response: 0x80, request op code, result code
        if (value.length > 0 && value[0] == (byte) 0x80 && value.length >= 3) {
            result = value[2];
            opCode = OpCodeTables.fromControlCode(value[1]);
            // Only result bytes 1 to 4 map to a ControlResultCode; any other byte leaves
            // UNDEFINED.
            switch (result) {
                case 1:
                    resulCode =  ControlResultCode.SUCCESS;
                    break;
                case 2:
                    resulCode =  ControlResultCode.OP_CODE_NOT_SUPPORTED;
                    break;
                case 3:
                    resulCode =  ControlResultCode.INVALID_PARAMETER;
                    break;
                case 4:
                    resulCode =  ControlResultCode.OPERATION_FAILED;
                    break;
            }
        }

        Log.d("rw_debug", "Control point indicate: " + opCode.toString() + " - resultCode: " + result);

        // Always true, even when the value was not a reply.
        return isOk;
    }
 }
