/*
 * Points osmdroid's process-wide Configuration at the app's default preferences and package name.
 * Both calls change that singleton, so they affect every MapView, not only the one passed.
 */
package com.solnotor.mywellness.utils.android.extensions.contextutil

import android.preference.PreferenceManager
import org.osmdroid.config.Configuration
import org.osmdroid.views.MapView

/**
 * Prepares osmdroid for [mapView]: its settings are kept in the app's default preferences and its
 * tile requests carry the app's package name as user agent, as the tile servers ask.
 */
@Suppress("DEPRECATION")
fun setupMapView(mapView: MapView) {
    val context = mapView.context
    Configuration.getInstance().load(context, PreferenceManager.getDefaultSharedPreferences(context))
    Configuration.getInstance().userAgentValue = context.packageName
}
