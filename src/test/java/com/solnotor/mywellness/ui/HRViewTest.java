/*
 * Drives HRView with heart-rate events from Bluetooth devices made from address strings, then
 * reads its child texts and zone colours. Child 1 shows the beats per minute and child 2 the share
 * of the maximum, so both tests rely on that child order. The main looper is idled after each
 * event before any text is read.
 */
package com.solnotor.mywellness.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HRViewTest {

    private static BluetoothDevice device(String address) {
        // getRemoteDevice only accepts a well-formed address; a malformed one throws
        // IllegalArgumentException.
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
    }

    private static String text(HRView view, int index) {
        return ((TextView) view.getChildAt(index)).getText().toString();
    }

    @Test
    public void showsTheReadingsOfItsOwnMonitorAsShareOfTheMaximum() {
        HRView view = new HRView(ApplicationProvider.getApplicationContext());
        view.setHrAddress("00:11:22:33:44:55");
        view.setFcMax(200f);

        // A reading from a device other than the one given to setHrAddress leaves the placeholder
        // in place.
        view.onDeviceHeartRate(device("66:77:88:99:AA:BB"), 90);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("--", text(view, 1));

        view.onDeviceHeartRate(device("00:11:22:33:44:55"), 150);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("150 bpm", text(view, 1));
        // 150 beats against a maximum of 200 is 150 / 200 = 75%.
        assertEquals("75%", text(view, 2));
        assertEquals(HRView.zoneColor(75), ((TextView) view.getChildAt(2)).getCurrentTextColor());

        view.onDeviceDisconnected(device("00:11:22:33:44:55"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("--", text(view, 1));
    }

    @Test
    public void zonesFollowTheShareOfTheMaximumHeartRate() {
        assertEquals(HRView.zoneColor(0), HRView.zoneColor(59));
        // each ten points from 60% on is a new zone
        assertEquals(5, java.util.stream.IntStream.of(59, 60, 70, 80, 90).map(HRView::zoneColor).distinct().count());
        assertEquals(HRView.zoneColor(90), HRView.zoneColor(120));
    }
}
