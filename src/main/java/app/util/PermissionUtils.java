/*
 * Tells whether the app holds a location permission, which scanning requires.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Permission checks used before scanning.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static boolean hasLocationPermission(Context context) {
        // Either fine or coarse location is enough, so a grant of coarse location alone still
        // returns true.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
