/*
 * Converts a stored GPS point into a Maps LatLng with identical coordinates.
 */
package com.solnotor.mywellness.mapping2

import com.google.android.gms.maps.model.LatLng
import com.solnotor.mywellness.v2.data.user.local.activity.GpsPoint

fun GpsPoint.toLatLng() = LatLng(latitude, longitude)
