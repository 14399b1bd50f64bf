/*
 * Tests BleHeartRateService without a real strap. setUp clears the static instances of
 * BleHeartRateManager and ActivityRepository and releases HrDatabaseHelper so that no state
 * carries over between tests. It then registers a local receiver that collects every broadcast
 * heart rate, creates the service and takes its private gattCallback. notifyMeasurement feeds a
 * Heart Rate Measurement characteristic straight into that callback and advances the main looper
 * by 1.1 s, which allows exactly one per-second broadcast.
 */
package com.solnotor.sdk.btleheartrate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class BleHeartRateServiceTest {

    private static final UUID HEART_RATE_MEASUREMENT = UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb");

    private final List<Integer> broadcastHeartRates = new ArrayList<>();
    private BluetoothGattCallback gattCallback;
    private ServiceController<BleHeartRateService> controller;

    @Before
    public void setUp() {
        // Static singletons survive from one test to the next in the same JVM, so they are reset
        // before the service is created.
        ReflectionHelpers.setStaticField(BleHeartRateManager.class, "instance", null);
        ReflectionHelpers.setStaticField(ActivityRepository.class, "instance", null);
        HrDatabaseHelper.release();
        Context context = RuntimeEnvironment.getApplication();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The default of -1 would show up in the list if a broadcast arrived without the
                // value extra.
                broadcastHeartRates.add(intent.getIntExtra("com.solnotor.mywellness.sdk.android.ble.HR_VALUE", -1));
            }
        }, new IntentFilter("com.solnotor.mywellness.sdk.android.ble.DEVICE_HEART_RATE_MEASURE"));
        controller = Robolectric.buildService(BleHeartRateService.class).create();
        BleHeartRateService service = controller.get();
        // The field is read by reflection so the test can call the callback as the GATT stack
        // would.
        gattCallback = ReflectionHelpers.getField(service, "gattCallback");
    }

    /** A strap notifies its Heart Rate Measurement; the service broadcasts the reading each second. */
    private void notifyMeasurement(byte... value) {
        BluetoothGattCharacteristic measurement = new BluetoothGattCharacteristic(HEART_RATE_MEASUREMENT,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        measurement.setValue(value);
        // The gatt argument is null, so the service's handling of this characteristic must not
        // need it.
        gattCallback.onCharacteristicChanged(null, measurement);
        // 1100 ms covers one 1 s tick but not two, so each notification yields one broadcast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void eightBitHeartRateIsBroadcast() {
        // With a flags byte of 0, the rate is the single byte after the flags, here 72.
        notifyMeasurement((byte) 0x00, (byte) 72);

        assertEquals(List.of(72), broadcastHeartRates);
    }

    @Test
    public void sixteenBitHeartRateFollowsTheFlagsByte() {
        // Bit 0 of the flags selects a 16-bit little-endian value, so 0x2C then 0x01 gives 0x012C
        // = 300.
        notifyMeasurement((byte) 0x01, (byte) 0x2C, (byte) 0x01);

        assertEquals(List.of(300), broadcastHeartRates);
    }

    /** Tracking is on and a strap is notifying when the service is stopped: no later tick may run. */
    @Test
    public void stoppingTheServiceWhileTrackingEndsTheOneSecondReadings() {
        // With the adapter enabled, ACTION_START turns tracking on; startCommand passes flags 0
        // and start id 1.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        controller.withIntent(new Intent(ActivityRepository.ACTION_START)).startCommand(0, 1);
        notifyMeasurement((byte) 0x00, (byte) 72);

        controller.destroy();
        // Three more seconds of idling would allow three more ticks, yet only the reading taken
        // before destroy may appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(List.of(72), broadcastHeartRates);
    }
}
