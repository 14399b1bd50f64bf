/*
 * Hands the scanner its adapter and LE scanner, so scanning code never fetches them itself.
 */
package app.scan.api;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;

/**
 * Gives the scanner the Bluetooth adapter and its LE scanner.
 */
public interface AdapterProvider {

    boolean isReady();

    BluetoothLeScanner getScanner();

    BluetoothAdapter getAdapter();
}
