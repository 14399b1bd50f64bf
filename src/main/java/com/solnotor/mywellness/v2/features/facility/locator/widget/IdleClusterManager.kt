/*
 * Extends the map cluster manager so that a listener hears about every camera idle. The listener
 * runs after the manager's own idle handling and is fixed at construction.
 */
package com.solnotor.mywellness.v2.features.facility.locator.widget

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.ClusterItem as MapsClusterItem
import com.google.maps.android.clustering.ClusterManager

class IdleClusterManager<T : MapsClusterItem>(context: Context, map: GoogleMap, private val listener: OnIdleListener) : ClusterManager<T>(context, map) {
    interface OnIdleListener {
        fun onIdle()
    }
    public override fun onCameraIdle() {
        super.onCameraIdle()
        listener.onIdle()
    }
}
