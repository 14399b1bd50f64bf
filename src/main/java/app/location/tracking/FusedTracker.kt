/*
 * Streams high-accuracy fused location fixes from Google Play services to an optional listener.
 * start registers the callback object and stop removes that same object. For each delivered
 * result, the newest fix is stored and forwarded. No permission check is made here, so callers
 * must already hold location permission before start.
 */
package app.location.tracking

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

@SuppressLint("MissingPermission")
class FusedTracker(context: Context, val listener: LocationChangeListener?) {
    private val fusedClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    /**
     * Asks for fixes about every 1000 ms, never faster than 1000 ms, and lets delivery be batched
     * for up to 3000 ms, so one result may carry several fixes of which only lastLocation is used.
     */
    private val locationRequest = LocationRequest().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(1000).setFastestInterval(1000).setMaxWaitTime(3000)
    private var lastLocation: Location? = null

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            if (locationResult != null) {
                val lastLocation = locationResult.lastLocation
                if (lastLocation != null) {
                    this@FusedTracker.lastLocation = lastLocation
                    listener?.onLocationChanged(lastLocation!!)
                }
            }
        }
    }

    fun start(): Boolean {
        // start returns true whether or not the request is accepted.
        fusedClient.requestLocationUpdates(locationRequest, locationCallback, null)
        return true
    }

    fun stop(): Boolean {
        fusedClient.removeLocationUpdates(locationCallback)
        return true
    }
}
