package com.solnotor.mywellness.contextutil

import android.Manifest

/**
 * The permissions a Bluetooth or GPS scan asks for: fine location first.
 */
fun getLocationPermissions(): Array<String> =
    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
