/*
 * Tests how BaseGattCallback parses fitness machine notifications. notify builds a characteristic
 * from ints cut to bytes and passes it to onCharacteristicChanged. The attached listener keeps
 * every object given to onDataReceived, and logged searches Robolectric's captured log under the
 * rw_debug tag. Each test checks both the type of the parsed object and the decoded values in the
 * log lines.
 */
package fitness;

import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothGattCharacteristic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import fitness.characteristic.OpCodeControlCharacteristic;
import fitness.characteristic.RowerDataCharacteristic;
import fitness.characteristic.StatusChangeCharacteristic;
import fitness.listener.MachineEventListener;

@RunWith(RobolectricTestRunner.class)
public class BaseGattCallbackTest {

    private final List<Object> received = new ArrayList<>();
    private final BaseGattCallback callback = new BaseGattCallback();

    {
        // The instance initializer attaches the listener before any test method runs, so every
        // notification reaches received.
        callback.attachMachineListener(new MachineEventListener<Object>() {
            @Override public void onConnected(Object o) { }
            @Override public void onDisconnected(Object o) { }
            @Override public void onDataReceived(Object o) { received.add(o); }
            @Override public void onError(Object o) { }
            @Override public void onTimeout(Object o) { }
        });
    }

    private void notify(UUID uuid, int... bytes) {
        byte[] value = new byte[bytes.length];
        // Int varargs let values above 127, such as 130 and 0x80, be written without casts; the
        // byte cast keeps only the low 8 bits.
        for (int i = 0; i < bytes.length; i++) value[i] = (byte) bytes[i];
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        characteristic.setValue(value);
        callback.onCharacteristicChanged(null, characteristic);
    }

    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void rowerDataIsParsedFromItsFlags() {
        // stroke rate 45 (22.5 spm), stroke count 300, total distance 10000 m, heart rate 130
        notify(GattConstants.ROWER_DATA, 0x04, 0x02, 45, 0x2C, 0x01, 0x10, 0x27, 0x00, 130);

        assertTrue(received.get(0) instanceof RowerDataCharacteristic);
        assertTrue(logged("rw_debug", "Stroke: 22.5[1/min]- Stroke count: 300[#]"));
        assertTrue(logged("rw_debug", "totalDist: 10000[meters]"));
        assertTrue(logged("rw_debug", "HR: 130[bpm]"));
    }

    @Test
    public void rowerDataShorterThanItsFlagsIsRejected() {
        // Flags 0x0004 call for total distance, so 2 + 1 + 2 + 3 = 8 bytes are needed but only 4
        // arrive, and nothing reaches the listener.
        notify(GattConstants.ROWER_DATA, 0x04, 0x00, 45, 0x2C);

        assertTrue(received.isEmpty());
    }

    @Test
    public void machineStatusAndControlPointResponsesAreDecoded() {
        // The first byte is the status op code, logged as STOPPED_OR_PAUSED_BY_USER, and the
        // second is its parameter, logged as 2.0.
        notify(GattConstants.STATUS_OP, 0x02, 0x02);
        // 0x80 marks a response, 0x07 is the request it answers, logged as START_OR_RESUME, and
        // 0x01 is the result code.
        notify(GattConstants.CONTROL_POINT, 0x80, 0x07, 0x01);

        assertTrue(received.get(0) instanceof StatusChangeCharacteristic);
        assertTrue(received.get(1) instanceof OpCodeControlCharacteristic);
        assertTrue(logged("rw_debug", "Status change: OP codeSTOPPED_OR_PAUSED_BY_USER Parameters : 2.0"));
        assertTrue(logged("rw_debug", "Control point indicate: START_OR_RESUME - resultCode: 1"));
    }
}
