/*
 * Decodes a fixed-layout rower state record of at least 31 bytes into a new FitnessRowerState on
 * each call. Every field sits at a set offset, is logged under a label, then passed to the
 * matching setter. Local names differ from the setters they feed, so the setter calls show where
 * each value ends up. After the length check the method always returns true.
 */
package fitness.characteristic;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.solnotor.sdk.fitnessmachineservice.model.Rower.FitnessRowerState;

import fitness.base.BaseCharacteristic;

/*
 *	Rower State Data Characteristic
 */
 public class RowerStateCharacteristic extends BaseCharacteristic {

    /**
     * Replaced by a fresh object on each successful parse; stays null until the first one.
     */
    private FitnessRowerState rowerState;

    public RowerStateCharacteristic (BluetoothGattCharacteristic characteristic) {
        super(characteristic.getUuid(), characteristic.getProperties(), characteristic.getPermissions(), characteristic);
    }

    @Override
    public boolean parse() {
       
        boolean isOk = true;

        Log.d("rw_debug", "Read Rower State Data Characteristici");

        byte[] value = getCharacteristic().getValue();
        // The last field is a 32-bit value at offset 27, ending at byte 30, so 31 bytes are the
        // minimum for every read to succeed.
        if (value == null || value.length < 31) return false;
       
        int exeType, exePhase, currentDistance, currentPace, currentPower, maxPower, currentHr, energy, currentTime;
        int goal, currentSpm, maxSpm, averageTime, averagePace, mediaPower;
        double  averageSpm, spm, met;
        
        // Byte 0 holds two values: its upper six bits give exeType and its low two bits exePhase,
        // so 0x0D gives 3 and 1.
        exeType = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0) >> 2;
        Log.d("rw_debug", "exeType: " + exeType);
        exePhase = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0) & 3;
        Log.d("rw_debug", "exePhase: " + exePhase);
        
        goal = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 1);
        Log.d("rw_debug", "goal: " + goal);
        
        // Offsets 5 and 6 are halved: 57 gives 28.5.
        spm = (double) getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 5) / 2;
        Log.d("rw_debug", "avgStroke: " + spm);

        averageSpm = (double) getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 6) / 2;
        Log.d("rw_debug", "maxStroke: " + averageSpm);

        // Bytes 7 and 8 are read as a little-endian 16-bit value and shifted up a byte, then byte
        // 9 is added as the low byte: 0x01, 0x02, 0x03 give 0x020103, or 131331.
        currentDistance = (getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 7) << 8) + getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 9);
        Log.d("rw_debug", "totalDist: " + currentDistance);

        currentPace = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 10);
        Log.d("rw_debug", "avgPace: " + currentPace);

        averagePace = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 12);
        Log.d("rw_debug", "maxPace: " + averagePace);

        // Offsets 14 and 16 are read signed; the other multi-byte fields are unsigned.
        mediaPower = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, 14);
        Log.d("rw_debug", "avgPower: " + mediaPower);

        maxPower = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, 16);
        Log.d("rw_debug", "maxPower: " + maxPower);

        currentHr = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 18);
        Log.d("rw_debug", "avgHr: " + currentHr);

        // This byte is the one passed to setMaxHr.
        currentPower = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 19);
        Log.d("rw_debug", "maxHr: " + currentPower);

        energy = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 20);
        Log.d("rw_debug", "expendedEnergy: " + energy);

        // The raw byte is divided by 10: 45 gives 4.5.
        met = (double) getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 22) / 10;
        Log.d("rw_debug", "metabolicEquivalent: " + met);

        currentSpm = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 23);
        Log.d("rw_debug", "repetitions: " + currentSpm);

        currentTime = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 24);
        Log.d("rw_debug", "elapsedTime: " + currentTime);

        // Passed to setUnitySelfStatus; the four bytes at offset 27 go to setRemainingGoal.
        maxSpm = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 26);
        Log.d("rw_debug", "unitySelfStatus: " + maxSpm);

        averageTime = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, 27);
        Log.d("rw_debug", "remainingGoal: " + averageTime);

        // The new object is built only after all reads, so a failed length check leaves the
        // earlier state untouched.
        rowerState = new FitnessRowerState();
        rowerState.setExeType(exeType);
        rowerState.setExePhase(exePhase);
        rowerState.setGoal(goal);
        rowerState.setAvgStroke(spm);
        rowerState.setMaxStroke(averageSpm);
        rowerState.setTotalDistance(currentDistance);
        rowerState.setAvgPace(currentPace);
        rowerState.setMaxPace(averagePace);
        rowerState.setAvgPower(mediaPower);
        rowerState.setMaxPower(maxPower);
        rowerState.setAvgHr(currentHr);
        rowerState.setMaxHr(currentPower);
        rowerState.setExpendedEnergy(energy);
        rowerState.setMetabolicEquivalent(met);
        rowerState.setRepetitions(currentSpm);
        rowerState.setElapsedTime(currentTime);
        rowerState.setUnitySelfStatus(maxSpm);
        rowerState.setRemainingGoal(averageTime);
                
        return isOk;
    }

    
}
