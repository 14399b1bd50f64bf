/*
 * Holds static checks for whether the device declares the BLE feature, and whether a default
 * adapter exists and is switched on. A missing adapter counts as disabled.
 */
package app.util;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Bluetooth checks used before scanning.
 */
public final class BluetoothUtils {

    private BluetoothUtils() {
    }

    public static boolean isBleSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
