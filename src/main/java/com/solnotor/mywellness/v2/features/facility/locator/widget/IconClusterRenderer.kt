/*
 * Renders clusters using one fixed value, iconResId, as the colour for every cluster size. Every
 * single item is drawn as a marker showing the given drawable, and the minimum cluster size is
 * applied as in ClusterRenderer.
 */
package com.solnotor.mywellness.v2.features.facility.locator.widget

import android.content.Context
import android.graphics.drawable.Drawable
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager

class IconClusterRenderer<T : ClusterItem>(
    context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<T>,
    private val iconResId: Int,
    markerDrawable: Drawable,
    minClusterSize : Int) :
    ClusterRenderer<T>(context, map, clusterManager, markerDrawable, minClusterSize) {
    private val markerIcon: Drawable = markerDrawable

    init {
        setMinClusterSize(minClusterSize)
    }

    override fun getColor(clusterSize: Int): Int {
        return iconResId
    }

    override fun onBeforeClusterItemRendered(item: T, markerOptions: MarkerOptions) {
        // The drawable is turned into a new bitmap for each marker rendered.
        markerOptions.icon(markerIcon.vectorToBitmapDescriptor())
    }

}
