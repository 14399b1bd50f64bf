/*
 * Delivers one location fix, or null, to observers. When it becomes active with fine-location
 * permission, it asks the fused provider if Play Services are available and otherwise asks for a
 * single GPS update. It also arms a 10 s timeout that posts null. Without the permission, null
 * arrives after 1 s. Any posted value cancels the pending timeout. onInactive cancels it too and
 * removes updates from the provider chosen by the same check.
 */
package com.solnotor.mywellness.v2.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.solnotor.mywellness.v2.utils.exercisetype.hasPlayServices

/**
 * NOTE: make sure you ask for location permission before observing this LiveData!
 */
class LocationLiveData(private val context: Context): LiveData<Location?>() {

    private val locationClient = LocationServices.getFusedLocationProviderClient(context)
    /**
     * Fused results can hold several fixes; only the latest one is posted.
     */
    private val locationCallback = object: LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            postLocation(result.lastLocation)
        }
    }

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val locationListener = object : LocationListener {
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
        override fun onLocationChanged(location: Location) { postLocation(location) }
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Also the expiry of the fused request, so the request and the timeout end together.
     */
    private val timeoutTime= 10000L //10 seconds
    private val timeoutRunnable = Runnable {
        postLocation(null)
    }

    /**
     * Uses setValue, which needs the main thread. The handler uses the main looper, and the
     * callbacks are registered with a null looper from onActive, which runs on the main thread.
     */
    private fun postLocation(location: Location?) {
        // Removing the timeout first stops a real fix from being overwritten by null later; a
        // later fused fix still replaces the value.
        handler.removeCallbacks(timeoutRunnable)
        value = location
    }

    @SuppressLint("MissingPermission")
    override fun onActive() {
        val permission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        // Without fine-location permission no provider is asked, and only the delayed null is
        // posted.
        if(permission == PackageManager.PERMISSION_GRANTED) {
            if (context.hasPlayServices()) {
                val request = LocationRequest.create().apply {
                    //set expiration time
                    setExpirationDuration(timeoutTime)
                }
                locationClient.requestLocationUpdates(
                    request,
                    locationCallback,
                    null
                )
            } else {
                //Request a single update from the GPS provider
                locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, locationListener, null)
            }
            //Post null value if no location is received after `timeoutTime` ms
            handler.postDelayed(timeoutRunnable, timeoutTime)
        } else {
            //Post null value after a short delay, since no location can be obtained without the permission
            handler.postDelayed(timeoutRunnable, 1000)
        }
    }

    override fun onInactive() {
        handler.removeCallbacks(timeoutRunnable)
        // Repeats the hasPlayServices check, so it removes the same kind of listener that onActive
        // registered as long as that result has not changed.
        if (context.hasPlayServices()) {
            locationClient.removeLocationUpdates(locationCallback)
        } else {
            locationManager.removeUpdates(locationListener)
        }
    }

}
