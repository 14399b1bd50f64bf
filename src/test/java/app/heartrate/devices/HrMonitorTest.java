/*
 * Exercises BLE scanning through the HrMonitor singleton under Robolectric. Each test sets up the
 * BLE feature, location, the fine-location permission and the adapter state, then attaches a
 * context, adds a listener and starts scanning. The listener records found devices as "address
 * rssi" strings and scan errors in lists that the tests assert on. With Bluetooth on, scan results
 * are fed straight into the registered ScanCallback; with it off, the monitor reports
 * BLUETOOTH_OFF through onUnableToStart.
 */
package app.heartrate.devices;

import static org.junit.Assert.assertEquals;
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

import com.solnotor.sdk.btlescanner.model.BleScanStatus;

@RunWith(RobolectricTestRunner.class)
public class HrMonitorTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final List<String> found = new ArrayList<>();
    private final List<BleScanStatus> errors = new ArrayList<>();

    private final HrDeviceListener listener = new HrDeviceListener() {
        @Override public void onDeviceFound(BluetoothDevice device, int rssi) { found.add(device.getAddress() + " " + rssi); }
        @Override public void onUnableToStart(BleScanStatus scanError) { errors.add(scanError); }
        @Override public void onDeviceConnected(BluetoothDevice device) { }
        @Override public void onDeviceDisconnected(BluetoothDevice device) { }
        @Override public void onDeviceHeartRate(BluetoothDevice device, int hr) { }
    };

    @After
    public void tearDown() {
        // Releases the shared INSTANCE after every test, so the next test starts again from attach
        // with its own listener.
        HrMonitor.INSTANCE.release();
    }

    /** Flags and a complete list of 16-bit service UUIDs. */
    private static ScanRecord advertising(int serviceUuid16) {
        // Each advertisement structure is a length byte, a type byte and its data. The 16-bit UUID
        // is written low byte first, so 0x180D becomes 0x0D, 0x18.
        byte[] bytes = {2, 0x01, 0x06, 3, 0x03, (byte) serviceUuid16, (byte) (serviceUuid16 >> 8)};
        // parseFromBytes is not public API, so it is reached through ReflectionHelpers.
        return ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes", ClassParameter.from(byte[].class, bytes));
    }

    @Test
    public void scanningReportsOnlyHeartRateDevices() {
        // These four settings put the device in a state where the scan can start; the second test
        // changes only the adapter, to reach the Bluetooth-off branch.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);

        HrMonitor.INSTANCE.attach(context);
        HrMonitor.INSTANCE.addListener(listener);
        HrMonitor.INSTANCE.startScanning();

        List<ScanCallback> callbacks = new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks());
        // Exactly one callback means startScanning registered a single scan with the shadow
        // scanner.
        assertEquals(1, callbacks.size());
        BluetoothDevice strap = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01");
        BluetoothDevice speaker = adapter.getRemoteDevice("AA:BB:CC:DD:EE:02");
        // Both results are delivered directly to the callback. Only the strap, which advertises
        // 0x180D, reaches onDeviceFound; the device with the other UUID is dropped.
        callbacks.get(0).onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(strap, advertising(0x180D), -61, 0L));
        callbacks.get(0).onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(speaker, advertising(0x110B), -40, 0L));

        assertEquals(List.of("AA:BB:CC:DD:EE:01 -61"), found);
        assertEquals(List.of(), errors);
    }

    @Test
    public void scanningWithBluetoothOffIsReported() {
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);

        HrMonitor.INSTANCE.attach(context);
        HrMonitor.INSTANCE.addListener(listener);
        HrMonitor.INSTANCE.startScanning();

        assertEquals(List.of(BleScanStatus.BLUETOOTH_OFF), errors);
    }
}
