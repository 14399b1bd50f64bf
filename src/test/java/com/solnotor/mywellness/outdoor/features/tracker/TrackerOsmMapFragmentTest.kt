/*
 * Attaches TrackerOsmMapFragment to a bare FragmentActivity and feeds it three points, the middle
 * one at latitude and longitude 0. It checks that the map holds one polyline through only the two
 * real points. It also checks for two icon overlays: the current position at 45.001 first, then
 * the start at 45.0.
 */
package com.solnotor.mywellness.outdoor.features.tracker

import androidx.fragment.app.FragmentActivity
import com.solnotor.mywellness.ViewIds
import com.solnotor.sdk.gps.tracker.data.local.model.GpsActivityPoint
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.IconOverlay
import org.osmdroid.views.overlay.Polyline
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrackerOsmMapFragmentTest {

    @Test
    fun theTrackRunsThroughThePointsWithAFixAndMarksStartAndPosition() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = TrackerOsmMapFragment()
        // commitNow makes the fragment's view exist at once, so the map can be looked up on the
        // next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val map = fragment.requireView().findViewById<MapView>(ViewIds.mapView)
        // no tiles are fetched in the test
        map.setUseDataConnection(false)

        fragment.addPoint(GpsActivityPoint(latitude = 45.0, longitude = 9.0), null)
        // A point at 0,0 is expected to be left out of both the track and the markers.
        fragment.addPoint(GpsActivityPoint(latitude = 0.0, longitude = 0.0), null)
        fragment.addPoint(GpsActivityPoint(latitude = 45.001, longitude = 9.001), null)

        val track = map.overlays.filterIsInstance<Polyline>().single()
        assertEquals(listOf(45.0, 45.001), track.actualPoints.map { it.latitude })
        val icons = map.overlays.filterIsInstance<IconOverlay>()
        assertEquals(listOf(45.001, 45.0), icons.map { it.position.latitude })
    }
}
