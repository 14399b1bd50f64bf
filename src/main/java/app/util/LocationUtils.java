/*
 * Reports whether the device's location services are switched on, which the scan checks need
 * before starting.
 */
package app.util;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

/**
 * Location checks used before scanning (BLE scans need location turned on).
 */
public final class LocationUtils {

    private LocationUtils() {
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // When there is no location service (a null manager), location counts as off.
        if (manager == null) return false;
        // From API 28 the manager answers for the location switch as a whole. Earlier releases
        // count location as on when either the GPS or the network provider is enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return manager.isLocationEnabled();
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
