package com.solnotor.mywellness.v2.features.facility.locator.widget

import android.content.Context
import android.graphics.drawable.Drawable
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.ClusterManager as c
import com.google.maps.android.clustering.view.ClusterRenderer as a
import com.google.maps.android.clustering.view.DefaultClusterRenderer as b

/**
 * Shared base renderer that applies the given minimum cluster size as soon as it is built.
 */
open class ClusterRenderer<T : ClusterItem>(
    context: Context,
    map: GoogleMap,
    clusterManager: c<T>,
    markerDrawable: Drawable,
    minClusterSize : Int) :
    b<T>(context, map, clusterManager), a<T> {
    init {
        setMinClusterSize(minClusterSize)
    }
}
