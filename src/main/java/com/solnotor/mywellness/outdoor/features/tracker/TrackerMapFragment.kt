/*
 * Draws the live route of the current GPS activity on a Google map. onCreateView obtains the map
 * asynchronously; until it arrives, drawRoute only logs. Points reach the shared list in two ways:
 * onResume's observer replaces the list with the repository's stored points, and addPoint appends
 * single points that have a position fix. Each change redraws the whole route from scratch. The
 * camera is positioned the first time more than one point is present.
 */
package com.solnotor.mywellness.outdoor.features.tracker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.solnotor.mywellness.contextutil.logD
import com.solnotor.mywellness.southpacifichealthclub.outdoor.R
import com.solnotor.mywellness.v2.utils.exercisetype.getPrimaryColor
import com.solnotor.sdk.gps.tracker.data.local.model.GpsActivity
import com.solnotor.sdk.gps.tracker.data.local.model.GpsActivityPoint

class TrackerMapFragment : TrackerBaseFragment() {

    private var googleMap: GoogleMap? = null
    private var movedCamera = false
    private val points = mutableListOf<GpsActivityPoint>()

    private fun drawRoute() {
        googleMap?.run {
            // Removes the previous polyline and marker so each redraw starts from an empty map
            // instead of stacking copies.
            clear()
            val line = PolylineOptions()
            points.forEach { line.add(it.toLatLng()) }
            if (line.points.size > 0) {
                addPolyline(line.width(resources.getDimension(R.dimen.outdoor_path_width)).color(context!!.getPrimaryColor()))
                // The start marker sits on the first point of the route.
                addMarker(
                    MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_gps_start_path))
                        .position(line.points[0])
                        .flat(true)
                )
            }
            points.lastOrNull()?.also {
                // Center the camera on the latest point only once
                if (!movedCamera && points.size > 1) {
                    val lng = LatLng(it.latitude, it.longitude)

                    if (line.points.size == 1)
                        animateCamera(CameraUpdateFactory.newLatLngZoom(lng, 17.0f))
                    else
                        moveCamera(CameraUpdateFactory.newLatLngZoom(lng, 17.0f))

                    movedCamera = true
                }
            }
        } ?: run {
            // Reached when the map is not ready yet or there are no points
            logD(this, "No maps for show points")
        }
    }

    override fun addPoint(point: GpsActivityPoint, view: View?) {
        // Skip points without a position fix
        if (point.latitude == 0.0 && point.longitude == 0.0) {
            return
        }
        // Example: with two points stored, a third one is appended and all three are redrawn, with
        // the start marker still on the first.
        points.add(point)
        drawRoute()
    }

    override fun onValueUpdated(value: Int, view: View?) {}

    override fun onActivityUpdated(activity: GpsActivity, view: View?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.fragment_outdoor_tracker_map_google, container, false)
        (childFragmentManager.findFragmentById(R.id.google_map) as SupportMapFragment).getMapAsync { googleMap ->
            googleMap.isMyLocationEnabled = true
            googleMap.uiSettings.isMyLocationButtonEnabled = true
            googleMap.uiSettings.setAllGesturesEnabled(true)
            // Only stores the map for drawRoute. Points collected before this moment appear with
            // the next addPoint call or observer update.
            this@TrackerMapFragment.googleMap = googleMap
        }
        return v
    }

    override fun onResume() {
        super.onResume()

        // With no session or no current activity, no observer is registered, and the map shows
        // only points delivered through addPoint.
        trackerSession()?.currentActivity()?.also { activity ->
            trackerRepository().activityPoints(requireContext(), activity.id).observe(this, Observer {
                // A null emission is ignored, so the points already drawn stay in place.
                if (it != null) {
                    synchronized(points) {
                        // Replacing instead of appending keeps the list equal to the stored
                        // points, so data delivered again after a resume does not duplicate the
                        // route.
                        points.clear()
                        points.addAll(it)
                        drawRoute()
                    }
                }
            })
        }
    }

}
