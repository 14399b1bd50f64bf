/*
 * Turns raw scan data into a BeaconResult. Service UUIDs from the platform are kept, and txPowerOf
 * walks the record's length-type-value structures to find the power byte.
 */
package app.scan.factory;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import app.scan.api.BeaconResult;

import com.solnotor.sdk.btleheartrate.AdvertisingDataParser;

import java.util.List;

/**
 * Builds a BeaconResult from a scan: the TX power level is read from the scan record's
 * advertising data, the service UUIDs too when the platform did not give them.
 */
public final class BeaconResultFactory {

    /** Advertising data type of the TX power level. */
    private static final int TYPE_TX_POWER_LEVEL = 0x0A;
    /** TX power reported when the advertisement carries none. */
    public static final int TX_POWER_UNKNOWN = Integer.MIN_VALUE;

    private BeaconResultFactory() {
    }

    public static BeaconResult create(BluetoothDevice device, int rssi, byte[] scanRecord, List<ParcelUuid> serviceUuids) {
        // A platform list wins even when empty; parsing happens only when it is null and the
        // record has bytes.
        if (serviceUuids == null && scanRecord != null && scanRecord.length > 0) {
            serviceUuids = AdvertisingDataParser.parseServiceUuids(scanRecord);
        }
        return new BeaconResult(device, rssi, txPowerOf(scanRecord), serviceUuids, scanRecord);
    }

    /**
     * Walks the length-type-value structures of the advertising data.
     */
    static int txPowerOf(byte[] scanRecord) {
        if (scanRecord == null) return TX_POWER_UNKNOWN;
        int offset = 0;
        while (offset < scanRecord.length) {
            int length = scanRecord[offset] & 0xFF;
            // Length 0 marks trailing padding; a structure that would reach past the record's end
            // stops the walk instead of being read.
            if (length == 0 || offset + length >= scanRecord.length) break;
            int type = scanRecord[offset + 1] & 0xFF;
            // length >= 2 means the structure holds at least one data byte after its type.
            if (type == TYPE_TX_POWER_LEVEL && length >= 2) {
                // Returned as a signed byte: in the record 02 01 06 02 0A F4 the walk skips the
                // first structure to offset 3 and returns -12.
                return scanRecord[offset + 2];
            }
            // Skips the length byte plus the length bytes of type and data.
            offset += length + 1;
        }
        return TX_POWER_UNKNOWN;
    }
}
