/*
 * Wraps the map library's default cluster renderer for this feature's ClusterItem type. It sets
 * the minimum cluster size at construction, so subclasses start from that threshold.
 */
package com.solnotor.mywellness.v2.features.facility.locator.widget

import android.content.Context
import android.graphics.drawable.Drawable
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.ClusterRenderer as MapsClusterRenderer
import com.google.maps.android.clustering.view.DefaultClusterRenderer

open class ClusterRenderer<T : ClusterItem>(
    context: Context,
    map: GoogleMap,
    clusterManager: ClusterManager<T>,
    markerDrawable: Drawable,
    minClusterSize : Int) :
    DefaultClusterRenderer<T>(context, map, clusterManager), MapsClusterRenderer<T> {
    init {
        // Groups with fewer than minClusterSize items are drawn as separate markers instead of one
        // cluster.
        setMinClusterSize(minClusterSize)
    }
}
