/*
 * Supplies the default Bluetooth adapter and, on API 21 and later, its LE scanner. isReady()
 * reports whether they can be reached.
 */
package app.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.os.Build;

import app.scan.api.AdapterProvider;

public class AdapterSource implements AdapterProvider {


    private BluetoothAdapter adapter;


    /**
     * Checks if the Bluetooth adapter and, on Lollipop and later, its LE scanner can be accessed
     * @return true if they are available
     */
    @Override
    public boolean isReady() {

        // The adapter is looked up lazily and cached. A null or failed lookup is tried again on
        // the next call, and any exception yields false instead of propagating.
        if (this.adapter == null) {
            try {
                this.adapter = getAdapter();
            } catch (Exception e) {
                return false;
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                return adapter != null && adapter.getBluetoothLeScanner()!= null;
            }  catch (Exception e){
                return false;

            }
        } else {
            return true;
        }

    }

    @Override
    public BluetoothLeScanner getScanner() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                isReady()) {
            return adapter.getBluetoothLeScanner();
        } else {
            return null;
        }
    }

    @Override
    public BluetoothAdapter getAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }
}
