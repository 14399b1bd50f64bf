/*
 * Hosts the facility locator. It places the two fragments once and wires up the bottom sheet and
 * the location feed. One shared FacilityViewModel receives the favourites and either the chain's
 * or the user's facilities, chosen from FacilityState.chainId at creation. The map fragment calls
 * back through the MapListener methods, which search again, toggle the empty view and collapse the
 * sheet.
 */
package com.solnotor.mywellness.v2.features.facility.locator

import android.content.Context
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.solnotor.mywellness.facility.FacilityState
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.features.facility.find.FacilityViewModel
import com.solnotor.mywellness.v2.utils.LocationLiveData

/**
 * Shows the facilities of the selected chain (or, without a chain, the user's own) on a map
 * (FacilityLocatorMapFragment) under a bottom sheet listing them with the user's favourites;
 * choosing one switches to it through FacilityLocatorListFragment. Each time the map settles the
 * facilities of its visible area are searched.
 */
class FacilityLocatorActivity : AppCompatActivity(), FacilityLocatorMapFragment.MapListener {

    /**
     * Created on first use and scoped to this activity, so it outlives configuration changes and
     * anything asking with this activity gets the same instance.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(FacilityViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_facility_locator)
        // On recreation the fragment manager restores both fragments itself, and replacing them
        // again would throw away their restored state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.locatorMapContainer, FacilityLocatorMapFragment())
                .replace(R.id.locatorContainer, FacilityLocatorListFragment())
                .commit()
        }
        sheetBehavior().addBottomSheetCallback(BottomSheetCallback())
        // The user's position, for the list's distances and the map page.
        viewModel.locationPermitted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        // Null locations are skipped, so the view model keeps the last position it was given.
        LocationLiveData(this).observe(this, Observer { location -> location?.let { viewModel.setUserLocation(it) } })
        // The loading view is shown before the fetches start; nothing in this class hides it, so
        // that is left to a caller of setLoading(false).
        setLoading(true)
        viewModel.fetchFavourites(this).observe(this, FacilityIdsObserver(viewModel))
        val chainId = FacilityState.chainId
        // A null, empty or whitespace-only chain id such as " " counts as no chain and loads the
        // user's own facilities instead.
        if (chainId.isNullOrBlank()) {
            viewModel.fetchUserFacilities(this).observe(this, FacilitiesObserver(viewModel, this))
        } else {
            viewModel.loadChainFacilities(this, chainId).observe(this, ChainFacilitiesObserver(viewModel, this))
        }
    }

    fun setLoading(loading: Boolean) {
        findViewById<View>(R.id.locatorLoading).visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * Looked up on every call; BottomSheetBehavior.from throws if the sheet view is not a
     * CoordinatorLayout child that has a BottomSheetBehavior.
     */
    private fun sheetBehavior() = BottomSheetBehavior.from(findViewById<View>(R.id.locatorSheet))

    /** The map settled: its visible area is searched again. */
    override fun onListRequested() {
        (supportFragmentManager.findFragmentById(R.id.locatorMapContainer) as? FacilityLocatorMapFragment)?.refreshFacilities()
    }

    override fun setHasFacilities(hasFacilities: Boolean) {
        findViewById<View>(R.id.locatorEmpty).visibility = if (hasFacilities) View.GONE else View.VISIBLE
    }

    /** Touching the map lowers the list so the map shows. */
    override fun onMapInteracted() {
        sheetBehavior().state = BottomSheetBehavior.STATE_COLLAPSED
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, FacilityLocatorActivity::class.java)
    }
}
