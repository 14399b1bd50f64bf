package com.solnotor.mywellness.v2.features.facility.locator.widget

import android.content.Context
import android.graphics.drawable.Drawable
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MarkerOptions
import g.h.c.a.f.c

class IconClusterRenderer<T : ClusterItem>(
    context: Context,
    map: GoogleMap,
    clusterManager: c<T>,
    private val iconResId: Int,
    markerDrawable: Drawable,
    minClusterSize : Int) :
    ClusterRenderer<T>(context, map, clusterManager, markerDrawable, minClusterSize) {
    private val markerIcon: Drawable = markerDrawable

    init {
        // Sets the minimum cluster size again, as the ClusterRenderer init already did.
        L(minClusterSize)
    }

    /**
     * Every cluster size gets the same icon resource.
     */
    override fun E(clusterSize: Int): Int {
        return iconResId
    }

    override fun H(item: T, markerOptions: MarkerOptions) {
        // The vector drawable is rasterised again for each item rendered.
        markerOptions.icon(markerIcon.vectorToBitmapDescriptor())
    }

}
