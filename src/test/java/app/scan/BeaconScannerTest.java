/*
 * Tests beacon scanning using BLE advertisement bytes assembled by hand and parsed into
 * ScanRecords. setUp grants the BLE feature, location and fine-location permission, and wires a
 * BeaconScanner whose callback collects results and errors. One test feeds a result through the
 * registered ScanCallback and advances the main looper so the scanner's report arrives. Another
 * places an advertisement in the shadow scanner before FacilityBeaconLiveData starts observing, a
 * third parses a truncated record through BeaconResultFactory, and the last checks the
 * Bluetooth-off error.
 */
package app.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;
import android.os.ParcelUuid;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.beacon.BeaconProvider;
import app.scan.api.BeaconResult;
import app.scan.api.BeaconScanCallback;
import app.scan.factory.BeaconResultFactory;

import com.solnotor.mywellness.v2.utils.beacon.FacilityBeaconLiveData;
import com.solnotor.sdk.btlescanner.model.BleScanStatus;

@RunWith(RobolectricTestRunner.class)
public class BeaconScannerTest {

    private static final UUID BEACON_UUID = UUID.fromString("ae4a2645-916e-4d6b-8884-500b6a2e244c");

    private final Application context = RuntimeEnvironment.getApplication();
    private final List<BeaconResult> found = new ArrayList<>();
    private final List<BleScanStatus> errors = new ArrayList<>();
    private BeaconScanner scanner;

    @Before
    public void setUp() {
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        scanner = new BeaconScanner(context, new AdapterSource(), new BeaconProvider());
        scanner.setCallback(new BeaconScanCallback() {
            @Override public void onResult(BeaconResult beacon) { found.add(beacon); }
            @Override public void onError(BleScanStatus status) { errors.add(status); }
        });
    }

    /** Flags, the beacon's 128-bit service UUID (little endian) and a TX power level of -60 dBm. */
    private static byte[] advertisement() {
        // The record is 24 bytes: 3 for flags, 18 for the UUID structure (its length byte, 17,
        // covers the type byte and the 16 UUID bytes) and 3 for TX power.
        byte[] record = new byte[3 + 18 + 3];
        record[0] = 2; record[1] = 0x01; record[2] = 0x06;
        record[3] = 17; record[4] = 0x07;
        long msb = BEACON_UUID.getMostSignificantBits();
        long lsb = BEACON_UUID.getLeastSignificantBits();
        // The low half is written first and each half least significant byte first, which puts the
        // whole 128-bit UUID in little-endian order across indexes 5 to 20.
        for (int i = 0; i < 8; i++) {
            record[5 + i] = (byte) (lsb >>> (8 * i));
            record[13 + i] = (byte) (msb >>> (8 * i));
        }
        // Length 2 covers the type byte and one signed power byte, which reads back as -60.
        record[21] = 2; record[22] = 0x0A; record[23] = (byte) -60;
        return record;
    }

    @Test
    public void nearestBeaconIsDecodedAndReported() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        scanner.start();

        List<ScanCallback> callbacks = new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks());
        assertEquals(1, callbacks.size());
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        ScanRecord record = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ClassParameter.from(byte[].class, advertisement()));
        callbacks.get(0).onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, record, -50, 0L));
        // Advances main-looper time by two seconds, running anything the scanner posted there
        // within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(errors.isEmpty());
        assertEquals(1, found.size());
        BeaconResult beacon = found.get(0);
        assertEquals("00:11:22:33:44:55", beacon.getDevice().getAddress());
        // The TX power comes from the advertisement's power field, not from the ScanResult's RSSI
        // of -50.
        assertEquals(-60, beacon.getTxPower());
        assertTrue(beacon.getServiceUuids().contains(new ParcelUuid(BEACON_UUID)));
    }

    @Test
    public void theClubsIBeaconPassesTheScanFilterWithItsMinor() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // flags, then Apple's manufacturer data: 0x02 0x15, the club's UUID, major 1, minor 258, TX power
        UUID uuid = UUID.fromString("7AA9F224-D71E-4758-8F60-AA013261B9AC");
        // The record is 30 bytes: 9 of header, 16 of UUID, and 2+2+1 for the two shorts and the
        // power byte; length byte 26 covers the type byte plus the 25 bytes after it. ByteBuffer
        // writes big-endian, unlike the little-endian service UUID above, so minor 258 is stored
        // as 0x01, 0x02.
        byte[] record = java.nio.ByteBuffer.allocate(30).put(new byte[] {2, 0x01, 0x06, 26, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15})
                .putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits())
                .putShort((short) 1).putShort((short) 258).put((byte) -59).array();
        ScanRecord scanRecord = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ClassParameter.from(byte[].class, record));
        // the club's beacon is in range when the scan starts
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(adapter.getRemoteDevice("00:11:22:33:44:66"), scanRecord, -50, 0L));

        FacilityBeaconLiveData club = new FacilityBeaconLiveData(context);
        // The observer makes the LiveData active, and getValue is read straight after with no
        // looper idling, so the match must already be set by the time observeForever returns.
        club.observeForever(beacon -> { });

        assertEquals(258, club.getValue().getMinor());
    }

    @Test
    public void aRecordEndingInsideItsLastFieldHasNoTxPower() {
        // flags, then a TX power field whose value byte is missing
        byte[] record = {2, 0x01, 0x06, 2, 0x0A};

        // A null device and an empty UUID list are passed because this case only exercises parsing
        // of the raw bytes.
        BeaconResult beacon = BeaconResultFactory.create(null, -50, record, new ArrayList<>());

        assertEquals(BeaconResultFactory.TX_POWER_UNKNOWN, beacon.getTxPower());
    }

    @Test
    public void bluetoothOffIsReportedInsteadOfScanning() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);

        scanner.start();

        // The error arrives synchronously from start(), with no looper idling, and no scan result
        // follows it.
        assertEquals(List.of(BleScanStatus.BLUETOOTH_OFF), errors);
        assertTrue(found.isEmpty());
    }
}
