/*
 * Adds map helpers for measuring how far the visible region spans in meters and for turning a
 * drawable into a bitmap marker icon. Each works only on the map or drawable it is called on, with
 * no shared state.
 */
package com.solnotor.mywellness.v2.features.facility.locator.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.location.Location
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

// Larger of the distances in meters between the midpoints of opposite edges of the visible region
fun GoogleMap.getVisibleMetersRadius(): Float {
    val visibleRegion = this.projection.visibleRegion
    val farRight = visibleRegion.farRight
    val farLeft = visibleRegion.farLeft
    val nearRight = visibleRegion.nearRight
    val nearLeft = visibleRegion.nearLeft
    // distanceBetween writes the distance in meters to index 0 and the initial bearing to index 1,
    // so only index 0 is read below.
    val distanceWidth = FloatArray(2)
    Location.distanceBetween(
        (farRight.latitude + nearRight.latitude) / 2,
        (farRight.longitude + nearRight.longitude) / 2,
        (farLeft.latitude + nearLeft.latitude) / 2,
        (farLeft.longitude + nearLeft.longitude) / 2,
        distanceWidth
    )
    val distanceHeight = FloatArray(2)
    Location.distanceBetween(
        (farRight.latitude + farLeft.latitude) / 2,
        (farRight.longitude + farLeft.longitude) / 2,
        (nearRight.latitude + nearLeft.latitude) / 2,
        (nearRight.longitude + nearLeft.longitude) / 2,
        distanceHeight
    )
    return Math.max(distanceWidth[0], distanceHeight[0])
}

fun Drawable.vectorToBitmapDescriptor() : BitmapDescriptor {
    // Sets the drawable's own bounds to its intrinsic size, and those bounds stay on the drawable
    // after this call.
    this.setBounds(0, 0, this.intrinsicWidth, this.intrinsicHeight)
    // Needs a positive intrinsic width and height, since createBitmap rejects sizes of zero or
    // less. ARGB_8888 keeps transparency.
    val bitmap = Bitmap.createBitmap(this.intrinsicWidth, this.intrinsicHeight, Bitmap.Config.ARGB_8888)
    this.draw(Canvas(bitmap))
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}
