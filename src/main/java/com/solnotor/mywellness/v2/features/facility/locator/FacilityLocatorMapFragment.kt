/*
 * Shows facilities as clustered pins on a Google map, fed by a FacilityViewModel shared with the
 * host activity. onCreateView embeds a SupportMapFragment, and when the map is ready setUpMap
 * builds the cluster manager and wires up clicks, the location layer and the style. The camera is
 * centred on the user once, by whichever comes second: the map becoming ready or the first
 * location. facilityPairs emissions go to updateMarkers, which rebuilds every pin, and
 * refreshFacilities queries around the camera target and writes the result back into
 * facilityPairs. The host must implement MapListener to receive interaction, list and
 * has-facilities callbacks.
 */
package com.solnotor.mywellness.v2.features.facility.locator

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.solnotor.mywellness.analytics.AnalyticsHelper
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.api.model.GeoFacility
import com.solnotor.mywellness.core.base.util.extensions.getColor
import com.solnotor.mywellness.core.base.util.extensions.getDimen
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.fragment.ToolbarFragment
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.facility.find.FacilityViewModel
import com.solnotor.mywellness.v2.features.facility.locator.widget.FacilityClusterItem
import com.solnotor.mywellness.v2.features.facility.locator.widget.IconClusterRenderer
import com.solnotor.mywellness.v2.features.facility.locator.widget.IdleClusterManager
import com.solnotor.mywellness.v2.features.facility.locator.widget.getVisibleMetersRadius
import com.solnotor.mywellness.v2.utils.exercisetype.getPrimaryColor
import com.google.maps.android.clustering.ClusterManager

class FacilityLocatorMapFragment : ToolbarFragment(),
        IdleClusterManager.OnIdleListener {

    private var listener: MapListener? = null
    private var map: GoogleMap? = null
    private var clusterManager: ClusterManager<FacilityClusterItem>? = null

    private lateinit var viewModel: FacilityViewModel

    /**
     * Becomes false after the first move to the user's location, so later locations never pull the
     * camera back.
     */
    private var isFirstTime: Boolean = true
    /**
     * Cached so that onMapReady can centre on the user when the location arrived before the map
     * was ready.
     */
    private var userLatLng: LatLng? = null

    interface MapListener {
        fun onListRequested()
        fun setHasFacilities(hasFacilities: Boolean)
        fun onMapInteracted()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to the activity, so every fragment of that activity gets this same view model
        // instance.
        viewModel = ViewModelProviders.of(activity!!).get(FacilityViewModel::class.java)
        // first holds the user's own facilities and second the other facilities, matching
        // updateMarkers' parameters.
        viewModel.facilityPairs.observe(this, Observer { pairs ->
            updateMarkers(pairs.first, pairs.second)
        })
        viewModel.userLocation().observe(this, Observer { location ->
            userLatLng = LatLng(location.latitude, location.longitude)
            if (isFirstTime) {
                // If the map is not ready yet, isFirstTime stays true and onMapReady does the move
                // using userLatLng.
                map?.also {
                    it.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 13f))
                    isFirstTime = false
                }
            }
        })
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast at attach time, because every callback on the listener assumes the host
        // activity implements MapListener.
        if (context is MapListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement FacilityLocatorListMapListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = inflater.inflate(R.layout.fragment_facility_map_locator, container, false)

        val fragment = SupportMapFragment.newInstance()
        fragment.getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(googleMap: GoogleMap) {
                map = googleMap
                // The map is configured each time it becomes ready
                setUpMap(googleMap)
                // setUpMap has just moved the camera to the fixed default point, so this overrides
                // it only on the first ready map with a known location.
                if (isFirstTime) {
                    userLatLng?.also {
                        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 13f))
                        isFirstTime = false
                    }
                }
            }
        })
        // A new map fragment is created with each view, so onMapReady and setUpMap run again and
        // replace clusterManager.
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.layoutMap, fragment)
        transaction.commit()

        return layout
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun setUpMap(map: GoogleMap) {

        // This fragment is passed as the OnIdleListener, so onIdle is invoked through this
        // manager.
        clusterManager = IdleClusterManager(context!!, map, this)
        clusterManager?.also { cluster ->
            cluster.setRenderer(IconClusterRenderer(
                    context!!,
                    map,
                    cluster,
                    context!!.getPrimaryColor(),
                    context!!.getDrawable(R.drawable.ic_pin)!!,
                    2))
            cluster.setOnClusterItemInfoWindowClickListener {
                startActivity(FacilityLocatorInfoActivity.newIntent(context!!, it.facility.id))
            }
            cluster.setOnClusterItemClickListener {
                listener?.onMapInteracted()
                // Returning false keeps the map's default marker behaviour, such as opening the
                // info window.
                false
            }
            cluster.setOnClusterClickListener {
                listener?.onMapInteracted()
                // Zooms in two levels on the cluster (for example 13 becomes 15), and returning
                // true suppresses the default handling.
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(it.position, map.cameraPosition.zoom+2))
                true
            }
        }

        map.apply {
            moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(44.1689498, 12.2786312), 13f))
            // The cluster manager receives camera idle, marker and info window events, and the
            // listeners set above hang off it.
            setOnCameraIdleListener(clusterManager)
            setOnMarkerClickListener(clusterManager)
            setOnInfoWindowClickListener(clusterManager)

            val permission = ContextCompat.checkSelfPermission(context!!, Manifest.permission.ACCESS_COARSE_LOCATION)

            // Without coarse location permission, the my-location layer and its click handlers are
            // never set up.
            if (permission == PackageManager.PERMISSION_GRANTED) {
                isMyLocationEnabled = true
                setOnMyLocationButtonClickListener {
                    listener?.onMapInteracted()
                    false
                }

                setOnMyLocationClickListener { location ->
                    listener?.onMapInteracted()
                    AnalyticsHelper.getInstance().logEvent("tappedOnLocalization")
                    animateCamera(CameraUpdateFactory.newLatLng(LatLng(location.latitude, location.longitude)))
                }
            }

            // The 32dp bottom padding moves the map's controls and logical centre up by that
            // amount.
            setPadding(0, 0, 0, getDimen(R.dimen.dimen_32dp))

            val style = MapStyleOptions.loadRawResourceStyle(context!!, R.raw.map_style_light_json)
            setMapStyle(style)
        }

        // Facilities are fetched automatically only when a default facility is selected; otherwise
        // refreshFacilities must be called from outside.
        if (FacilityState.isDefaultFacilitySelected()) {
            refreshFacilities()
        }
    }

    private fun updateMarkers(myFacilities: List<GeoFacility>, otherFacilities: List<GeoFacility>) {
        // Facilities with a null latitude or longitude are dropped. The user's own facilities use
        // the primary colour and the others use main_colour.
        val myItems = myFacilities.filter { it.latitude != null && it.longitude != null }.map { FacilityClusterItem(it, context!!.getPrimaryColor()) }
        val otherItems = otherFacilities.filter { it.latitude != null && it.longitude != null }.map { FacilityClusterItem(it, getColor(R.color.main_colour)) }

        // If the map is not ready, clusterManager is null and this emission is dropped.
        clusterManager?.also { manager ->
            manager.clearItems()
            manager.addItems(myItems)
            manager.addItems(otherItems)
            // Items are cleared first so that each emission fully replaces the pins, and cluster()
            // then re-renders them.
            manager.cluster()
        }
    }

    private fun loadFacilities(latitude: Double, longitude: Double, radius: Int) {
        viewModel.loadFacilities(context!!, latitude, longitude, radiusMeters = radius).observe(this, ResourceObserver { result ->
            listener?.setHasFacilities(result.isNotEmpty())

            // Keeps the existing first list and replaces the second with the result, which may be
            // empty. Copying into facilityPairs then fires the observer and redraws the markers.
            viewModel.facilityListState.value = Pair(viewModel.facilityListState.value?.first.orEmpty(), result)
            viewModel.facilityPairs.value = viewModel.facilityListState.value
        })
    }

    override fun onIdle() {
        listener?.onListRequested()
    }

    fun refreshFacilities() {

        // Does nothing until the map is ready.
        map?.run {
            val latitude = cameraPosition.target.latitude
            val longitude = cameraPosition.target.longitude
            // The radius is capped at 10000 m and toInt truncates, so a visible 25400.7 becomes
            // 10000 and 3200.9 becomes 3200.
            loadFacilities(latitude, longitude, minOf(10000,map!!.getVisibleMetersRadius().toInt()))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
