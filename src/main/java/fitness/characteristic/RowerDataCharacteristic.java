/*
 * Decodes a rower data notification made of two flag bytes followed by optional fields in a fixed
 * order, each present or absent by one flag bit. The expected length is summed from the flags
 * first, then the fields are read at a running offset and stored into one FitnessRowerData that
 * lives as long as this object. A field missing from a notification therefore keeps its earlier
 * value. Only the stroke rate and count fields, present when flag bit 0 is clear, make parse
 * return true and log the data.
 */
package fitness.characteristic;

import android.bluetooth.BluetoothGattCharacteristic;

import com.solnotor.sdk.fitnessmachineservice.model.Rower.FitnessRowerData;

import java.util.ArrayList;

import fitness.base.BaseCharacteristic;

/*
 *  Rower Data Characteristic
 */
 public class RowerDataCharacteristic extends BaseCharacteristic {

    /**
     * Reused by every parse; its setters run only for fields whose flag is set.
     */
    private FitnessRowerData rowerData = new FitnessRowerData();

    public RowerDataCharacteristic (BluetoothGattCharacteristic characteristic) {
        super(characteristic.getUuid(), characteristic.getProperties(), characteristic.getPermissions(), characteristic);
        new ArrayList<StrokeCurveCharacteristic>();
    }

    @Override
    public boolean parse() {
       
        boolean isOk = false;

        byte[] value = getCharacteristic().getValue();
        // Without both flag bytes the field layout cannot be known.
        if (value == null || value.length < 2) return false;

        // length announced by the flag bytes
        int length = 2;
        // Bit 0 works inverted: clear means stroke rate and count (3 bytes) are present. For flags
        // 0x2C, 0x00 the sum is 2 + 3 + 3 + 2 + 2 = 12 bytes.
        if ((value[0] & 0x01) == 0) length += 3;
        if ((value[0] & 0x02) == 2) length += 1;
        if ((value[0] & 0x04) == 4) length += 3;
        if ((value[0] & 0x08) == 8) length += 2;
        if ((value[0] & 0x10) == 0x10) length += 2;
        if ((value[0] & 0x20) == 0x20) length += 2;
        if ((value[0] & 0x40) == 0x40) length += 2;
        if ((value[0] & 0x80) == 0x80) length += 2;
        if ((value[1] & 0x01) == 0x01) length += 5;
        if ((value[1] & 0x02) == 0x02) length += 1;
        if ((value[1] & 0x04) == 4) length += 1;
        if ((value[1] & 0x08) == 8) length += 2;
        if ((value[1] & 0x10) == 0x10) length += 2;
        if ((value[1] & 0x20) == 0x20) length += 4;
        // The sum matches the width of every read below, so no getIntValue call runs past the
        // value; a shorter value returns false before any field is stored.
        if (value.length < length) return false;
       
        int strokeRate,strokeCount, pace, power, expendedEnergy, heartRate, elapsedTime;
        int iAux = 2; // fields start after the two flag bytes
        
       // If bit Zero of the Rowing/ Cycling data flag is not set then the field Stroke Rate and Stroke Count shall be present.
        if ((value[0] & 0x01) == 0) {
           
            // Only this branch sets the result, so a notification without stroke rate and count
            // returns false even if other fields were stored.
            isOk = true;
           
           // Get Stroke Rate
            strokeRate = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, iAux ++);
           // The raw byte is divided by 2: 57 gives 28.5, and the average stroke rate below is
           // treated the same way.
           double  strokeBPM = (double) strokeRate / 2;
           rowerData.setStroke(strokeBPM);

            //Get Stroke Count
            strokeCount = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, iAux++);
            rowerData.setStrokeCount(strokeCount);
            
            // Steps past the second byte of the 16-bit stroke count; each two-byte field below
            // does the same after its read.
            iAux ++;
            
        }
        
        
        if ((value[0] & 0x02) == 2) {
            strokeRate = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, iAux++);
            final double avgStrokeRate = (double) strokeRate / 2;
            rowerData.setAvgStroke(avgStrokeRate);
        }
        
        if ((value[0] & 0x04) == 4) {
            // three byte little-endian distance
            int d1 = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, iAux++);
            int d2 = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, iAux++);
            int d3 = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, iAux++);
            // Bytes are little-endian: 0x10, 0x27, 0x00 give 10000.
            int distance = (d3 << 16) + (d2 << 8) + d1;
            rowerData.setTotalDistance(distance);
        }
        
        if ((value[0] & 0x08) == 8) {
            pace = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, iAux++);
            iAux ++;
           rowerData.setPace(pace);
        }
        
        if ((value[0] & 0x10) == 0x10) {
            int avgPace = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, iAux++);
            iAux ++;
           rowerData.setAvgPace(avgPace);
        }

        if ((value[0] & 0x20) == 0x20) {
            // Power is read signed, so 0xFF, 0xFF gives -1; average power and resistance level are
            // read the same way.
            power = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, iAux++);
            iAux ++;
            rowerData.setPower(power);
        }
        
        if ((value[0] & 0x40) == 0x40) {
            int avgPower = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, iAux++);
            iAux ++;
           rowerData.setAvgPower(avgPower);
        }
        
        if ((value[0] & 0x80) == 0x80) {
            int resistanceLevel = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, iAux++);
            iAux ++;
           rowerData.setResistanceLevel(resistanceLevel);
        }

        if ((value[1] & 0x01) == 0x01) {
            expendedEnergy = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, iAux++);
            // the energy field is five bytes long
            iAux += 4;
           rowerData.setExpendedEnergy(expendedEnergy);
        }
        
        if ((value[1] & 0x02) == 0x02) {
            heartRate = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, iAux++);
           rowerData.setHeartRate(heartRate);
        }
        
       if ((value[1] & 0x04) == 4) {
               // The raw byte is divided by 10: 45 gives 4.5.
               double metabolicEquivalent = (double) getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, iAux++) / 10;
               rowerData.setMetabolicEquivalent(metabolicEquivalent);

       }

       if ((value[1] & 0x08) == 8) {
            elapsedTime = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, iAux++);
            iAux ++;
           rowerData.setElapsedTime(elapsedTime);
        }

       if ((value[1] & 0x10) == 0x10) {
            int remainingTime = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, iAux++);
            iAux ++;
           rowerData.setRemainingTime(remainingTime);
        }

       if ((value[1] & 0x20) == 0x20) {
            // Read as a 32-bit value; nothing is read after it.
            int raceTime = getCharacteristic().getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32, iAux++);
           rowerData.setRaceTime(raceTime);
       }
        
       // Logging happens only when the stroke fields were present.
       if (isOk) {
           rowerData.log("rw_debug");
       }
                    
        return isOk;
    }
 }
