/*
 * Marks the map library's cluster item type as the one this feature's markers use.
 */
package com.solnotor.mywellness.v2.features.facility.locator.widget

import com.google.maps.android.clustering.ClusterItem as MapsClusterItem

interface ClusterItem : MapsClusterItem
