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

    @Override
    public String toString() {
        return "BeaconResult{device=" + (device == null ? null : device.getAddress()) + ", rssi=" + rssi
                + ", txPower=" + txPower + ", serviceUuids=" + serviceUuids + '}';
    }
}
