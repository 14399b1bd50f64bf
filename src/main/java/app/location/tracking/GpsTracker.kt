/*
 * Reads raw fixes from the platform GPS provider, adjusts their altitude with an elevation model,
 * smooths them with a Kalman filter and forwards the filtered location to an optional listener.
 * The filter keeps state across fixes, so the first fix only seeds it and is not forwarded. start
 * and stop both require fine-location permission. Both use the same listener object, which stays
 * registered from start until stop.
 */
package app.location.tracking

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import app.location.geo.ElevationModel
import app.location.geo.KalmanFilter
import com.solnotor.mywellness.contextutil.logD
import com.solnotor.mywellness.contextutil.logE
import kotlin.math.roundToInt

class GpsTracker(private val context: Context, val listener: LocationChangeListener?) {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private var lastLocation: Location? = null
    private val kalmanFilter = KalmanFilter()
    private val elevationModel = ElevationModel.create(context)

    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            if (location != null) {
                // Elevation Model correction
                if (location.hasAltitude()) {
                    // The model value is divided by 100 and rounded before being subtracted, e.g.
                    // 1234 becomes 12.34, so 12 is taken off the altitude.
                    val elevation = elevationModel.elevation(location.latitude, location.longitude)
                    // The altitude is changed on the fix itself before filtering, so the Kalman
                    // filter and the listener see the corrected value.
                    location.altitude -= (elevation / 100f).roundToInt()
                }

                //GPS Kalman Filter
                // the first point is not reported to the listener
                if (kalmanFilter.isFirstPoint()) {
                    logD("FirstPoint of KalmanFilter, return")
                    kalmanFilter.filter(location)
                    return
                }

                // The listener receives the filter's output rather than the raw fix.
                lastLocation = kalmanFilter.filter(location)

                listener?.onLocationChanged(lastLocation!!)
            }
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        }

        override fun onProviderEnabled(provider: String) {
        }

        override fun onProviderDisabled(provider: String) {
        }
    }

    fun start(): Boolean {
        // True is returned whenever permission is granted, even if requestLocationUpdates threw
        // and was only logged; false means permission was missing.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Request location updates
            try {
                // Updates arrive at most once per 1000 ms and only after moving at least 1 metre.
                locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    1000L,
                    1f,
                    locationListener
                )
            } catch (e: Exception) {
                logE("Unable to start, ${e.message}")
            }

            return true
        }

        return false
    }

    fun stop(): Boolean {
        // Without permission at stop time this returns false and leaves the listener registered.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationManager.removeUpdates(locationListener)
            return true
        }

        return false
    }
}
