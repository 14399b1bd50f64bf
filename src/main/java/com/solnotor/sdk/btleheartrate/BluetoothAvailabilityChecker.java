/*
 * Answers whether this device can scan for Bluetooth LE right now, checking the hardware feature
 * first and then the adapter.
 */
package com.solnotor.sdk.btleheartrate;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether a Bluetooth LE scan can run: the device has Bluetooth LE and its adapter is on.
 */
final class BluetoothAvailabilityChecker {

    private BluetoothAvailabilityChecker() {
    }

    /**
     * Returns false at the first missing piece: no LE feature, no BluetoothManager, no adapter, or
     * an adapter that is off. Permissions are not checked.
     */
    static boolean isAvailable(Context context) {
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) return false;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
