/*
 * A holder for one advertisement; its fields are final, but the list and the array are stored and
 * returned as given, not copied, so later changes to them show through. getMinor searches the raw
 * record itself and uses none of the parsed fields.
 */
package app.scan.api;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import java.util.List;

/**
 * One advertisement seen by the scanner: the device, its signal strength, the advertised TX power
 * and service UUIDs, and the raw scan record.
 */
public class BeaconResult {

    private final BluetoothDevice device;
    private final int rssi;
    private final int txPower;
    private final List<ParcelUuid> serviceUuids;
    private final byte[] scanRecord;

    public BeaconResult(BluetoothDevice device, int rssi, int txPower, List<ParcelUuid> serviceUuids, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.txPower = txPower;
        this.serviceUuids = serviceUuids;
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getDevice() { return device; }

    public int getRssi() { return rssi; }

    public int getTxPower() { return txPower; }

    public List<ParcelUuid> getServiceUuids() { return serviceUuids; }

    public byte[] getScanRecord() { return scanRecord; }

    /**
     * The iBeacon minor of the advertisement (the two bytes after the 16-byte UUID and the major
     * that follow the 0x02 0x15 iBeacon prefix), or -1 when the record holds no iBeacon frame.
     */
    public int getMinor() {
        if (scanRecord == null) {
            return -1;
        }
        // The bound i + 21 < length makes sure both minor bytes exist: the prefix sits at i, the
        // UUID from i + 2, the major at i + 18 and the minor at i + 20 and i + 21. The first 0x02
        // 0x15 pair found wins.
        for (int i = 0; i + 21 < scanRecord.length; i++) {
            if (scanRecord[i] == 0x02 && scanRecord[i + 1] == 0x15) {
                // Masking stops sign extension: bytes 0xFF 0x01 give 65281, not a negative number.
                return ((scanRecord[i + 20] & 0xff) << 8) | (scanRecord[i + 21] & 0xff);
            }
        }
        return -1;
    }

    @Override
    public String toString() {
        // The scan record is left out of the text.
        return "BeaconResult{device=" + (device == null ? null : device.getAddress()) + ", rssi=" + rssi
                + ", txPower=" + txPower + ", serviceUuids=" + serviceUuids + '}';
    }
}
