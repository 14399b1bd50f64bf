/*
 * Draws the tracked route on an osmdroid map. Points arrive either one at a time through addPoint
 * or, after resume, as the whole stored list observed from the repository. Both paths end in
 * drawTrack, which rebuilds the track line and the start and position icons from the points list
 * alone. The movedCamera flag makes the first camera move happen once per fragment instance. The
 * map view's pause, resume and detach calls follow the fragment's own.
 */
package com.solnotor.mywellness.outdoor.features.tracker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.contextutil.logD
import com.solnotor.mywellness.utils.android.extensions.contextutil.setupMapView
import com.solnotor.mywellness.southpacifichealthclub.outdoor.R
import com.solnotor.mywellness.v2.utils.exercisetype.getPrimaryColor
import com.solnotor.sdk.gps.tracker.data.local.model.GpsActivity
import com.solnotor.sdk.gps.tracker.data.local.model.GpsActivityPoint
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.IconOverlay
import org.osmdroid.views.overlay.Polyline

class TrackerOsmMapFragment : TrackerBaseFragment() {
    private val points = mutableListOf<GpsActivityPoint>()
    /**
     * Never reset, so after the first animation no redraw moves the camera, even on a recreated
     * view.
     */
    private var movedCamera = false

    private fun drawTrack() {
        // A point that arrives while there is no view is still kept in the list and shows on the
        // next redraw.
        val mapView = view?.findViewById<MapView>(ViewIds.mapView) ?: run {
            logD(this, "No maps for show points")
            return
        }
        // Every redraw rebuilds all overlays from the full point list, so the track, start and
        // position icons never pile up.
        mapView.overlays.clear()
        val list = ArrayList<GeoPoint>()

        for (it in points) {
            list.add(GeoPoint(it.latitude, it.longitude, it.altitude))
        }

        val polyline = Polyline()
        with(polyline) {
            // The track colour is read from the context on every redraw.
            outlinePaint.color = context!!.getPrimaryColor()
            setPoints(list)
        }
        // Added before the icons, so osmdroid draws the icons above the line.
        mapView.overlays.add(polyline)

        // The latest point marks the user's current position
        polyline.points.lastOrNull()?.let {
            // The camera animates once, and only after at least two points exist, so later updates
            // leave the user's own pan and zoom alone.
            if (!movedCamera && list.size > 1) {
                // Moves to zoom level 17 over 2000 ms, that is two seconds.
                mapView.controller.animateTo(it, 17.0, 2000L)
                // Example: on the first point the size is 1, so there is no move; on the second
                // point the camera animates and the flag is set; from the third point on, the move
                // is skipped.
                movedCamera = true
            }

            mapView.overlays.add(IconOverlay(it, context?.getDrawable(R.drawable.ic_user_position)))
        }

        // With a single point, the start icon and the position icon sit on the same spot.
        polyline.points.firstOrNull()?.let {
            // Added last, so with one point the start icon covers the position icon.
            mapView.overlays.add(IconOverlay(it, context?.getDrawable(R.drawable.ic_gps_start_path)))
        }

        mapView.invalidate() // Ensure map redraws
    }

    override fun addPoint(point: GpsActivityPoint, view: View?) {
        // A point at exactly 0,0 is dropped, so a fix with no real position never joins the track
        // or becomes its start.
        if (point.latitude == 0.0 && point.longitude == 0.0) return
        // The same point passed twice is stored and drawn twice.
        points.add(point)
        drawTrack()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        // The map view is configured here once; lifecycle callbacks below forward pause, resume
        // and detach to it.
        return inflater.inflate(R.layout.fragment_outdoor_tracker_map_osmdroid, container, false)
            .also { root ->
                root.findViewById<MapView>(ViewIds.mapView).apply {
                    setupMapView(this)
                    setTileSource(TileSourceFactory.MAPNIK)
                    setMultiTouchControls(true)
                    // With the buttons hidden, zoom is by pinch only.
                    zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
                }
            }
    }

    override fun onDetach() {
        super.onDetach()
        // view? makes this do nothing once the view is gone; the same holds for pause and resume.
        view?.findViewById<MapView>(ViewIds.mapView)?.onDetach()
    }

    override fun onPause() {
        super.onPause()
        view?.findViewById<MapView>(ViewIds.mapView)?.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * The map page ignores values and activity updates.
     */
    override fun onValueUpdated(value: Int, view: View?) {

    }

    override fun onResume() {
        super.onResume()
        view?.findViewById<MapView>(ViewIds.mapView)?.onResume()
        // Nothing is loaded when there is no session or activity, and the map stays empty until
        // points arrive.
        trackerSession()?.currentActivity()?.let { activity ->
            trackerRepository().activityPoints(requireContext(), activity.id)
                .observe(this@TrackerOsmMapFragment) { t ->
                    t?.let {
                        // The observed list replaces the whole local list, so points added through
                        // onPointAdded before this are discarded rather than duplicated.
                        synchronized(points) {
                            // Example: with three points added before the load and five stored,
                            // the map shows exactly those five.
                            points.clear()
                            points.addAll(it)
                            drawTrack()
                        }
                    }
                }
        }
    }

    override fun onActivityUpdated(activity: GpsActivity, view: View?) {

    }

}
