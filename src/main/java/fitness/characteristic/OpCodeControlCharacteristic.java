package fitness.characteristic;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.solnotor.sdk.fitnessmachineservice.model.OpCodeControl;
import com.solnotor.sdk.fitnessmachineservice.model.b;
import com.solnotor.sdk.fitnessmachineservice.model.c;

import fitness.base.BaseCharacteristic;

 /**
  * Parses Control Point indications and logs the op code and result code they report.
  */
 public class OpCodeControlCharacteristic extends BaseCharacteristic {

    private OpCodeControl opCode;

    public OpCodeControlCharacteristic (BluetoothGattCharacteristic characteristic) {
        super(characteristic.getUuid(), characteristic.getProperties(), characteristic.getPermissions(), characteristic);
    }

    @Override
    public boolean parse() {
        boolean isOk = true;

        byte[] value = getCharacteristic().getValue();

       // Defaults stay in place when the value is not a response, so the log line always has an op
       // code.
       opCode = OpCodeControl.G;
       c resulCode =  c.UNDEFINED;
       byte result = -1;

        // response: 0x80, request op code, result code
        if (value.length > 0 && value[0] == (byte) 0x80 && value.length >= 3) {
            result = value[2];
            opCode = b.a(value[1]);
            // Result codes outside 1 to 4 leave the code as UNDEFINED, while the raw byte is still
            // logged.
            switch (result) {
                case 1:
                    resulCode =  c.SUCCESS;
                    break;
                case 2:
                    resulCode =  c.OP_CODE_NOT_SUPPORTED;
                    break;
                case 3:
                    resulCode =  c.INVALID_PARAMETER;
                    break;
                case 4:
                    resulCode =  c.OPERATION_FAILED;
                    break;
            }
        }

        Log.d("rw_debug", "Control point indicate: " + opCode.toString() + " - resultCode: " + result);

        return isOk;
    }
 }
